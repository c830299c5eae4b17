// Stand-in for Bukkit.
package org.bukkit.configuration.file;

import java.util.*;

public class YamlConfiguration extends LinkedHashMap<String, Object> {
	/**
	 * Keys are flat map entries, while Bukkit treats dots in a key as nested sections.
	 */
	public void set(String key, Object value) {put(key, value);}
	public String getString(String key) {return (String) get(key);}
	public List<String> getStringList(String key) {return new ArrayList<>((List<String>) getOrDefault(key, List.of()));}
}
