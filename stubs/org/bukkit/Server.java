// Stand-in for the Bukkit server.
package org.bukkit;

import java.nio.file.Path;
import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	Map<String, Player> players = new HashMap<>();
	public Map<String, Command> commands = new HashMap<>();
	private List<Listener> listeners = new ArrayList<>();

	public Server getPluginManager() {return this;}
	public void registerEvents(Listener listener, JavaPlugin plugin) {listeners.add(listener);}

	/**
	 * Unlike Bukkit, replays join, cmd, place, break and burn lines from standard input against
	 * the plugin named in plugin.yml.
	 */
	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		Map yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getConstructor().newInstance();
		plugin.folder = Path.of("plugins", (String) yml.get("name"));
		((Map<String, Map<String, String>>) yml.get("commands")).forEach((name, c) -> server.commands.put(name, new Command(c.get("usage"))));
		plugin.onEnable();
		Scanner console = new Scanner(System.in);
		while(console.hasNextLine()) {
			String[] w = console.nextLine().split(" ");
			if(w[0].equals("join")) {
				server.players.put(w[1], new Player(w[1], w.length > 2));
			}else if(w[0].equals("cmd")) {
				CommandSender sender = w[1].equals("console") ? System.out::println : server.players.get(w[1]);
				Command command = server.commands.get(w[2]);
				if(!command.executor.onCommand(sender, command, w[2], Arrays.copyOfRange(w, 3, w.length)))
					sender.sendMessage(command.usage);
			}else if(w.length > 4) {
				int i = w.length - 4;
				BlockEvent event = i == 1 ? new BlockBurnEvent() : w[0].equals("place") ? new BlockPlaceEvent() : new BlockBreakEvent();
				event.block = new Block(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]), w[i + 3]);
				event.player = server.players.get(w[1]);
				server.call(event);
			}
		}
		plugin.onDisable();
	}

	/**
	 * Picks handlers by exact parameter class, without Bukkit's priorities or ignoreCancelled.
	 */
	private void call(BlockEvent event) throws Exception {
		for(Listener listener : listeners)
			for(var method : listener.getClass().getMethods())
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass())
					method.invoke(listener, event);
		System.out.println(event.cancelled ? "cancelled" : "allowed");
	}
}
