/*
 * Tests IniFile in a temporary folder. It covers writing, overwriting and reading key=value
 * settings, the default login.ini from the no-argument constructor, and a file placed by a request
 * path inside the web application folder.
 */
package aldenia.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletContext;

public class IniFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void keepsKeyValueSettingsInAFile() {
		File path = new File(tmp.getRoot(), "client.ini");
		IniFile ini = new IniFile(path.getPath());
		ini.createIniFile();
		ini.writeIniFile("loginuser", "ann");
		ini.writeIniFile("user", "tom");
		// The one-argument form takes a whole "key=value" line, and the Chinese value checks that
		// text survives the UTF-8 write and read.
		ini.writeIniFile("lang=中文");
		// Rewriting "user" must leave "loginuser" alone, even though that key ends in "user", as
		// the next two assertions show.
		ini.reWriteIniFile("user", "jerry");
		assertEquals("jerry", ini.readIniFile("user"));
		assertEquals("ann", ini.readIniFile("loginuser"));
		assertEquals("中文", ini.readIniFile("lang"));
		// A key that was never written reads as an empty string, not null.
		assertEquals("", ini.readIniFile("theme"));
		ini.deleteIniFile();
		assertFalse(path.exists());
	}

	@Test
	public void defaultFileIsLoginIniInTheConfiguredFolder() {
		// Under the test configuration the default file is expected in the working directory.
		// Deleting it in finally keeps it from lingering into later runs.
		File login = new File(".", "login.ini");
		IniFile ini = new IniFile();
		ini.createIniFile();
		try {
			assertTrue(login.exists());
		} finally {
			ini.deleteIniFile();
		}
	}

	@Test
	public void requestFileLiesInTheWebApplicationFolder() {
		MockHttpServletRequest request = new MockHttpServletRequest(
				new MockServletContext("file:" + tmp.getRoot().getPath(), new FileSystemResourceLoader()));
		request.setContextPath("/app");
		new IniFile(request, "/client.ini").createIniFile();
		assertTrue(new File(tmp.getRoot(), "client.ini").exists());
	}
}
