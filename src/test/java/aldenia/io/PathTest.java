/*
 * Tests Path's conversion of path strings and its class folder lookup; the expectations assume a
 * Linux-style system.
 */
package aldenia.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import aldenia.exception.PathIllegalException;

public class PathTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void convertsLinuxPathsAndRefusesOthers() throws Exception {
		// In an absolute path, backslashes become forward slashes.
		assertEquals("/srv/app/logs/", Path.convertPath("/srv\\app\\logs\\"));
		assertTrue(Path.getRootPath().endsWith("/"));
		// A drive-letter path and a relative path must both throw PathIllegalException.
		for (String path : new String[] { "C:\\a", "logs/a" }) {
			try {
				Path.convertPath(path);
				fail(path);
			} catch (PathIllegalException e) {
				// refused on this system
			}
		}
	}

	@Test
	public void classPathIsTheWebApplicationsClassFolder() throws Exception {
		File classes = tmp.newFolder("app", "WEB-INF", "classes");
		Thread thread = Thread.currentThread();
		ClassLoader loader = thread.getContextClassLoader();
		// A loader with a null parent sees only the classes folder, so that folder is its resource
		// root. The original loader goes back in finally because the test thread is shared.
		thread.setContextClassLoader(new URLClassLoader(new URL[] { classes.toURI().toURL() }, null));
		try {
			// The expected value is the classes folder path with a trailing slash.
			assertEquals(classes.getPath() + "/", Path.getClassPath());
		} finally {
			thread.setContextClassLoader(loader);
		}
	}
}
