// Stand-in for Bukkit.
package org.bukkit.command;

public class Command {
	/**
	 * Sent as is when onCommand returns false, while Bukkit replaces <command> in it with the
	 * label.
	 */
	public String usage;
	public CommandExecutor executor;

	public Command(String usage) {this.usage = usage;}

	public void setExecutor(CommandExecutor executor) {this.executor = executor;}
}
