package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.Question;

import java.sql.Connection;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

public class MathDBC {

	/**
	 * Shared by every instance. Each connection made here stays listed until closeAll runs, even
	 * if the script closed it itself.
	 */
	private static ArrayList<Connection> myConnections = new ArrayList<Connection>();
	
	private ClassLoader myLoader = null;
	private Properties myProps = null;
	private Driver myDriver = null;
	private DataSource myDataSource = null;
	/**
	 * Taken once at construction; reset() fetches it again from CapCom.
	 */
	private Context myContext = CapCom.getNamingContext();
	
	public MathDBC(){
		
	}
	
	/**
	 * Clear information from THIS instance.
	 */
	public void reset(){

		myLoader = null;
		myProps = null;
		myDriver = null;
		myDataSource = null;
		myContext = CapCom.getNamingContext();

	}
	
	/**
	 * Set the <tt>DB Driver</tt> for this instance of <tt>MathDBC</tt>.
	 * 
	 * One <tt>Driver</tt> at a time. If realizing multiple drivers, create multiple instances.
	 * 
	 * @param driverClassName the class name of the JDBC <tt>Driver</tt>
	 * @return true if successful or false otherwise.
	 */
	public boolean setDriver(String driverClassName){
		
		if (!Question.validString(driverClassName)) return false;
		if (myLoader == null) myLoader = CapCom.getMathClassLoader();

		try{
			// Loads with static initialisation through the MathTools class loader, then makes an
			// instance.
			myDriver = (Driver) Class.forName(driverClassName, true, myLoader).newInstance();
		} catch (Exception e){
			CapCom.debug("Error creating JDBC Driver", e);
			return false;
		}
		
		return (myDriver == null) ? false : true;
	}
	
	/**
	 * Closes ALL instances of <code>Connection</code> - even the ones not generated through THIS instance of <tt>MathDBC</tt>.
	 */
	public static final void closeAll(){
		for (Connection c : myConnections){
			try { c.close(); } 
			catch (Exception e){ CapCom.debug("Error closing DB connection", e); }
		}
		// Every connection is attempted; a failing close is logged and the loop goes on. The list
		// is then replaced, so a connection that failed to close is no longer tracked.
		myConnections  = new ArrayList<Connection>();
	}
	
	public final void close_All(){
		// Convenience method.
		closeAll();
	}
	
	/**
	 * Set the property for connecting to the DB via the driver.
	 * 
	 * @param property the name of the property to set.
	 * @param propVal the value of the property. Removes the property if the value is not valid.
	 */
	public void setProperty(String property, String propVal){
		
		// Must have a valid property.
		if (!Question.validString(property)) return;
		
		// Start a new Properties if necessary.
		if (myProps == null) myProps = new Properties();
		
		// Set if valid. Remove the property if not.
		if (Question.validString(propVal)){
			myProps.setProperty(property, propVal);
		} else {
			// An invalid value removes the key, so passing null for user or password clears an
			// earlier setting.
			myProps.remove(property);
		}
		
	}
	
	/**
	 * Set multiple properties through a provided instance of Properties. 
	 * 
	 * @param props contains the properties to set.
	 */
	public void addProperties(Properties props){
		
		if (props == null) return;
		
		// Start a new Properties if necessary.
		if (myProps == null) myProps = new Properties();
		
		// Keys already set are overwritten by the ones in props.
		myProps.putAll(props);
		
	}
	
	/**
	 * Convenience method.
	 * Set the user and password properties for the connection and issues a connection request via the driver.
	 * 
	 * @param url the location of the DB and other properties that the driver may consider.
	 * @param user the user used to create the connection.
	 * @param password the password of the user.
	 * @return a <tt>Connection</tt> object to the DB.
	 */
	public Connection getConnection(String url, String user, String password){
		
		// User and password stay in this instance's Properties and are reused by later
		// getConnection(url) calls.
		setProperty("user", user);
		setProperty("password", password);
		return getConnection(url);
		
	}
	
	/**
	 * Issues a connection request via the driver.
	 * @param url the location of the DB and other properties that the driver may consider.
	 * @return a <tt>Connection</tt> object to the DB.
	 */
	public Connection getConnection(String url){
		
		Connection myConn = null;
				
		if (myDriver == null){
			CapCom.info("No JDBC driver set.");
			return myConn;
		}
		
		try {
			// The driver always receives a Properties object, empty if nothing was set.
			if (myProps == null) myProps = new Properties();
			myConn = myDriver.connect(url, myProps);
			// Driver.connect returns null for a URL the driver does not accept; that null is
			// returned but not tracked.
			if (myConn != null){ myConnections.add(myConn); }
		} catch (Exception e){
			CapCom.error("Error creating DB connection",e);
		}
		
		return myConn;
	}

	
	
	/*
	 * DataSource stuff (some)
	 ******************************/
	
	/**
	 * Attempts to create and associate to a DataSource  
	 * @param dataSourceName
	 * @return if a connection is possible.
	 */
	public boolean isDataSourceAvailable(String dataSourceName){
		
		if (!Question.validString(dataSourceName)) return false;
		
		// Cleared first so a failed lookup leaves no DataSource from an earlier name.
		myDataSource = null;
		
		try {
			// A fresh InitialContext is used only when CapCom supplied no context or
			// setDSContext(null) was called.
			if (myContext == null) myContext = new InitialContext();
			myDataSource = (DataSource)myContext.lookup(dataSourceName);
		} catch (Exception e){
			CapCom.debug("Error creating JNDI DataSource" , e);
		}
		
		return (myDataSource == null) ? false : true;
	}
	
	public void setDSContext(Context context){myContext = context;}
	
	public Connection getDSConnection(){
		
		Connection myConn = null;
		if (myDataSource == null) return myConn;

		try {
			myConn = myDataSource.getConnection();
			if (myConn != null) myConnections.add(myConn);
		} catch (Exception e){
			CapCom.error("Error establishing DataSource connection", e);
		}

		return myConn;
		
	}
	
	public Connection getDSConnection(String username, String password){
		
		Connection myConn = null;
		if (myDataSource == null) return myConn;

		try {
			myConn = myDataSource.getConnection(username, password);
			if (myConn != null) myConnections.add(myConn);
		} catch (Exception e){
			CapCom.error("Error establishing DataSource connection", e);
		}

		return myConn;
		
	}
	
}
