/*
 * Exercises the library classes the way a script or caller would, without going through the UI.
 * Console authentication is gated by the static CapCom.allowConsoleAuthenticatorAccess flag, and
 * accessory creation is gated by CapCom.allowAccessories. These flags are shared across tests, so
 * each test that raises one lowers it again before returning. MathFileIO is checked twice: once by
 * writing and reading back a temporary file, and once by loading it from a jar built out of the
 * compiled classes. CCLogHandler tests read the lines collected by UI.capture() and UI.OUT.
 */
package cox.jmatt.java.MathTools.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cox.jmatt.java.MathTools.CapCom;
import cox.jmatt.java.MathTools.UI;
import cox.jmatt.java.MathTools.graphing.GraphEngineFactory;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The library calls a script or a caller makes through the classes themselves. */
class LibraryCallsTest {

	@Test
	void consoleAuthenticationWithTheSimpleAuthenticator() {
		MathConsole console = new MathConsole();
		// Access must be switched on before setAuthenticator and generateCodes are called; it is
		// switched off again further down.
		CapCom.allowConsoleAuthenticatorAccess = true;
		console.setAuthenticator(MathConsole.AUTH_SIMPLE, null);
		String student = console.generateCodes(MathConsole.STUDENT, 1)[0];
		String proctor = console.generateCodes(MathConsole.PROCTOR, 1)[0];
		String instructor = console.generateCodes(MathConsole.INSTRUCTOR, 1)[0];
		assertTrue(console.authenticateStudent(student));
		assertTrue(console.authenticateProctor(proctor));
		assertTrue(console.authenticateInstructor(instructor));
		// Codes are parsed as long, so adding 1 to a valid student code gives a nearby number that
		// must be rejected.
		assertFalse(console.authenticateStudent(String.valueOf(Long.parseLong(student) + 1)));
		// A valid student code must not also pass as a proctor code.
		assertFalse(console.authenticateProctor(student));
		CapCom.allowConsoleAuthenticatorAccess = false;
		// With access switched off, generateCodes returns null instead of an array.
		assertNull(console.generateCodes(MathConsole.STUDENT, 1));
		// The test expects a code generated earlier to still authenticate after nulls are passed
		// here.
		console.setAuthenticator(null, null);
		assertTrue(console.authenticateStudent(student));
	}

	@Test
	void authenticationCodesPastTheIntRange() {
		MathConsole console = new MathConsole();
		CapCom.allowConsoleAuthenticatorAccess = true;
		// A six-digit modulus makes the codes eleven digits long.
		console.setAuthenticator(MathConsole.AUTH_SIMPLE, "999983");
		// Each of the 40 codes has to authenticate; the code itself is the failure message, so a
		// rejected one is printed.
		for (String proctor : console.generateCodes(MathConsole.PROCTOR, 40)) {
			assertTrue(console.authenticateProctor(proctor), proctor);
		}
		CapCom.allowConsoleAuthenticatorAccess = false;
	}

	@Test
	void mathFileIOWritesThenReads(@TempDir Path dir) {
		String file = new File(dir.toFile(), "notes.txt").getPath();
		MathFileIO out = MathFileIO.newInstance().newWriter(file);
		out.writeLine("first line");
		out.writeLine("second line");
		out.close();
		MathFileIO in = MathFileIO.newInstance().newReader(file);
		assertEquals("first line", in.readLine());
		assertEquals("second line", in.readLine());
		in.close();
	}

	@Test
	void mathFileIOReadsAResourceFromTheJar(@TempDir Path dir) throws Exception {
		// The jar is built from target/classes, so the project must be compiled before this test
		// runs.
		Path classes = Path.of("target/classes"), jar = dir.resolve("MathTools.jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
			for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Jar entry names need '/' separators, so the platform separator is replaced, for
				// example on Windows.
				out.putNextEntry(new JarEntry(classes.relativize(f).toString().replace(File.separatorChar, '/')));
				Files.copy(f, out);
			}
		}
		// Using the platform loader as parent keeps MathFileIO off the test classpath, so the
		// class and /version.txt both come from the jar.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, ClassLoader.getPlatformClassLoader())) {
			Class<?> io = loader.loadClass(MathFileIO.class.getName());
			Object in = io.getMethod("newInstance", String.class, char.class).invoke(null, "/version.txt", 'g');
			byte[] read = new byte[9];
			// The first 9 bytes are expected to be the 9 ASCII characters of "MathTools".
			assertEquals(9, io.getMethod("read", byte[].class, int.class, int.class).invoke(in, read, 0, 9));
			assertEquals("MathTools", new String(read, StandardCharsets.US_ASCII));
		}
	}

	@Test
	void parseGraphBuildsTheXmlEnginePaper() {
		GraphEngineFactory factory = GraphEngineFactory.newInstance();
		String xml = MTXProcessor.MT_OPEN + "<GraphPaper width=\"100\" height=\"200\" xmin=\"-1\" xmax=\"3\" ymin=\"-2\" ymax=\"4\" >"
				+ "<Polygon id=\"tri\" ><Vertices closed=\"true\" >0 0 1 2 2 0</Vertices></Polygon>"
				+ "</GraphPaper>" + MTXProcessor.MT_CLOSE;
		String paper = new MTXProcessor().parseGraph(factory.getGraphEngine(GraphEngineFactory.XML_ENGINE), xml, true)
				.render(null).toString();
		// Bounds come back rendered as doubles, so "-1" in the input appears as "-1.0".
		assertTrue(paper.contains("xmin=\"-1.0\" xmax=\"3.0\" ymin=\"-2.0\" ymax=\"4.0\""), paper);
		assertTrue(paper.contains("0.0 0.0 1.0 2.0 2.0 0.0"), paper);
	}

	@Test
	void logHandlerRoutesRecordsByLevel() {
		UI.capture();
		// Each test uses its own logger name and turns off parent handlers, so records reach only
		// this handler and each test sees only its own output.
		Logger log = Logger.getLogger("cox.jmatt.test.route");
		log.setUseParentHandlers(false);
		log.setLevel(Level.ALL);
		CCLogHandler handler = new CCLogHandler();
		handler.setLevel(Level.ALL);
		log.addHandler(handler);
		log.warning("warned");
		log.info("told");
		log.fine("detail");
		log.removeHandler(handler);
		// The expected prefixes map WARNING to [2], INFO to [0] and FINE to [1].
		assertEquals(3, UI.OUT.size(), UI.out());
		assertTrue(UI.OUT.get(0).startsWith("[2] ") && UI.OUT.get(0).contains("warned"));
		assertTrue(UI.OUT.get(1).startsWith("[0] ") && UI.OUT.get(1).contains("told"));
		assertTrue(UI.OUT.get(2).startsWith("[1] ") && UI.OUT.get(2).contains("detail"));
	}

	@Test
	void logHandlerKeepsItsLevelAndFilter() {
		UI.capture();
		Logger log = Logger.getLogger("cox.jmatt.test.level");
		log.setUseParentHandlers(false);
		log.setLevel(Level.ALL);
		CCLogHandler handler = new CCLogHandler();
		// INFO is dropped by the level, "hidden warning" by the filter, and only "warned" gets
		// through.
		handler.setLevel(Level.WARNING);
		handler.setFilter(r -> !r.getMessage().contains("hidden"));
		log.addHandler(handler);
		log.info("told");
		log.warning("hidden warning");
		log.warning("warned");
		log.removeHandler(handler);
		assertEquals(1, UI.OUT.size(), UI.out());
		assertTrue(UI.OUT.get(0).contains("warned"));
	}

	@Test
	void accessoriesAreBuiltOnlyWhenAllowed() {
		CapCom.allowAccessories = false;
		UI.capture();
		// With accessories disallowed, the call returns null and reports "not allowed".
		assertNull(CapCom.createAccessory("java.lang.Object"));
		assertTrue(UI.out().contains("not allowed"), UI.out());
		CapCom.allowAccessories = true;
		UI.capture();
		// With accessories allowed, Object still yields null, but the report changes to an "Error
		// creating" message.
		assertNull(CapCom.createAccessory("java.lang.Object"));
		assertTrue(UI.out().contains("Error creating: java.lang.Object"), UI.out());
		CapCom.allowAccessories = false;
	}
}
