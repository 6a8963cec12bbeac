/*
 * Checks /playerinfo replies on scripted servers; a player without op still sees other players'
 * details.
 */
package nl.zaltevan.plugins.lomeusplayerinfo;

import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.standin.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PlayerInfoCommandTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String play(String... lines) throws Exception {
		return StandInServer.play(folder.getRoot(), new File("target/classes"), lines);
	}

	@Test
	public void aboutLinesWithoutArguments() throws Exception {
		// With no arguments the command prints its about block and usage.
		String shown = play("join Bob", "cmd Bob playerinfo");
		assertTrue(shown, shown.contains("[Bob] (=====Lomeus PlayerInfo=====)\n[Bob] Made by: ExampleAuthor, www.author.example\n"
				+ "[Bob] Version: 1.0\n[Bob] Usage: /playerinfo |check <player>|iih <player>|\n"));
	}

	@Test
	public void checkShowsAnotherPlayer() throws Exception {
		// 1.26 and -3.04 become 1.3 and -3.0, one decimal place each.
		String shown = play("join Bob", "join Ann", "move Ann 1.26 70 -3.04", "cmd Bob playerinfo check Ann");
		assertTrue(shown, shown.contains("[Bob] Minecraft Name: Ann\n"));
		assertTrue(shown, shown.contains("[Bob] World: world\n[Bob] Cords: | x: 1.3 | y: 70.0 | z: -3.0 |\n"));
		assertTrue(shown, shown.contains("[Bob] Gamemode: Survival\n"));
	}

	@Test
	public void itemInHandNamedAndPlain() throws Exception {
		// The hold line takes the rest as the item's name, so Big Blade keeps its space; the plain
		// stone then shows its lower-case material.
		String shown = play("join Bob", "join Ann", "hold Ann DIAMOND_SWORD 1 Big Blade", "cmd Bob playerinfo iih Ann",
				"hold Ann STONE 5", "cmd Bob playerinfo iih Ann");
		assertTrue(shown, shown.contains("[Bob] Displayname: Big Blade\n[Bob] ID: 276\n[Bob] Ammount: 1\n"));
		assertTrue(shown, shown.contains("[Bob] Displayname: stone\n[Bob] ID: 1\n[Bob] Ammount: 5\n[Bob] Enchantmented: false\n[Bob] Lore: none\n"));
	}

	@Test
	public void emptyHandAndOfflineNames() throws Exception {
		// An empty hand reports air, ID 0, amount 0; Zed never joined, so both lookups end with
		// the offline line.
		String shown = play("join Bob", "cmd Bob playerinfo iih Bob", "cmd Bob playerinfo check Zed", "cmd Bob playerinfo iih Zed");
		assertTrue(shown, shown.contains("[Bob] Displayname: air\n[Bob] ID: 0\n[Bob] Ammount: 0\n[Bob] Enchantmented: false\n[Bob] Lore: none\n"));
		assertTrue(shown, shown.endsWith("[Bob] That player is not online!\n[Bob] That player is not online!\n"));
	}
}
