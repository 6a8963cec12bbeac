/*
 * Repeats the tag tests and adds the idle rule: an IT who has not moved for TimeBeforeAFK, written
 * to config.yml as 20 by default, passes IT on if someone else is online.
 */
package nl.zaltevan.plugins.tagit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.standin.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TagItTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String play(String... lines) throws Exception {
		return StandInServer.play(folder.getRoot(), new File("target/classes"), lines);
	}

	@Test
	public void firstToJoinIsIt() throws Exception {
		String shown = play("join Bob", "join Ann");
		assertTrue(shown, shown.contains("[Bob] [TagIt] Bob is now IT!\n[Ann] [TagIt] Bob is IT!\n"));
	}

	@Test
	public void itTagsAnother() throws Exception {
		String shown = play("join Bob", "join Ann", "click Ann Bob", "click Bob Ann");
		assertTrue(shown, shown.endsWith("[Bob] [TagIt] Ann is now IT!\n[Ann] [TagIt] Ann is now IT!\n"
				+ "Ann is launched with velocity " + shown.split("velocity ")[1].split("\n")[0] + "\nAnn plays effect WITCH_MAGIC\n"));
		assertFalse(shown, shown.contains("Bob is launched"));
	}

	@Test
	public void itPassesOnWhenItQuits() throws Exception {
		String shown = play("join Bob", "join Ann", "join Cid", "quit Bob");
		assertTrue(shown, shown.matches("(?s).*\\[Ann\\] \\[TagIt\\] (Ann|Cid) is now IT!\n\\[Cid\\] \\[TagIt\\] (Ann|Cid) is now IT!\n"));
	}

	@Test
	public void nextToJoinAnEmptyServerIsIt() throws Exception {
		String shown = play("join Bob", "quit Bob", "join Ann");
		assertTrue(shown, shown.endsWith("[Ann] [TagIt] Ann is now IT!\n"));
	}

	@Test
	public void unmovedItPassesOnAfterTimeBeforeAfk() throws Exception {
		// Nothing happens by 19, as the unknown-command reply comes before the tag lines; at 20
		// the unmoved Bob passes IT to Ann.
		String shown = play("join Bob", "join Ann", "wait 19", "cmd Ann nothing", "wait 1");
		assertEquals("TimeBeforeAFK: 20\n", new String(Files.readAllBytes(new File(folder.getRoot(), "plugins/TagIt/config.yml").toPath())));
		assertTrue(shown, shown.endsWith("[Ann] Unknown command. Type \"/help\" for help.\n[Bob] [TagIt] Ann is now IT!\n[Ann] [TagIt] Ann is now IT!\n"));
	}

	@Test
	public void movedOrLonelyItKeepsIt() throws Exception {
		// A move keeps Bob IT through 20, and alone on the server he keeps it as well.
		assertTrue(play("join Bob", "join Ann", "move Bob 3 64 0.5", "wait 20").endsWith("[Ann] [TagIt] Bob is IT!\n"));
		assertTrue(play("join Bob", "wait 20").endsWith("[Bob] [TagIt] Bob is now IT!\n"));
	}

	@Test
	public void itTaggedBackWaitsTheFullTime() throws Exception {
		// Bob is IT again after 10; 19 more pass with no change, so the wait counts from his last
		// tagging.
		String shown = play("join Bob", "join Ann", "wait 10", "click Bob Ann", "click Ann Bob", "wait 19");
		assertTrue(shown, shown.endsWith("Bob plays effect WITCH_MAGIC\n"));
	}
}
