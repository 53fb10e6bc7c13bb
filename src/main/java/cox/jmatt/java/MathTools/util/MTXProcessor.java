/*
 * Builds math objects from MathTools XML by acting as its own SAX content handler. parseFile and
 * parseString wrap their input for parseInput, which builds a fresh parser through isAvailable and
 * collects objects into myList as startElement and endElement meet recognized tags. Element text
 * gathers in the shared sbContent buffer, while curQID, curProblem and curAnswer carry values from
 * start tags to the closing Question or Mtfi tag. The one-shot graphMode and checkMode flags send
 * the next parse to the graph handler or to a bare error handler instead. XSLT, DOM and XPath
 * support each build a factory from an optional class name and the math class loader, and apply
 * transform parameters, output properties and DOM settings kept in maps at build or transform
 * time.
 */
package cox.jmatt.java.MathTools.util;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.MComplex;
import cox.jmatt.java.MathTools.MEquation;
import cox.jmatt.java.MathTools.MFraction;
import cox.jmatt.java.MathTools.MRadical;
import cox.jmatt.java.MathTools.MathStat;
import cox.jmatt.java.MathTools.Polynomial;
import cox.jmatt.java.MathTools.Question;
import cox.jmatt.java.MathTools.graphing.GraphEngine;
import cox.jmatt.java.MathTools.graphing.GraphHandler;
import cox.jmatt.java.MathTools.graphing.GraphPaper;
import cox.jmatt.java.MathTools.test.MTFI;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class is the basis for processing the MathTools XML format (MTX).
 * It parses MTX documents into Question and other math objects, and offers
 * XSLT transformation, DOM parsing and XPath support.
 */
public class MTXProcessor extends MTXErrorHandler {

	public static final String NSURI = "cox.jmatt.java/MathTools";
	/**
	 * MT_OPEN and MT_CLOSE make a MathTools root tag whose default namespace is NSURI.
	 */
	public static final String MT_OPEN = "<MathTools xmlns=\"" + NSURI + "\" >";
	public static final String MT_CLOSE = "</MathTools>";
	private SAXParserFactory myFactory = null;
	private SAXParser myParser = null;
	private TransformerFactory myTFactory = null;
	private Transformer myTransformer = null;
	private DocumentBuilderFactory myDOMFactory = null;
	private DocumentBuilder myDOMBuilder = null;
	private XPathFactory myXFactory = null;
	/**
	 * characters appends every text chunk here, and the starts of Problem, Answer and Mtfi replace
	 * the buffer, so each of those captures all text after its start tag, including text inside
	 * nested elements.
	 */
	private StringBuffer sbContent = new StringBuffer();
	/**
	 * Objects built by the last default-mode parse, in the order their tags were seen; replaced at
	 * the start of each parseInput call and each document.
	 */
	private ArrayList<Object> myList = new ArrayList<>();
	/**
	 * Holds the id of the open Question, or the type attribute of the open Mtfi element.
	 */
	private String curQID = null;
	private String curProblem = null;
	private String curAnswer = null;
	private ClassLoader myLoader = null;
	/**
	 * Factory class names are used only together with myLoader; an empty name falls back to the
	 * platform default lookup.
	 */
	private String myPFactoryClassName = "";
	private String myTFactoryClassName = "";
	private String myDOMFactoryClassName = "";
	private String myXFactoryClassName = "";
	/**
	 * XSLT parameters (transPizza) and output properties (transProps) by name, reapplied to each
	 * new transformer in transformData.
	 */
	private Hashtable<String, String> transPizza = new Hashtable<>();
	private Hashtable<String, String> transProps = new Hashtable<>();
	/**
	 * DOM settings read only when isDOMAvailable builds a new factory.
	 */
	private Hashtable<String, Boolean> domFeatures = new Hashtable<>();
	private Hashtable<String, Object> domAttributes = new Hashtable<>();
	private GraphHandler myGraphHandler = new GraphHandler();
	/**
	 * One-shot flags read and cleared by parseInput.
	 */
	private boolean graphMode = false;
	private boolean checkMode = false;
	/**
	 * Builds a new factory and parser on every call, so namespace and validation settings changed
	 * since the last call take effect here; any failure is logged and yields false.
	 */
	public boolean isAvailable() {
		try {
			if (myLoader != null && Question.validString(myPFactoryClassName)) {
				myFactory = SAXParserFactory.newInstance(
									myPFactoryClassName, myLoader);
			}
			else {
				myFactory = SAXParserFactory.newInstance();
			}
			myFactory.setNamespaceAware(saxNamespace);
			myFactory.setValidating(saxValidating);
			// Turns off external general and parameter entities and external DTD loading; a
			// factory that does not know a feature only logs it and continues.
			for (String feature : EXTERNAL_ENTITY_FEATURES) {
				try {
					myFactory.setFeature(feature,false);
				} catch (Exception e) {
					CapCom.debug("Can't set feature: "+feature,e);
				}
			}
			try {
				myFactory.setXIncludeAware(false);
			} catch (Exception e) {
				CapCom.debug("Can't disable XInclude",e);
			}
			myParser = myFactory.newSAXParser();
		} catch (FactoryConfigurationError e) {
			CapCom.debug("SAXParserFactory cannot be created/instantiated",e);
			return false;
		} catch (ParserConfigurationException e) {
			CapCom.debug("Error creating SAXParser",e);
			return false;
		} catch (Exception e) {
			CapCom.debug("Error creating XML equipment",e);
			return false;
		}
		return myParser != null;
	}
	/**
	 * Static, so it is filled at class load even though isAvailable above refers to it.
	 */
	private static final String[] EXTERNAL_ENTITY_FEATURES = {
		"http://xml.org/sax/features/external-general-entities",
		"http://xml.org/sax/features/external-parameter-entities",
		"http://apache.org/xml/features/nonvalidating/load-external-dtd"
	};
	private boolean saxValidating = false;
	public void setValidating(boolean validating) {
		saxValidating = validating;
	}
	private boolean saxNamespace = true;
	public void setNamespaceAware(boolean aware) {
		saxNamespace = aware;
	}
	/**
	 * Sets a feature on the reader of the parser from the last isAvailable call; returns false
	 * before any such call or when the reader rejects the feature. parseInput builds a new parser
	 * each time, so the feature does not carry into later parses.
	 */
	public boolean setSAXFeature(String feature, boolean value) {
		if (myParser == null) {
			return false;
		}
		boolean status = true;
		try {
			myParser.getXMLReader().setFeature(feature,value);
		} catch (Exception e) {
			CapCom.debug("Can't set feature: "+feature,e);
			status = false;
		}
		return status;
	}
	/**
	 * Blank or null names are stored as empty, which turns off the custom factory lookup.
	 */
	public void setPFactoryClassName(String cName) {
		myPFactoryClassName = Question.validString(cName) ? cName : "";
	}
	public void setTFactoryClassName(String cName) {
		myTFactoryClassName = Question.validString(cName) ? cName : "";
	}
	public void setXFactoryClassName(String cName) {
		myXFactoryClassName = Question.validString(cName)?cName : "";
	}
	/**
	 * true selects CapCom's math class loader for custom factory lookup; false clears it so every
	 * factory uses the default lookup.
	 */
	public void setMathClassLoader(boolean useMT) {
		myLoader = useMT ? CapCom.getMathClassLoader():null;
	}
/******************************* SAX2 METHODS *********************************/
	@Override
	public void startDocument() {
		CapCom.debug("Starting document processing");
		// parseInput also clears the list, because the graph and check handlers never call this
		// method.
		myList = new ArrayList<>();
	}
	@Override
	public void endDocument() {
		CapCom.debug("Ending document processing");
	}
	@Override
	public void characters(char[] ch,int offset,int length) {
		sbContent.append(ch,offset,length);
	}
	@Override
	public void startElement(String uri,String lName,String qName,
						Attributes atts) {
		// Attributes are looked up with an empty namespace, so only unprefixed id and data
		// attributes match.
		String id = atts.getValue("","id");
		String data = atts.getValue("","data");
		CapCom.debug("Got tag: "+lName+" with ID="+id+" and data="+data);
		Object o = null;
		// Question only records its id here; the object is built at the end tag, once Problem and
		// Answer text is known.
		if ("Question".equals(lName)) {
			curQID = id;
		}
		else if ("Problem".equals(lName)) {
			sbContent = new StringBuffer();
		}
		else if ("Answer".equals(lName)) {
			sbContent = new StringBuffer();
		}
		else if ("MMatrix".equals(lName)) {
			o = processMMatrix(id,data);
			if (o != null) {
				myList.add(o);
			}
		}
		else if ("Polynomial".equals(lName)) {
			o = processPolynomial(id,data);
			if (o != null) {
				myList.add(o);
			}
		}
		else if ("MFraction".equals(lName)) {
			// Numerator and denominator are joined as text, so numerator 3 and denominator 4
			// become 3/4.
			o = processMFraction(id,atts.getValue("","numerator"),
									atts.getValue("","denominator"));
			if (o != null) {
				myList.add(o);
			}
		}
		else if ("MRadical".equals(lName)) {
			// A missing or non-numeric radicand or index makes parseInt throw; the exception is
			// logged and the element is skipped without ending the parse.
			try {
			o = processMRadical(id,Integer.parseInt(
			atts.getValue("","radicand")),Integer.parseInt(atts.getValue("","index")));
			if (o != null) {
				myList.add(o);
			}
			} catch (Exception e) {
				CapCom.debug("Error parsing MRadical",e);
			}
		}
		else if ("Mtfi".equals(lName)) {
			// Mtfi reuses curQID for its type, and its buffer starts with the id attribute, so id
			// q1 followed by text abc reaches processMTFI as q1abc.
			curQID = atts.getValue("","type");
			sbContent = new StringBuffer();
			if (Question.validString(id)) {
				sbContent.append(id);
			}
		}
		else if ("MEquation".equals(lName)) {
			o = processMEquation(data);
			if (o != null) {
				myList.add(o);
			}
		}
		else if ("MathStat".equals(lName)) {
			o = processMathStat(data,
				atts.getValue("","data2"));
			if (o != null) {
				myList.add(o);
			}
		}
		else if ("MComplex".equals(lName)) {
			o = processMComplex(data);
			if (o != null) {
				myList.add(o);
			}
		}
	}
	@Override
	public void endElement(String uri,String lName,String qName) {
		Object o = null;
		// Uses whatever curProblem and curAnswer were last captured; they are set at the Problem
		// and Answer end tags and kept until overwritten.
		if ("Question".equals(lName)) {
			o = processQuestion(curQID,curProblem,curAnswer);
			if (o != null) {
				myList.add(o);
			}
		}
		else if ("Problem".equals(lName)) {
			curProblem = sbContent.toString();
		}
		else if ("Answer".equals(lName)) {
			curAnswer = sbContent.toString();
		}
		else if ("Mtfi".equals(lName)) {
			o = processMTFI(curQID,sbContent.toString());
			if (o != null) {
				myList.add(o);
			}
		}
	}
	/**
	 * Returns null for a blank name; the file stream is closed even when parsing throws.
	 */
	public List parseFile(String fileName)
			throws IOException,SAXException {
		if (!Question.validString(fileName)) {
			return null;
		}
		FileInputStream fis = new FileInputStream(fileName);
		List retList;
		try {
			retList = parseInput(new InputSource(fis));
		} finally {
			fis.close();
		}
		return retList;
	}
	/**
	 * The string itself is the document, not a path.
	 */
	public List parseString(String doc)
				throws IOException,SAXException {
		if (!Question.validString(doc)) {
			return null;
		}
		StringReader sRdr = new StringReader(doc);
		List retList = parseInput(new InputSource(sRdr));
		sRdr.close();
		return retList;
	}
	/**
	 * Parses a XML document to a list of MathTags (Question objects)
	 * @param doc the {@link InputSource} to parse
	 * @return the corresponding list of parsed objects
	 * 				(null if doc is null or no parser is available)
	 */
	public List parseInput(InputSource doc)
				throws IOException,SAXException {
		if (doc == null) {
			return null;
		}
		// A failed parser build returns null rather than an empty list, and leaves graphMode and
		// checkMode as they were.
		if (!isAvailable()) {
			return null;
		}
		myList = new ArrayList<>();
		// Each flag is cleared before parsing, so it holds for exactly one parse even if that
		// parse throws. In graph or check mode this object is not the handler, so the returned
		// list stays empty.
		if (graphMode) {
			graphMode = false;
			myParser.parse(doc,myGraphHandler);
		}
		else if (checkMode) {
			checkMode = false;
			myParser.parse(doc,new MTXErrorHandler());
		}
		else {
			myParser.parse(doc,this);
		}
		return myList;
	}
	/**
	 * The next parse uses a bare MTXErrorHandler and builds no objects. The flag is cleared again
	 * afterwards because parseString, parseFile and parseInput can return before clearing it.
	 * Exceptions are logged, not thrown.
	 */
	public void checkXML(String in, boolean fromString) {
		checkMode = true;
		try {
			if (fromString) {
				parseString(in);
			}
			else {
				parseFile(in);
			}
		} catch (Exception e) {
			CapCom.error("Error checking XML document",e);
		}
		checkMode = false;
	}
	/**
	 * Returns the field itself from the last parse, not a copy.
	 */
	public List getReturnList() {
		return myList;
	}
/******************************* MTPROCESSOR SUPPORT **************************/
	public Object processQuestion(String id,String problem,String answer) {
		// The id is set only when it is non-blank.
		Question retQ = new Question(problem,answer);
		if (Question.validString(id)) {
			retQ.setID(id);
		}
		return retQ;
	}
	public Object processMMatrix(String id,String data) {
		if (!Question.validString(data)) {return null;}
		// The id is ignored; ';' and ',' are passed to MMatrixBuilder as its two separators.
		return MMatrixBuilder.createMMatrix(data,";",",");
	}
	public Object processPolynomial(String id,String data) {
		if (!Question.validString(data)) {return null;}
		return new Polynomial(data);
	}
	public Object processMFraction(String id,String nu,String de) {
		if (!Question.validString(nu) || !Question.validString(de)) {
			return null;
		}
		return new MFraction(nu+"/"+de);
	}
	public Object processMathStat(String nums, String strms) {
		// Both strings go to MathStat.sparse unchecked, so a missing data2 attribute passes null.
		return new MathStat(MathStat.sparse(nums),MathStat.sparse(strms));
	}
/**
 * Expects exactly five colon-separated fields; anything else yields null.
 */
	public Object processMEquation(String data) {
		if (!Question.validString(data)) {
			return null;
		}
		// split drops trailing empty fields, so a:b:c:d: yields four parts and returns null, while
		// a::c:d:e keeps its empty second field and passes.
		String[] my = data.split(":");
		if (my.length != 5) {
			return null;
		}
		return MEquation.createMEquation(my[0],my[1],my[2],my[3],my[4]);
	}
	public Object processMRadical(String id,int radicand,int index) {
		// The index goes first to the MRadical constructor, the reverse of this method's parameter
		// order.
		return new MRadical(index,radicand);
	}
	public Object processMComplex(String data) {
		return MComplex.reParse(data);
	}
	public Object processMTFI(String type,String r) {
		// A blank type returns null, so an Mtfi element without a type attribute adds nothing to
		// the list.
		if (!Question.validString(type)) {
			return null;
		}
		return MTFI.newInstance(type,r);
	}
/* TRANSFORMATION SUPPORT */
	public boolean isTransformAvailable() {
		// Rebuilds the factory and an identity transformer on every call and registers this object
		// as the factory's error listener.
		try {
			if (myLoader != null && Question.validString(myTFactoryClassName)) {
				myTFactory = TransformerFactory.newInstance(
									myTFactoryClassName,myLoader);
			}
			else {
				myTFactory = TransformerFactory.newInstance();
			}
			myTFactory.setErrorListener(this);
			// Secure processing and empty access lists for external DTDs and stylesheets are set
			// in their own try, so a factory that rejects any of them is still used after logging.
			try {
				myTFactory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING,true);
				myTFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD,"");
				myTFactory.setAttribute(XMLConstants.ACCESS_EXTERNAL_STYLESHEET,"");
			} catch (Exception e) {
				CapCom.debug("Can't restrict the TransformerFactory",e);
			}
			myTransformer = myTFactory.newTransformer();
		} catch (TransformerFactoryConfigurationError e) {
			CapCom.debug("Error creating TransformerFactory",e);
			return false;
		} catch (TransformerConfigurationException e) {
			CapCom.debug("Exception creating Transformer",e);
			return false;
		} catch (Exception e) {
			CapCom.debug("Error creating XSLT equipment.",e);
			return false;
		}
		return myTransformer != null;
	}
	/**
	 * Returns without output when data or output is null or no transformer can be built; a null
	 * xsl gives the identity transform. Parameters and output properties are reapplied from their
	 * maps to each new transformer, and a rejected output property is logged and skipped.
	 */
	public void transformData(Source data,Source xsl,Result output)
		throws TransformerConfigurationException,TransformerException	{
			if (data == null || output == null) {
				return;
			}
			if (!isTransformAvailable()) {
				return;
			}
			if (xsl == null) {
				myTransformer = myTFactory.newTransformer();
				CapCom.debug("Using identity transform.");
			}
			else {
				myTransformer = myTFactory.newTransformer(xsl);
			}
			myTransformer.setErrorListener(this);
			Object k = null;
			Enumeration ePizza = transPizza.keys();
			while (ePizza.hasMoreElements()) {
				k = ePizza.nextElement();
				myTransformer.setParameter(
					(String)k,(String)transPizza.get(k));
			}
			Enumeration eProps = transProps.keys();
			while (eProps.hasMoreElements()) {
				k = eProps.nextElement();
			try {
				myTransformer.setOutputProperty((String)k,
					(String)transProps.get(k));
			} catch (Exception e) {
				CapCom.debug("Problem with output property: "+k,e);
				continue;
			}
		}
		CapCom.debug("Transform starting.");
		myTransformer.transform(data,output);
		CapCom.debug("Transform finished.");
	}
	/**
	 * isText and isTextXSL choose whether data and xsl are XML text or file paths; a blank xsl
	 * gives the identity transform. Text is encoded, and the result decoded, with the platform
	 * default charset. An exception is logged and returns null; if no transformer can be built the
	 * buffer stays empty and the result is an empty string.
	 */
	public String transformData(String data,String xsl,boolean isText
		,boolean isTextXSL) {
		if (!Question.validString(data)) {
			return null;
		}
		InputStream iStm = null;
		StreamSource sSrc = null;
		InputStream isXSL = null;
		StreamSource stXSL = null;
		ByteArrayOutputStream bOS = null;
		try {
			if (Question.validString(xsl)) {
				if (isTextXSL) {
					isXSL = new ByteArrayInputStream(
						xsl.getBytes());
				}
				else {
					isXSL = new FileInputStream(xsl);
				}
				stXSL = new StreamSource(isXSL);
			}
			if (isText) {
				iStm = new ByteArrayInputStream(data.getBytes());
			}
			else {
				iStm = new FileInputStream(data);
			}
			sSrc = new StreamSource(iStm);
			bOS = new ByteArrayOutputStream();
			transformData(sSrc,stXSL,new StreamResult(bOS));
			// Streams are closed here and again in the finally block; the second close has no
			// effect on these stream types and covers the exception path.
			iStm.close();
			if (isXSL != null) {
				isXSL.close();
			}
			bOS.flush();
			bOS.close();
		} catch (Exception e) {
			CapCom.error("Exception transforming document.",e);
			return null;
		} finally {
			closeQuietly(iStm);
			closeQuietly(isXSL);
		}
		return bOS != null ? bOS.toString() : "";
	}
	private static void closeQuietly(InputStream in) {
		if (in == null) {
			return;
		}
		try {
			in.close();
		} catch (IOException e) {
			CapCom.debug("Error closing stream",e);
		}
	}
	/**
	 * Both arguments are file paths.
	 */
	public String transformFiles(String data, String xsl) {
		return transformData(data,xsl,false,false);
	}
	/**
	 * Pairs with a blank name or value are ignored; a repeated name replaces the earlier value.
	 */
	public void setParameter(String a,String b) {
		if (Question.validString(a) && Question.validString(b)) {
			transPizza.put(a,b);
		}
	}
	/**
	 * Copies every CapCom global property into the transform parameters, overwriting same-named
	 * ones; a failure stops the copy and keeps the entries already added.
	 */
	public void setParametersFromGlobalPizza() {
		try {
			Properties gp = CapCom.getPizza();
			Object so = null;
			Enumeration ePizza = gp.propertyNames();
			while (ePizza.hasMoreElements()) {
				so = ePizza.nextElement();
				transPizza.put((String)so,(String)gp.get(so));
			}
		} catch (Exception e) {
			CapCom.debug("Problem adding Global Pizza.",e);
		}
	}
	/**
	 * Only transformers built after this call lose the parameters.
	 */
	public void clearParameters() {
		transPizza = new Hashtable<>();
	}
	public void setOutputProperty(String k, String v) {
		if (Question.validString(k) && Question.validString(v)) {
			transProps.put(k,v);
		}
	}
	public void clearOutputProperties() {
		transProps = new Hashtable<>();
	}
	/**
	 * The builder is built once and reused until resetDOM, so setDOMFeature, setDOMAttribute and
	 * setDOMFactoryClassName must be called before its first use.
	 */
	public boolean isDOMAvailable() {
		if (myDOMBuilder != null) {
			return true;
		}
		try {
			if (myLoader != null && Question.validString(myDOMFactoryClassName)) {
				myDOMFactory = DocumentBuilderFactory.newInstance(
								myDOMFactoryClassName,myLoader);
			}
			else {
				myDOMFactory = DocumentBuilderFactory.newInstance();
			}
			// External entities, XInclude and entity expansion are turned off first; the stored
			// features are applied after them, so they can override these settings.
			for (String feature : EXTERNAL_ENTITY_FEATURES) {
				try {
					myDOMFactory.setFeature(feature,false);
				} catch (Exception e) {
					CapCom.debug("Error setting DOM Feature: "+feature,e);
				}
			}
			try {
				myDOMFactory.setXIncludeAware(false);
			} catch (Exception e) {
				CapCom.debug("Can't disable XInclude",e);
			}
			myDOMFactory.setExpandEntityReferences(false);
			Enumeration eFN = null;
			Object so = null;
			eFN = domFeatures.keys();
			while (eFN.hasMoreElements()) {
				so = eFN.nextElement();
				try {
					myDOMFactory.setFeature((String)so,((Boolean)domFeatures.get(so)).booleanValue());
				} catch (Exception e) {
					CapCom.debug("Error setting DOM Feature: "+so,e);
				}
			}
			eFN = domAttributes.keys();
			while (eFN.hasMoreElements()) {
				so = eFN.nextElement();
				try {
					myDOMFactory.setAttribute((String)so,domAttributes.get(so));
				} catch (Exception e) {
					CapCom.debug("Error setting DOM Attribute: "+so,e);
				}
			}
			myDOMBuilder = myDOMFactory.newDocumentBuilder();
			// Parse errors are reported to this object.
			myDOMBuilder.setErrorHandler(this);
		} catch (FactoryConfigurationError e) {
			CapCom.debug("Error instantiating DOM Factory",e);
			return false;
		} catch (ParserConfigurationException e) {
			CapCom.debug("Error configuring DOM Builder",e);
			return false;
		} catch (Exception e) {
			CapCom.debug("Error creating DOM equipment",e);
			return false;
		}
		return myDOMBuilder != null;
	}
	/**
	 * Unlike the other class-name setters this stores the name unchecked; a blank name still falls
	 * back to the default lookup in isDOMAvailable.
	 */
	public void setDOMFactoryClassName(String myDOMFactoryClassName) {
		this.myDOMFactoryClassName = myDOMFactoryClassName;
	}
	/**
	 * The next build starts from defaults, so settings meant for it must be made after this call.
	 */
	public void resetDOM() {
		myDOMFactory = null;
		myDOMBuilder = null;
		domAttributes = new Hashtable<>();
		domFeatures = new Hashtable<>();
	}
	/**
	 * Creates a new empty Document, or null if no DOM builder is available.
	 */
	public Document newDocument() {
		if (!isDOMAvailable()) {
			return null;
		}
		return myDOMBuilder.newDocument();
	}
	/**
	 * Returns an empty string for a null node but null when the transform throws; xsl is text or a
	 * path as in transformData.
	 */
	public String transformDOM(Node data, String xsl, boolean isTextXSL) {
		if (data == null) {
			return "";
		}
		InputStream isXSL = null;
		StreamSource stXSL = null;
		ByteArrayOutputStream bOS = null;
		try {
			if (Question.validString(xsl)) {
				if (isTextXSL) {
					isXSL = new ByteArrayInputStream(
						xsl.getBytes());
				}
				else {
					isXSL = new FileInputStream(xsl);
				}
				stXSL = new StreamSource(isXSL);
			}
			DOMSource dSrc = null;
			dSrc = new DOMSource(data);
			bOS = new ByteArrayOutputStream();
			transformData(dSrc,stXSL,new StreamResult(bOS));
			if (isXSL != null) {
				isXSL.close();
			}
			bOS.flush();
			bOS.close();
		} catch (Exception e) {
			CapCom.error("Exception transforming document.",e);
			return null;
		} finally {
			closeQuietly(isXSL);
		}
		return bOS != null ? bOS.toString() : "";
	}
	/**
	 * Writes into an empty DOMResult, so the transformer creates the result node itself; if no
	 * transformer can be built the result node stays null.
	 */
	public Node transformNode(Node data,String xsl,boolean isTextXSL) {
		if (data == null) {
			return null;
		}
		InputStream isXSL = null;
		StreamSource stXSL = null;
		DOMResult aResult = null;
		try {
			if (Question.validString(xsl)) {
				if (isTextXSL) {
					isXSL = new ByteArrayInputStream(xsl.getBytes());
				}
				else {
					isXSL = new FileInputStream(xsl);
				}
				stXSL = new StreamSource(isXSL);
			}
			DOMSource dSrc = null;
			dSrc = new DOMSource(data);
			aResult = new DOMResult();
			transformData(dSrc,stXSL,aResult);
			if (isXSL != null) {
				isXSL.close();
			}
		} catch (Exception e) {
			CapCom.error("Exception transforming document.",e);
			return null;
		} finally {
			closeQuietly(isXSL);
		}
		return aResult != null ? aResult.getNode() : null;
	}
	/**
	 * isTextDoc chooses between XML text, encoded with the platform default charset, and a file
	 * path. Parse errors are logged and give null.
	 */
	public Document parseDOM(String data,boolean isTextDoc) {
		if (!Question.validString(data)) {
			return null;
		}
		Document d = null;
		if (!isDOMAvailable()) {
			return d;
		}
		try {
			InputStream iStm = null;
			if (isTextDoc) {
				iStm = new ByteArrayInputStream(data.getBytes());
			}
			else {
				iStm = new FileInputStream(data);
			}
			try {
				d = myDOMBuilder.parse(iStm);
			} finally {
				iStm.close();
			}
		} catch (Exception e) {
			CapCom.error("Error parsing DOM tree",e);
		}
		return d;
	}
	public void setDOMFeature(String fName, boolean state) {
		if (Question.validString(fName)) {
			domFeatures.put(fName,state);
		}
	}
	/**
	 * Stored until the next factory build; null values are ignored.
	 */
	public void setDOMAttribute(String fName, Object state) {
		if (Question.validString(fName) && state != null) {
			domAttributes.put(fName,state);
		}
	}
	/**
	 * Caches the factory once built. A custom class needs both the class name and myLoader, and
	 * the URI names the standard DOM object model. Errors are logged and leave the result false.
	 */
	public boolean isXPathAvailable() {
		if (myXFactory != null) {
			return true;
		}
		try {
			if (Question.validString(myXFactoryClassName)
				&& myLoader != null) {
				myXFactory = XPathFactory.newInstance(
					"http://java.sun.com/jaxp/xpath/dom",
					myXFactoryClassName,myLoader);
			}
			else {
				myXFactory = XPathFactory.newInstance();
			}
		} catch (Exception e) {
			CapCom.debug("Error creating XPath equipment",e);
		}
		return myXFactory != null;
	}
	/**
	 * Does nothing until isXPathAvailable has built a factory.
	 */
	public void setXFeature(String f, boolean v) {
		if (!Question.validString(f) || myXFactory == null) {
			return;
		}
		try {
			myXFactory.setFeature(f,v);
		} catch (Exception e) {
			CapCom.debug("XPathFactory configuration error",e);
		}
	}
	public void resetXPath() {
		myXFactory = null;
	}
	/**
	 * Does not build the factory itself, so isXPathAvailable must succeed first or this returns
	 * null. No match gives null, one match gives that node, and three matches give a new fragment
	 * holding deep copies of all three.
	 */
	public Node applyXPath(String xPath, Node data) {
		Node retNode = null;
		NodeList retNodeList = null;
		if (!Question.validString(xPath) || data == null
			|| myXFactory == null) {
			return retNode;
		}
		try {
			XPath myXP = myXFactory.newXPath();
			retNodeList = (NodeList)myXP.evaluate(xPath,data,
					XPathConstants.NODESET);
			switch (retNodeList.getLength()) {
				case 0:
					break;
				case 1:
					retNode = retNodeList.item(0);
					break;
				default:
					// several matches are gathered into a fragment of the owning document
					retNode = retNodeList.item(0).getOwnerDocument();
					// A Document has no owner document, so when the first match is the document
					// itself only that node is returned.
					if (retNode == null) {
						retNode = retNodeList.item(0);
						break;
					}
					retNode = ((Document)retNode).createDocumentFragment();
					for (int i = 0; i < retNodeList.getLength(); i++) {
						retNode.appendChild(retNodeList.item(i).cloneNode(true));
					}
			}
		} catch (Exception e) {
			CapCom.error("Error applying XPath",e);
			return retNode;
		}
		return retNode;
	}
	/**
	 * Sets graphMode so the next parse goes to myGraphHandler with the given engine; graphURL is
	 * XML text when isText is true, otherwise a file path.
	 */
	public GraphPaper parseGraph(GraphEngine gEngine,String graphURL,boolean isText) {
		if (!Question.validString(graphURL)) {
			return null;
		}
		try {
			graphMode = true;
			myGraphHandler.setGraphEngine(gEngine);
			if (isText) {
				parseString(graphURL);
			}
			else {
				parseFile(graphURL);
			}
		} catch (Exception e) {
			CapCom.error("Error parsing graph: "+graphURL,e);
		}
		// Cleared here because parseInput leaves the flag set when no parser can be built.
		graphMode = false;
		// The handler's result is returned even when parsing failed and was logged.
		return myGraphHandler.getResult();
	}
}
