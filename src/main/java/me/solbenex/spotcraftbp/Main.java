/*
 * Protects placed blocks by recording each one, with its placer, as a string in the plugin config,
 * and lets players grant break rights through per-player friend lists edited by the friend
 * command. Placing records a block, breaking checks the record against the breaker's permission,
 * ownership and the owner's friend list, and burning of any recorded block is cancelled. Every
 * change writes the config straight to disk.
 */
package me.solbenex.spotcraftbp;

import io.puharesource.mc.titlemanager.api.ActionbarTitleObject;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockBurnEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener, CommandExecutor {
	public void onEnable() {
		init();
	}
	
	public void onDisable() {
		saveConfig();
	}

	/**
	 * saveDefaultConfig only writes the bundled config when none exists; the reload then makes
	 * getConfig read that file before any handler runs.
	 */
	private void init() {
		saveDefaultConfig();
		reloadConfig();
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("friend").setExecutor(this);
	}

	// Protected blocks are stored as "x/y/z/TYPE/owner" entries in the "Blocks" list
	public void addBlock(Block block, Player player) {
		// A missing list is seeded with one empty entry, which never matches a block prefix.
		if(getConfig().get("Blocks") == null) {
			List<String> list = new ArrayList<>();
			list.add("");
			getConfig().set("Blocks", list);
			saveConfig();
		}
		
		// Skipping an already recorded location keeps one entry per block, so placing STONE at
		// 10/64/-5 as Builder adds "10/64/-5/STONE/Builder" once.
		if(!isProtected(block)) {
			List<String> blocks = getConfig().getStringList("Blocks");
			blocks.add(block.getX() + "/" + block.getY() + "/" + block.getZ() + "/" + block.getType().toString() + "/" + player.getName());
			getConfig().set("Blocks", blocks);
			saveConfig();
		}
	}

	public boolean removeBlock(Block block) {
		boolean success = false;
		for(String b : getConfig().getStringList("Blocks")) {
			// Matching only the coordinate and type prefix removes the entry whatever owner it
			// names; every matching entry is removed and saved, and the result is true if any was.
			if(b.startsWith(block.getX() + "/" + block.getY() + "/" + block.getZ() + "/" + block.getType().toString())) {
				List<String> blocks = getConfig().getStringList("Blocks");
				blocks.remove(b);
				getConfig().set("Blocks", blocks);
				saveConfig();
				success = true;
			}
		}
		return success;
	}

	public boolean ownsBlock(Block block, Player player) {
		boolean success = false;
		for(String b : getConfig().getStringList("Blocks")) {
			// Needs the full string including the player name, so only the recorded placer passes.
			if(b.equals(block.getX() + "/" + block.getY() + "/" + block.getZ() + "/" + block.getType().toString() + "/" + player.getName())) {
				success = true;
			}
		}
		return success;
	}

	public boolean isProtected(Block block) {
		boolean success = false;
		for(String b : getConfig().getStringList("Blocks")) {
			if(b.startsWith(block.getX() + "/" + block.getY() + "/" + block.getZ() + "/" + block.getType().toString())) {
				success = true;
			}
		}
		return success;
	}

	public String getOwner(Block block) {
		if(!isProtected(block))
			return "[Block not protected]";
		String owner = "[Owner not found!]";
		// Takes the fifth slash-separated field of the last matching entry;
		// "10/64/-5/STONE/Builder" gives "Builder".
		for(String b : getConfig().getStringList("Blocks")) {
			if(b.startsWith(block.getX() + "/" + block.getY() + "/" + block.getZ() + "/" + block.getType().toString())) {
				owner = b.split("/")[4];
			}
		}
		return owner;
	}
	
	public boolean isFriend(Player player, Player friend) {
		// Each player's friends live under a key of the player's name followed by "Friends".
		return getConfig().getStringList(player.getName() + "Friends").contains(friend.getName());
	}
	
	public void addFriend(Player player, Player friend) {
		if(isFriend(player, friend))
			return;
		
		List<String> list = getConfig().getStringList(player.getName() + "Friends");
		list.add(friend.getName());
		getConfig().set(player.getName() + "Friends", list);
		saveConfig();
	}
	
	public void removeFriend(Player player, Player friend) {
		if(!isFriend(player, friend))
			return;
		
		List<String> list = getConfig().getStringList(player.getName() + "Friends");
		list.remove(friend.getName());
		getConfig().set(player.getName() + "Friends", list);
		saveConfig();
	}

	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		addBlock(e.getBlock(), e.getPlayer());
	}

	@EventHandler
	public void onBlockRemove(BlockBreakEvent e) {
		if(!isProtected(e.getBlock())) {
			return;
		}
		String owner = getOwner(e.getBlock());
		// A break is allowed for holders of spotcraftbp.break, the recorded owner, or anyone in
		// the owner's friend list, and the record is then dropped; otherwise the break is
		// cancelled and the configured message, with {OWNER} filled in, goes to the action bar.
		if(e.getPlayer().hasPermission("spotcraftbp.break") || ownsBlock(e.getBlock(), e.getPlayer()) || getConfig().getStringList(owner + "Friends").contains(e.getPlayer().getName())) {
			removeBlock(e.getBlock());
		}else {
			e.setCancelled(true);
			new ActionbarTitleObject(ChatColor.translateAlternateColorCodes('&', getConfig().getString("ProtectedBlock-Message").replace("{OWNER}", owner))).send(e.getPlayer());
		}
	}

	@EventHandler
	public void onBlockBurn(BlockBurnEvent e) {
		if(isProtected(e.getBlock())) {
			e.setCancelled(true);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Senders that are not players get no reply.
		if(!(sender instanceof Player)) {return true;}
		if(args.length != 2) {
			sender.sendMessage("§c/friend add/remove [player]");
			return true;
		}
		// The target must be online, since friends are looked up through a live Player.
		if(Bukkit.getPlayer(args[1]) == null) {
			sender.sendMessage("§cInvalid Player!");
			return true;
		}
		if(args[0].equalsIgnoreCase("remove")){
			if(!isFriend((Player)sender, Bukkit.getPlayer(args[1]))) {
				sender.sendMessage("§cThis player isnt your friend");
				return true;
			}else {
				removeFriend((Player)sender, Bukkit.getPlayer(args[1]));
				sender.sendMessage("§cFriend removed.");
				return true;
			}
		}
		if(args[0].equalsIgnoreCase("add")){
			if(isFriend((Player)sender, Bukkit.getPlayer(args[1]))) {
				sender.sendMessage("§cThis player is already your friend");
				return true;
			}else {
				addFriend((Player)sender, Bukkit.getPlayer(args[1]));
				sender.sendMessage("§aFriend added.");
				return true;
			}
		}
		
		// Returning false for an unknown subcommand makes Bukkit show the command's usage.
		return false;
	}
}
