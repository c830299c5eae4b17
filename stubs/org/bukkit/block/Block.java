// Stand-in for Bukkit.
package org.bukkit.block;

public record Block(int getX, int getY, int getZ, String getType) {}
