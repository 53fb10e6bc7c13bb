package cox.jmatt.java.MathTools.graphing.xml;

import cox.jmatt.java.MathTools.graphing.Axis;
import cox.jmatt.java.MathTools.graphing.GraphEngine;
import cox.jmatt.java.MathTools.graphing.GraphKeys;
import cox.jmatt.java.MathTools.graphing.GraphPaper;
import cox.jmatt.java.MathTools.graphing.Graphable;
import cox.jmatt.java.MathTools.graphing.Polygon;

/**
 * A multidimensional graphing engine. Interfaces a call for a set of tools
 * to create various multidimensional graphing/ 3D graphics objects.
 *
 */
public class GraphEngineXML implements GraphEngine {

	/**
	 * Sets the specified feature to the specified value.
	 * @param feature this is going to be some identification string
	 * of the feature...
	 * @param value an object that is somehow representative of the
	 * feature's change...
	 * @return boolean value of the success of the change
	 */
	public boolean setFeature(String feature, Object value) {
		// No features are recognized here, so setting a feature always reports failure.
		return false;
	}

	/**
	 * Tests for the existence of the specified feature...
	 * @param feature a String identifier...
	 * @return boolean value of the success of the search...
	 */
	public boolean testFeature(String feature) {
		// Always false, because no feature is reported as present.
		return false;
	}

	/**
	 * Creates/retrieves an axis named according to the object passed.
	 * @param name an object to be the name of the axis
	 * @return an Axis object
	 */
	public Axis getAxis(Object name) {
		// Each call builds a new object and nothing is cached, so two calls with the same name
		// return distinct axes. A null name gives an unnamed axis whose id is generated when it
		// renders.
		if (name != null)
			return new AxisXML(name.toString());
		else
			return new AxisXML();
	}

	/**
	 * Creates/retrieves a graph named according to the object passed.
	 * @param name an object to be the name of the graph
	 * @return a Graphable object
	 */
	public Graphable getGraph(Object name) {
		// Same rule as getAxis: a fresh graph each call, unnamed when name is null.
		if (name != null)
			return new GraphableXML(name.toString());
		else
			return new GraphableXML();
	}

	/**
	 * Creates/retrieves a graph paper object named according to the object
	 * passed.
	 * @param name an object to be the name of the graph paper object
	 * @return a GraphPaper object
	 */
	public GraphPaper getGraphPaper(Object name) {
		if (name != null)
			return new GraphPaperXML(name.toString());
		else
			return new GraphPaperXML();
	}

	/**
	 * Creates/retrieves a polygon object named according to the object passed.
	 * @param name the name of the hopefully created polygon...
	 * @return a Polygon object
	 */
	public Polygon getPolygon(Object name) {
		// Same rule as getAxis: a fresh polygon each call, unnamed when name is null.
		if (name != null)
			return new PolygonXML(name.toString());
		else
			return new PolygonXML();
	}

	/**
	 * Creates/retrieves a graph key object.
	 * @return a GraphKeys object
	 */
	public GraphKeys getGraphKeys() {
		// A new keys object each time. Its constants and counter are static, so every instance
		// shares them.
		return new GraphKeysXML();
	}

}
