// Stand-in for Bukkit.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
	public static Server server;

	/**
	 * Exact, case-sensitive lookup, while Bukkit also matches a name prefix ignoring case.
	 */
	public static Player getPlayer(String name) {return server.players.get(name);}
}
