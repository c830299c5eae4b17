// Stand-in for TitleManager.
package io.puharesource.mc.titlemanager.api;

import org.bukkit.entity.Player;

public record ActionbarTitleObject(String text) {
	/**
	 * Prints to standard output instead of showing an action bar to the player.
	 */
	public void send(Player player) {
		System.out.println("[" + player.getName() + " action bar] " + text);
	}
}
