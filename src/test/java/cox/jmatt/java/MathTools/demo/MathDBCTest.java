/*
 * Drives the SQL screen through its own controls against an in-memory H2 database. Each test
 * builds a fresh screen with a row template and a user=sa property line, sets the driver and JDBC
 * fields, then runs SQL through execute. execute captures the console around one Execute SQL
 * click. The database is shared by name across tests, so each test creates, empties or drops its
 * table before relying on it.
 */
package cox.jmatt.java.MathTools.demo;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cox.jmatt.java.MathTools.UI;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.TextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The MathDBC & SQL screen against an in-memory H2 database. */
class MathDBCTest {

	/**
	 * DB_CLOSE_DELAY=-1 keeps the named in-memory H2 database alive after its last connection
	 * closes, so a table built by one Execute SQL click is still there for the next click.
	 */
	private static final String URL = "jdbc:h2:mem:mathdb;DB_CLOSE_DELAY=-1";
	/**
	 * Expected template output for the two rows sorted by name: ${0} gives the row number, ${1}
	 * and ${2} the two columns, and @{newline} ends each row.
	 */
	private static final String ROWS = "1: Ann scored 91\n2: Bob scored 78\n";

	private MathDBCDemo sql;

	@BeforeAll
	static void namingService() {
		// What the README's start command passes: simple-jndi reading a configuration folder.
		System.setProperty("java.naming.factory.initial", "org.osjava.sj.SimpleJndiContextFactory");
		// The DataStore test expects jdbc/mathdb to resolve from this folder and jdbc/nothing not
		// to.
		System.setProperty("org.osjava.sj.root", "src/test/resources/jndi");
		System.setProperty("org.osjava.sj.delimiter", "/");
	}

	@BeforeEach
	void build() {
		sql = new MathDBCDemo(new Frame());
		sql.standardGUI();
		sql.setTemplate("${0}: ${1} scored ${2}@{newline}");
		// The second text area, at index 1, takes the connection properties; sa is H2's default
		// user.
		UI.find(sql, TextArea.class, null, 1).setText("user=sa\n");
	}

	/**
	 * Each call starts a new capture, so the returned text holds only this run's output.
	 */
	private String execute(String lines) {
		sql.setSQL(lines);
		UI.capture();
		UI.click(sql, "Execute SQL");
		return UI.out();
	}

	@Test
	void sqlLinesAndMacrosRunAndRowsComeThroughTheTemplate() {
		sql.setDriver("org.h2.Driver");
		sql.setJDBC(URL);
		String out = execute("--/e building scores\nDROP TABLE IF EXISTS scores\nCREATE TABLE scores(name VARCHAR(20), score INT)\n"
				+ "INSERT INTO scores VALUES ('Bob', 78)\nINSERT INTO scores VALUES ('Ann', 91)\n"
				+ "--/e reading\nSELECT name, score FROM scores ORDER BY name");
		assertTrue(out.startsWith("[ECHO] building scores") && out.contains("[ECHO] reading"), out);
		assertTrue(out.contains(ROWS), out);
		assertTrue(execute("--/x stop here\nSELECT name, score FROM scores").contains("[BREAK] stop here"));
		assertFalse(UI.out().contains("scored"), UI.out());
	}

	@Test
	void useDataStoreLooksTheNameUpInTheNamingService() {
		sql.setDriver("org.h2.Driver");
		sql.setJDBC(URL);
		execute("CREATE TABLE IF NOT EXISTS scores(name VARCHAR(20), score INT)\nDELETE FROM scores\n"
				+ "INSERT INTO scores VALUES ('Ann', 91)\nINSERT INTO scores VALUES ('Bob', 78)");
		// With Use DataStore checked and the driver cleared, the JDBC field holds a naming-service
		// name rather than a URL.
		UI.find(sql, Checkbox.class, "Use DataStore").setState(true);
		sql.setDriver("");
		sql.setJDBC("jdbc/mathdb");
		String out = execute("SELECT name, score FROM scores ORDER BY name");
		assertTrue(out.contains("Got DataSource") && out.contains(ROWS), out);
		sql.setJDBC("jdbc/nothing");
		// A name that does not resolve must yield no rows, and the click must still return.
		assertFalse(execute("SELECT name, score FROM scores").contains("scored"));
	}

	@Test
	void unknownDriverAndRefusedUrlStopBeforeAnySql() {
		sql.setDriver("org.example.NoSuchDriver");
		sql.setJDBC(URL);
		String out = execute("SELECT 1");
		// A class that cannot be loaded gives both messages; then a loadable driver with a URL
		// that no driver accepts must fail at the connection, before the start message.
		assertTrue(out.contains("Error creating JDBC Driver") && out.contains("Unable to set driver"), out);
		sql.setDriver("org.h2.Driver");
		sql.setJDBC("jdbc:nosuchdb:somewhere");
		out = execute("SELECT 1");
		assertTrue(out.contains("Unable to get Connection") && !out.contains("Starting SQL execution"), out);
	}
}
