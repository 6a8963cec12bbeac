/*
 * Runs the plugin on scripted servers through StandInServer.play and checks the chat text returned
 * and the messages sent to the "Minecraft" logger. Each test has its own temporary root, shared by
 * every play call in that test, and the updater's host points to a folder inside it.
 */
package nl.zaltevan.plugins.lastseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.standin.StandInServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LastSeenTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final List<String> log = new ArrayList<String>();
	private final Handler handler = new Handler() {
		public void publish(LogRecord record) {
			log.add(record.getMessage());
		}

		public void flush() {
		}

		public void close() {
		}
	};

	@Before
	public void setUp() {
		// The update site: a folder of this test's, empty until a test writes its file list.
		System.setProperty("lastseen.updater.host", "file:" + new File(folder.getRoot(), "site").getAbsolutePath());
		Logger.getLogger("Minecraft").addHandler(handler);
	}

	@After
	public void tearDown() {
		// Both the property and the logger are JVM-wide, so each is undone here; otherwise
		// handlers would pile up and later tests would read an old folder.
		System.clearProperty("lastseen.updater.host");
		Logger.getLogger("Minecraft").removeHandler(handler);
	}

	private String play(String... lines) throws Exception {
		return StandInServer.play(folder.getRoot(), new File("target/classes"), lines);
	}

	private void site(String latestName) throws Exception {
		File files = new File(folder.getRoot(), "site/servermods/files");
		files.getParentFile().mkdirs();
		// Two files with the newer one last, since Updater reads the last entry; only latestName
		// varies.
		Files.write(files.toPath(), ("[{\"name\":\"LastSeen v0.9\",\"downloadUrl\":\"http://files.example/0.9.jar\",\"releaseType\":\"release\",\"gameVersion\":\"CB 1.7.2\"},"
				+ "{\"name\":\"" + latestName + "\",\"downloadUrl\":\"http://files.example/new.jar\",\"releaseType\":\"beta\",\"gameVersion\":\"CB 1.7.9\"}]").getBytes("UTF-8"));
	}

	@Test
	public void lastSeenIsKeptAcrossRestarts() throws Exception {
		String shown = play("join Bob", "join Ann", "quit Bob", "cmd Ann lastseen Bob");
		String seen = shown.split("\\[Ann\\] \\[LastSeen\\] Bob is last seen on ")[1];
		assertTrue(shown, seen.matches("\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d!\n"));
		// A second play over the same root must show the very same time, so the value was read
		// back from data.yml.
		assertEquals("[Cid] [LastSeen] Bob is last seen on " + seen, play("join Cid", "cmd Cid lastseen Bob"));
	}

	@Test
	public void onlinePlayerAndUsage() throws Exception {
		// The lower-case name still finds the online Bob, and no argument gives the usage line.
		assertEquals("[Ann] [LastSeen] Bob is now online!\n[Ann] /lastseen <player>\n",
				play("join Bob", "join Ann", "cmd Ann lastseen bob", "cmd Ann lastseen"));
	}

	@Test
	public void newVersionIsLoggedAndShownToOps() throws Exception {
		site("LastSeen v1.1");
		// Only the op sees the notice, because v1.1 differs from the plugin's version.
		String shown = play("join Ann op", "join Bob");
		assertTrue(log.toString(), log.contains("[Last Seen] Name: LastSeen v1.1") && log.contains("[Last Seen] Link: http://files.example/new.jar"));
		assertEquals("[Ann] =====( Last Seen )=====\n[Ann] There is a new version availeble!\n[Ann] Name: LastSeen v1.1\n"
				+ "[Ann] Game Version: CB 1.7.9\n[Ann] Download: http://files.example/new.jar\n", shown);
	}

	@Test(timeout = 20000)
	public void noNoticeForSameVersionOrFailedCheck() throws Exception {
		site("LastSeen v1.0");
		// v1.0 equals the plugin's version, so nothing is shown or logged.
		assertEquals("", play("join Ann op"));
		assertFalse(log.toString(), log.toString().contains("Could not check"));
		// Port 1 on localhost is expected to refuse, so the check fails and logs its warning; the
		// timeout bounds the test if it hangs.
		System.setProperty("lastseen.updater.host", "http://localhost:1");
		assertEquals("", play("join Ann op"));
		assertTrue(log.toString(), log.toString().contains("[Last Seen] Could not check for updates"));
	}
}
