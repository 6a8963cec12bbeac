/*
 * Checks how fall damage to players is changed; the last number of a damage line is the fall
 * distance.
 */
package nl.zaltevan.plugins.survivalplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.bukkit.standin.StandInServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SurvivalPluginTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String play(String... lines) throws Exception {
		return StandInServer.play(folder.getRoot(), new File("target/classes"), lines);
	}

	@Test
	public void longFallIsSoftened() throws Exception {
		// A non-op falling 8 gets a message, slowness for 2 ticks, and 6 damage instead of 8,
		// leaving 14 of 20 health.
		assertEquals("[Bob] Auw, that hurts!\nBob gets SLOW for 2 ticks, amplifier 10\nBob takes 6.0 damage, health 14.0\n",
				play("join Bob", "damage Bob FALL 8 8"));
	}

	@Test
	public void slownessBandsAtTheirEdges() throws Exception {
		// Distances 10, 10.5, 15 and 15.5 give 2, 4, 4 and 7 ticks.
		String shown = play("join Bob", "damage Bob FALL 1 10", "damage Bob FALL 1 10.5", "damage Bob FALL 1 15", "damage Bob FALL 1 15.5");
		assertTrue(shown, shown.matches("(?s).*2 ticks.*4 ticks.*4 ticks.*7 ticks.*"));
	}

	@Test
	public void opShortFallAndAttackLeftAlone() throws Exception {
		// An op, a 6.9 fall and an attack all take full damage with no message.
		assertEquals("Ann takes 8.0 damage, health 12.0\nBob takes 4.0 damage, health 16.0\nBob takes 3.0 damage, health 13.0\n",
				play("join Ann op", "join Bob", "damage Ann FALL 8 20", "damage Bob FALL 4 6.9", "damage Bob ENTITY_ATTACK 3 20"));
	}
}
