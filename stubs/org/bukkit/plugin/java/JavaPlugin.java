// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.LinkedHashMap;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	public Path folder;
	private YamlConfiguration config;

	private Path file() {return folder.resolve("config.yml");}

	public void onEnable() {}
	public void onDisable() {}

	public void saveDefaultConfig() {
		try {
			Files.createDirectories(folder);
			if(Files.notExists(file()))
				Files.copy(getClass().getResourceAsStream("/config.yml"), file());
		} catch(IOException e) {throw new UncheckedIOException(e);}
	}

	public void reloadConfig() {
		config = new YamlConfiguration();
		try {
			config.putAll(new Yaml().load(Files.readString(file())));
		} catch(IOException e) {throw new UncheckedIOException(e);}
	}

	public void saveConfig() {
		try {
			Files.writeString(file(), new Yaml().dump(new LinkedHashMap<>(config)));
		} catch(IOException e) {throw new UncheckedIOException(e);}
	}

	/**
	 * Returns null until reloadConfig runs, while Bukkit loads the config on the first call.
	 */
	public YamlConfiguration getConfig() {return config;}
	public Server getServer() {return Bukkit.server;}
	public Command getCommand(String name) {return getServer().commands.get(name);}
}
