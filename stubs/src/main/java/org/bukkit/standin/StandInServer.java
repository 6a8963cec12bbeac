/* Stand-in for a Bukkit 1.7.9 server: loads plug-in jars by their plugin.yml and plays players' actions read
 * from its console. It is no Minecraft server: one world, no network, no blocks. */
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.bukkit.Bukkit;
import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.util.Vector;

public class StandInServer implements Server, PluginManager, BukkitScheduler {

	public final File folder;
	private final PrintStream out;
	private final Properties properties = new Properties();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final Map<String, StandInPlayer> online = new LinkedHashMap<String, StandInPlayer>();
	private final Map<Integer, SimpleEntry<Long, Runnable>> tasks = new LinkedHashMap<Integer, SimpleEntry<Long, Runnable>>();
	private int lastTask;
	private long tick;
	private int nextPort = 50000;

	// What load is creating, read by JavaPlugin's constructor.
	public PluginDescriptionFile loadingDescription;
	public File loadingFile;

	private final World world = new World() {
		public String getName() {
			return property("level-name", "world");
		}

		public boolean getPVP() {
			return Boolean.parseBoolean(property("pvp", "true"));
		}
	};

	// The server runs in folder: its server.properties and plugins/ are there. Players' messages go to out.
	public StandInServer(File folder, PrintStream out) throws IOException {
		this.folder = folder;
		this.out = out;
		new File(folder, "plugins").mkdirs();
		File settings = new File(folder, "server.properties");
		if (settings.exists()) {
			try (Reader reader = new FileReader(settings)) {
				properties.load(reader);
			}
		}
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
		StandInServer server = new StandInServer(new File("."), System.out);
		for (String jar : args) {
			server.load(new File(jar));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			server.console(line);
		}
		server.disable();
	}

	// Plays the console lines on a new server in folder with the plug-in loaded, then disables it; returns what
	// the server showed.
	public static String play(File folder, File plugin, String... lines) throws Exception {
		ByteArrayOutputStream shown = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(folder, new PrintStream(shown, true));
		server.load(plugin);
		for (String line : lines) {
			server.console(line);
		}
		server.disable();
		return shown.toString();
	}

	// Reads the jar's (or class folder's) plugin.yml, creates its main class and enables it.
	public JavaPlugin load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			loadingDescription = new PluginDescriptionFile(in);
		}
		loadingFile = jar;
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(loadingDescription.getMain()).newInstance();
		plugins.add(plugin);
		Bukkit.getLogger().info("Enabling " + loadingDescription.getName() + " v" + loadingDescription.getVersion());
		// Each plug-in is enabled right after it loads, before any later jar, and no dependencies
		// are checked, unlike Bukkit.
		plugin.onEnable();
		return plugin;
	}

	public void disable() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		listeners.clear();
	}

	// One console line, as the README lists them.
	public void console(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "":
				break;
			case "join":
				StandInPlayer joining = new StandInPlayer(w[1], w.length > 2 && w[2].equals("op"), true);
				online.put(joining.getName().toLowerCase(), joining);
				fire(new PlayerJoinEvent(joining));
				break;
			case "quit":
				StandInPlayer leaving = player(w[1]);
				fire(new PlayerQuitEvent(leaving));
				online.remove(leaving.getName().toLowerCase());
				leaving.online = false;
				break;
			case "cmd":
				command(player(w[1]), w[2], Arrays.copyOfRange(w, 3, w.length));
				break;
			case "damage":
				StandInPlayer hurt = player(w[1]);
				hurt.fallDistance = w.length > 4 ? Float.parseFloat(w[4]) : 0;
				EntityDamageEvent damage = new EntityDamageEvent(hurt, EntityDamageEvent.DamageCause.valueOf(w[2]), Double.parseDouble(w[3]));
				fire(damage);
				if (!damage.isCancelled()) hurt.damage(damage.getDamage());
				break;
			case "click":
				fire(new PlayerInteractEntityEvent(player(w[1]), player(w[2])));
				break;
			case "move":
				player(w[1]).location = new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]));
				break;
			case "hold":
				ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3]));
				if (w.length > 4) item.getItemMeta().setDisplayName(String.join(" ", Arrays.copyOfRange(w, 4, w.length)));
				player(w[1]).hand = item;
				break;
			case "enchant":
				player(w[1]).hand.getEnchantments().put(w[2].toUpperCase(), Integer.parseInt(w[3]));
				break;
			case "wear":
				for (int i = 0; i < 4; i++) {
					player(w[1]).armor[i] = new ItemStack(Material.valueOf(w[2 + i].toUpperCase()), 1);
				}
				break;
			case "wait":
				runTicks(20 * Long.parseLong(w[1]));
				break;
			default:
				out.println("Unknown line: " + line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void command(StandInPlayer sender, String label, String[] args) {
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(label);
			if (command != null) {
				command.execute(sender, label, args);
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	/**
	 * Unlike Bukkit, priority and ignoreCancelled are not honoured, only public handler methods
	 * are found, and an exception from one handler stops the rest instead of being logged.
	 */
	private void fire(Object event) throws Exception {
		for (Listener listener : new ArrayList<Listener>(listeners)) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0].isInstance(event)) {
					method.invoke(listener, event);
				}
			}
		}
	}

	// Each tick runs the tasks due by then, also those that earlier tasks scheduled.
	private void runTicks(long ticks) {
		for (long end = tick + ticks; tick < end;) {
			tick++;
			List<SimpleEntry<Long, Runnable>> due = new ArrayList<SimpleEntry<Long, Runnable>>();
			for (SimpleEntry<Long, Runnable> task : tasks.values()) {
				if (task.getKey() <= tick) due.add(task);
			}
			tasks.values().removeAll(due);
			for (SimpleEntry<Long, Runnable> task : due) {
				task.getValue().run();
			}
		}
	}

	private StandInPlayer player(String name) {
		StandInPlayer player = getPlayer(name);
		if (player == null) throw new IllegalArgumentException(name + " is not online");
		return player;
	}

	String property(String key, String def) {
		return properties.getProperty(key, def).trim();
	}

	public int number(String key, int def) {
		return Integer.parseInt(property(key, String.valueOf(def)));
	}

	public StandInPlayer getPlayer(String name) {
		return online.get(name.toLowerCase());
	}

	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[0]);
	}

	// server.properties has the number: 0, 1 or 2.
	public GameMode getDefaultGameMode() {
		return GameMode.values()[number("gamemode", 0)];
	}

	public String getName() {
		return "Bukkit stand-in";
	}

	public String getVersion() {
		return "stand-in (MC: 1.7.9)";
	}

	public String getIp() {
		return property("server-ip", "");
	}

	public int getPort() {
		return number("server-port", 25565);
	}

	public String getMotd() {
		return property("motd", "A Minecraft Server");
	}

	public boolean getAllowNether() {
		return Boolean.parseBoolean(property("allow-nether", "true"));
	}

	public boolean getAllowEnd() {
		return Boolean.parseBoolean(property("allow-end", "true"));
	}

	public List<World> getWorlds() {
		return Collections.singletonList(world);
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, so listeners are not tied to their plugin as in Bukkit;
	 * disable() drops them all at once.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public Plugin[] getPlugins() {
		return plugins.toArray(new Plugin[0]);
	}

	/**
	 * The plugin is not recorded, so unlike Bukkit its tasks outlive a disable.
	 */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		tasks.put(++lastTask, new SimpleEntry<Long, Runnable>(tick + delay, task));
		return lastTask;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	// A player: online from join to quit, or only a name when asked for offline.
	public class StandInPlayer implements Player {

		private final String name;
		private final boolean op;
		private final int port = nextPort++;
		boolean online;
		Location location = new Location(world, 0.5, 64, 0.5);
		float fallDistance;
		private double health = 20;
		ItemStack hand = new ItemStack(Material.AIR, 0);
		final ItemStack[] armor = { new ItemStack(Material.AIR, 0), new ItemStack(Material.AIR, 0), new ItemStack(Material.AIR, 0), new ItemStack(Material.AIR, 0) };
		private Vector velocity = new Vector(0, 0, 0);

		public StandInPlayer(String name, boolean op, boolean online) {
			this.name = name;
			this.op = op;
			this.online = online;
		}

		public String getName() {
			return name;
		}

		public boolean isOnline() {
			return online;
		}

		/**
		 * Colour codes, a section sign and the character after it, are removed before printing
		 * here.
		 */
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message.replaceAll("\u00A7.", ""));
		}

		public String getDisplayName() {
			return name;
		}

		public World getWorld() {
			return world;
		}

		public Location getLocation() {
			return new Location(world, location.getX(), location.getY(), location.getZ());
		}

		/**
		 * Fixed at 0 here, unlike a Bukkit player's real experience level.
		 */
		public int getLevel() {
			return 0;
		}

		/**
		 * Every player gets the server's default mode here; Bukkit keeps a mode per player.
		 */
		public GameMode getGameMode() {
			return getDefaultGameMode();
		}

		/**
		 * Always loopback, with a port given once per player counting up from 50000, not a real
		 * client address.
		 */
		public InetSocketAddress getAddress() {
			return new InetSocketAddress("127.0.0.1", port);
		}

		public ItemStack getItemInHand() {
			return hand;
		}

		public PlayerInventory getInventory() {
			return new PlayerInventory() {
				public ItemStack getHelmet() {
					return armor[0];
				}

				public ItemStack getChestplate() {
					return armor[1];
				}

				public ItemStack getLeggings() {
					return armor[2];
				}

				public ItemStack getBoots() {
					return armor[3];
				}
			};
		}

		/**
		 * Every permission is granted to ops and refused to everyone else here; Bukkit resolves
		 * each permission's defaults and attachments.
		 */
		public boolean hasPermission(String permission) {
			return op;
		}

		public boolean isOp() {
			return op;
		}

		public float getFallDistance() {
			return fallDistance;
		}

		/**
		 * The effect is only printed, never kept, and the call always returns true.
		 */
		public boolean addPotionEffect(PotionEffect effect) {
			out.println(name + " gets " + effect.getType().getName() + " for " + effect.getDuration() + " ticks, amplifier " + effect.getAmplifier());
			return true;
		}

		/**
		 * Only lowers health, floored at 0, and prints it; unlike Bukkit, no damage event is fired
		 * and zero health does not kill.
		 */
		public void damage(double amount) {
			health = Math.max(0, health - amount);
			out.println(name + " takes " + amount + " damage, health " + health);
		}

		public Vector getVelocity() {
			return new Vector(0, 0, 0).add(velocity);
		}

		public void setVelocity(Vector velocity) {
			this.velocity = velocity;
			out.println(name + " is launched with velocity " + velocity);
		}

		public void playEffect(EntityEffect type) {
			out.println(name + " plays effect " + type);
		}
	}
}
