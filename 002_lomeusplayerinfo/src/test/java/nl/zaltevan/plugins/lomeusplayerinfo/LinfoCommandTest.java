/*
 * Checks the /linfo command's replies by running scripted servers and searching the returned text
 * for whole runs of lines, so each assertion fixes both content and order. Files written before a
 * play call serve as the server's settings and the plugin's messages.
 */
package nl.zaltevan.plugins.lomeusplayerinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.standin.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LinfoCommandTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String play(String... lines) throws Exception {
		return StandInServer.play(folder.getRoot(), new File("target/classes"), lines);
	}

	/**
	 * Writes a file under the temporary server root, creating its folders, for the next play call
	 * to read.
	 */
	private void write(String path, String text) throws Exception {
		File f = new File(folder.getRoot(), path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void aboutAndList() throws Exception {
		String shown = play("join Bob", "cmd Bob linfo", "cmd Bob linfo list");
		assertTrue(shown, shown.contains("[Bob] Made by: ExampleAuthor, www.author.example\n[Bob] Version: 1.2\n"));
		assertTrue(shown, shown.contains("[Bob] A list of all the posseble information sub commands:\n[Bob] check, iih, armor, server\n"));
	}

	@Test
	public void serverPagesFromSettings() throws Exception {
		// 42 slots and port 25570 appear as 1/42 and, with an empty IP, as :25570.
		write("server.properties", "motd=Lomeus test\nmax-players=42\nserver-port=25570\n");
		// With the default pageLength of 7 the server info fills 4 pages; page 5 is past the end
		// and leaves the usage line last.
		String shown = play("join Ann op", "cmd Ann linfo server", "cmd Ann linfo server 2", "cmd Ann linfo server 4", "cmd Ann linfo server 5");
		assertTrue(shown, shown.contains("[Ann] =======[ Page (1 / 4) ]=======\n[Ann] Server name: Bukkit stand-in\n"));
		assertTrue(shown, shown.contains("[Ann] Online players: 1/42\n[Ann] IP: :25570\n[Ann] (=====LomeusInformation=====)\n"));
		assertTrue(shown, shown.contains("[Ann] =======[ Page (2 / 4) ]=======\n[Ann] Allow nether: true\n[Ann] Allow end: true\n[Ann] PVP: on\n[Ann] Motd: Lomeus test\n"));
		assertTrue(shown, shown.matches("(?s).*\\(4 / 4\\).*\\[Ann\\] View distance: 10\n\\[Ann\\] Last restart: \\d+ seconds ago\n.*"));
		assertTrue(shown, shown.endsWith("[Ann] /linfo <subcommand> (<player>)\n[Ann] (=====LomeusInformation=====)\n[Ann] /linfo <subcommand> (<player>)\n"));
		assertTrue(new File(folder.getRoot(), "plugins/LomeusInformation/messages.yml").exists());
	}

	@Test
	public void pageLengthFromMessages() throws Exception {
		// A page length of 30 fits every line, so view distance, on page 4 at length 7, shows on
		// page 1 of 1.
		write("plugins/LomeusInformation/messages.yml", "pageLength: 30\n");
		String shown = play("join Ann op", "cmd Ann linfo server");
		assertTrue(shown, shown.contains("[Ann] =======[ Page (1 / 1) ]=======\n"));
		assertTrue(shown, shown.contains("[Ann] View distance: 10\n"));
	}

	@Test
	public void playerSubcommandsByOpOnly() throws Exception {
		// Only the op may inspect others: her checks of Bob succeed, while Bob's two commands are
		// refused.
		String shown = play("join Ann op", "join Bob", "move Bob 10.04 65 -7.26", "hold Bob DIAMOND_SWORD 1 Excalibur", "enchant Bob DAMAGE_ALL 5",
				"wear Bob DIAMOND_HELMET DIAMOND_CHESTPLATE DIAMOND_LEGGINGS DIAMOND_BOOTS",
				"cmd Ann linfo check Bob", "cmd Ann linfo iih Bob", "cmd Ann linfo armor Bob", "hold Bob STONE 3", "cmd Ann linfo iih Bob",
				"cmd Bob linfo check Ann", "cmd Bob linfo iih Ann");
		// Coordinates show one decimal: 10.04 gives 10.0 and -7.26 gives -7.3.
		assertTrue(shown, shown.contains("[Ann] Minecraft Name: Bob\n[Ann] Display Name: Bob\n[Ann] World: world\n"
				+ "[Ann] Cords: | x: 10.0 | y: 65.0 | z: -7.3 |\n[Ann] EXP: 0\n[Ann] Gamemode: Survival\n"));
		assertTrue(shown, shown.contains("[Ann] Item In Hand: 276 (/playerinfo iih <player> for more info)\n"));
		assertTrue(shown, shown.contains("[Ann] Displayname: Excalibur\n[Ann] ID: 276\n[Ann] Ammount: 1\n[Ann] Enchantmented: true\n[Ann] Lore: none\n"));
		assertTrue(shown, shown.contains("[Ann] Helmet:\n[Ann] Displayname: diamond_helmet\n[Ann] - ID: 310\n[Ann] - Type: diamond_helmet\n"));
		assertTrue(shown, shown.contains("[Ann] Leggings:\n[Ann] - Displayname: diamond_leggings\n[Ann] - ID: 312\n"));
		// An item without a display name shows its material in lower case, stone for STONE, with
		// its numeric ID.
		assertTrue(shown, shown.contains("[Ann] Displayname: stone\n[Ann] ID: 1\n[Ann] Ammount: 3\n[Ann] Enchantmented: false\n"));
		assertTrue(shown, shown.endsWith("[Bob] [LomeusInformation] You're not allowed to do this!\n[Bob] /linfo <subcommand> (<player>)\n"));
		assertFalse(shown, shown.contains("[Bob] Minecraft Name"));
	}

	@Test
	public void emptySlotsOfflineNamesAndBadPage() throws Exception {
		// Zed never joined, so check, iih and armor each print the offline line; page x is not a
		// number and ends with the usage line.
		String shown = play("join Ann op", "cmd Ann linfo iih Ann", "cmd Ann linfo armor Ann", "cmd Ann linfo check Zed",
				"cmd Ann linfo iih Zed", "cmd Ann linfo armor Zed", "cmd Ann linfo server x");
		// An empty hand or armor slot reports air with ID 0 and amount 0.
		assertTrue(shown, shown.contains("[Ann] Displayname: air\n[Ann] ID: 0\n[Ann] Ammount: 0\n[Ann] Enchantmented: false\n[Ann] Lore: none\n"));
		assertTrue(shown, shown.contains("[Ann] Boots:\n[Ann] Displayname: air\n[Ann] - ID: 0\n"));
		String offline = "[Ann] [LomeusInformation] That player is not online!\n";
		assertTrue(shown, shown.endsWith(offline + offline + offline + "[Ann] /linfo <subcommand> (<player>)\n"));
	}
}
