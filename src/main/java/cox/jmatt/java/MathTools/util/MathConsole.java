package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.util.Properties;

/**
 * Routes every call to the MathPrinter given at construction or, when none was given, to the
 * static CapCom equivalents. A null printer passed to a constructor behaves like the no-argument
 * one.
 */
public class MathConsole {
	
	/**
	 * Role codes handed unchanged to CapCom.authenticate and generateCodes.
	 */
	public static final byte STUDENT = 1;
	public static final byte PROCTOR = 2;
	public static final byte INSTRUCTOR = 3;
	
	public static final String AUTH_SIMPLE = "cox.jmatt.java.MathTools.util.SimpleAuthenticator";

	private MathPrinter myPrinter = null;
	private Properties myPizza = null;
	
	public MathConsole(){
		// Make a CLI console.
	}
	
	public MathConsole(MathPrinter myPrinter){
		// Specify the MathPrinter object to use for this console.
		this.myPrinter = myPrinter;
	}
	
	public MathConsole(MathPrinter myPrinter, Properties myPizza){
		// Specify the MathPrinter object to use and the Properties to use for this console.
		this.myPrinter = myPrinter;
		this.myPizza = myPizza;
	}
	
	/*
	 * Console writing calls
	 ****************/
	
	// General (normalized) output call
	public void mathLog(byte level, String msg, Throwable err){
		// Logs to the GUI depending on the client TB.
		if (myPrinter == null){
			CapCom.mathLog(level, msg, err);
		}
		else{
			myPrinter.mathLog(level, msg, err);	
		}
	}
	
	// Convenience for the scripting (all using mathLog(byte,String,Throwable))
	public void error(String msg){
		mathLog(MathPrinter.LOG_ERROR,msg,null);
	}	
	
	public void error(String msg, Throwable err){
		mathLog(MathPrinter.LOG_ERROR,msg,err);
	}
	
	public void debug(String msg){
		mathLog(MathPrinter.LOG_DEBUG,msg,null);
	}	
	
	public void debug(String msg, Throwable err){
		mathLog(MathPrinter.LOG_DEBUG,msg,err);
	}

	public void info(String msg){
		mathLog(MathPrinter.LOG_INFO,msg,null);
	}	
	
	public void info(String msg, Throwable err){
		mathLog(MathPrinter.LOG_INFO,msg,err);
	}	
	
	public void mathPrintln(String msg){
		// Prints to the GUI or System.out depending on the client TB.
		if (myPrinter == null){
			CapCom.mathPrintln(msg);
		}
		else{
			myPrinter.mathPrintln(msg);
		}
	}	

	// Convenience for the scripting (uses mathPrintln(String))
	public void println(String msg){
		mathPrintln(msg);
	}

	/*
	 * Bigger interaction - fail scripts, share objects.
	 ****************/
	
	// Specially processes special objects (such as Bufferdimages)
	public Object processMathObject(Object obj){
		if (myPrinter == null){
			return CapCom.processMathObject(obj);
		}
		else{
			return myPrinter.processMathObject(obj);
		}
	}
	
	// Fails the running script. Script must have a catch block.
	// Scripts do not fail from the return statement.
	public void abort(String errString) throws Exception{
		// Always throws, so nothing after the call runs unless the script catches it. A null or
		// invalid message is replaced by the default text.
		throw new Exception(Question.validString(errString) ? errString : "Unspecified script error.");
	}
	
	public String getProperty(String property, String defProp){
		// An invalid key returns the default without loading any Properties.
		if (!Question.validString(property)){ return defProp; }
		// CapCom's Properties are fetched only on first use and kept; if CapCom later hands out a
		// different object, this console still reads the first.
		if (myPizza == null){ myPizza = CapCom.getPizza(); }
		return myPizza.getProperty(property, defProp);
	}
	
	public String getProperty(String property){
		// Convenience method.
		// Return any property or null if not found.
		return getProperty(property,null);
	}

	
	public Object getObject(String objName){
		return CapCom.getObject(objName);
	}
	public void storeObject(String objName, Object dataObj){
		CapCom.storeObject(objName, dataObj);
	}
	
	/**
	 * Registers the object with CapCom and hands back the same reference, so a script can write
	 * "return console.returns(x)".
	 */
	public final Object returns(Object retObj){
		// The Object returned from this is identical to the parameter
		CapCom.setScriptReturnObject(retObj);
		return retObj;
	}
	
	public final boolean authenticateStudent(String down){
		return CapCom.authenticate(MathConsole.STUDENT, down);
	}
	public final boolean authenticateProctor(String down){
		return CapCom.authenticate(MathConsole.PROCTOR, down);
	}
	public final boolean authenticateInstructor(String down){
		return CapCom.authenticate(MathConsole.INSTRUCTOR, down);
	}
	/**
	 * Silently does nothing when console access to the authenticator is switched off.
	 */
	public final void setAuthenticator(String auth, Object myObj){
		if (CapCom.allowConsoleAuthenticatorAccess){
			CapCom.setMAuthenticator(auth, myObj);
		}
	}
	/**
	 * Returns null, not an empty array, when access is switched off.
	 */
	public final String[] generateCodes(byte role, int count, Object... extras){
		if (!CapCom.allowConsoleAuthenticatorAccess){
			return null;
		}
		else{
			return CapCom.generateAuthenticationCodes(role, count, extras);	
		}
	}
}
