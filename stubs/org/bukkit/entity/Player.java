// Stand-in for Bukkit.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public record Player(String getName, boolean op) implements CommandSender {
	/**
	 * Returns the op flag for any permission, ignoring permission defaults and grants that Bukkit
	 * checks.
	 */
	public boolean hasPermission(String permission) {return op;}

	public void sendMessage(String message) {
		System.out.println("[" + getName + "] " + message);
	}
}
