// Stand-in for Bukkit.
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
	public static String translateAlternateColorCodes(char code, String text) {
		// Keeps the case of the code letter, while Bukkit lowercases it after the section sign.
		return text.replaceAll(Pattern.quote("" + code) + "(?=[0-9a-fk-orxA-FK-ORX])", "§");
	}
}
