package cox.jmatt.java.MathTools.stubs;

import cox.jmatt.java.MathTools.util.MTApplet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * Stands in for the web browser that would host {@link MTApplet}; Java 17 has neither a browser
 * plug-in nor an appletviewer. It does the host's part and no more: a Frame holding the applet,
 * parameters from the command line's <code>name=value</code> arguments (e.g.
 * <code>control.Calculator=true</code>), the working directory as document and code base,
 * <code>init()</code>, <code>start()</code> and <code>setAsPrinter()</code>, and
 * <code>stop()</code> and <code>destroy()</code> when the window closes.
 */
@SuppressWarnings("deprecation")
public class AppletHost implements AppletStub {

	private final Properties myParameters = new Properties();

	private AppletHost(String[] args) {
		for (String arg : args) {
			String[] pair = arg.split("=", 2);
			myParameters.setProperty(pair[0], (pair.length > 1) ? pair[1] : "");
		}
	}

	public static void main(String[] args) {
		final MTApplet applet = new MTApplet();
		applet.setStub(new AppletHost(args));
		final Frame frame = new Frame("MTApplet");
		frame.add(applet);
		applet.init();
		applet.start();
		applet.setAsPrinter();
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				frame.dispose();
				System.exit(0);
			}
		});
		frame.setSize(600, 400);
		frame.setVisible(true);
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		try {
			return new File(".").getAbsoluteFile().toURI().toURL();
		}
		catch (MalformedURLException e) {
			return null;
		}
	}

	public URL getCodeBase() {
		return getDocumentBase();
	}

	public String getParameter(String name) {
		return myParameters.getProperty(name);
	}

	public AppletContext getAppletContext() {
		return null;
	}

	public void appletResize(int width, int height) {
	}
}
