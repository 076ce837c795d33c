/*
 * Checks two things about BrowserControl. First, displayURL must hand both a web URL and a local
 * file URI to the platform opener; the test reads the opener's output from the log file named by
 * the XDG_OPEN_LOG environment variable. Second, isWindowsPlatform must follow the os.name system
 * property.
 */
package com.velbelix.web;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BrowserControlTest {

	@Test
	void urlsReachTheOpener(@TempDir Path dir) throws Exception {
		Path log = Path.of(System.getenv("XDG_OPEN_LOG"));
		// Removes any log from an earlier run, so that only this run's two URLs count toward the
		// expected line count.
		Files.deleteIfExists(log);
		Path page = Files.writeString(dir.resolve("page.html"), "<html></html>");

		BrowserControl.displayURL(URI.create("http://localhost/help"));
		BrowserControl.displayURL(page.toUri());

		List<String> lines = List.of();
		// The opener may write after displayURL returns, so the test polls up to 100 times at 100
		// ms, about ten seconds, and stops as soon as two lines are present.
		for (int i = 0; i < 100 && lines.size() < 2; i++) {
			Thread.sleep(100);
			lines = Files.exists(log) ? Files.readAllLines(log) : List.of();
		}
		assertEquals(2, lines.size());
		assertTrue(lines.contains("http://localhost/help"));
		// The file URI is expected in the form that toURL().toString() gives, so the test builds
		// the expected line with the same conversion.
		assertTrue(lines.contains(page.toUri().toURL().toString()));
	}

	@Test
	void windowsIsRecognisedByTheOsNamePrefix() {
		String os = System.getProperty("os.name");
		// os.name is JVM-wide state, so the finally block puts back the real value for later
		// tests.
		try {
			System.setProperty("os.name", "Windows 10");
			assertTrue(BrowserControl.isWindowsPlatform());
			// With the property cleared, the test expects false rather than an exception.
			System.clearProperty("os.name");
			assertFalse(BrowserControl.isWindowsPlatform());
		} finally {
			System.setProperty("os.name", os);
		}
	}
}
