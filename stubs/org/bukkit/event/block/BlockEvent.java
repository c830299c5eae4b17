// Stand-in for Bukkit.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public class BlockEvent {
	public Block block;
	public Player player;
	public boolean cancelled;

	public Block getBlock() {return block;}
	/**
	 * Bukkit declares getPlayer only on the place and break events, not on every block event.
	 */
	public Player getPlayer() {return player;}
	public void setCancelled(boolean cancelled) {this.cancelled = cancelled;}
}
