/*
 * Runs the plugin end to end on the stub server: each test feeds scripted console lines to
 * Server.main and compares everything it prints. Each block event prints allowed or cancelled, and
 * player and action bar messages print with a bracketed name prefix, so the expected text lists
 * them in script order. The restart test relies on plugins/SpotcraftBP/config.yml carrying state
 * from one run to the next, so clean deletes that file before each test.
 */
package me.solbenex.spotcraftbp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.*;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	/**
	 * The output when a non-owner breaks alice's block: the action bar text, then the cancelled
	 * outcome.
	 */
	static final String REFUSED = "[bob action bar] §cOwned by §ealice\ncancelled\n";

	@Before
	public void clean() {
		new File("plugins/SpotcraftBP/config.yml").delete();
	}

	static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(bytes, true, UTF_8));
		// Returns once the scripted input runs out, after onDisable.
		Server.main(null);
		System.setOut(out);
		return bytes.toString(UTF_8);
	}

	@Test
	public void onlyTheOwnerBreaksAPlacedBlock() throws Exception {
		assertEquals("allowed\nallowed\n" + REFUSED.replace("alice", "bobby") + "allowed\nallowed\n",
				run("join bob", "join bobby", "place bobby 1 2 3 STONE", "place bob 1 2 3 STONE", "break bob 1 2 3 STONE", "break bobby 1 2 3 STONE", "break bob 1 2 3 STONE"));
	}

	@Test
	public void fireBurnsOnlyUnprotectedBlocks() throws Exception {
		// Only the spot where the block was placed is protected, so fire at 1 2 4 is allowed.
		assertEquals("allowed\ncancelled\nallowed\n", run("join alice", "place alice 1 2 3 WOOD", "burn 1 2 3 WOOD", "burn 1 2 4 WOOD"));
	}

	@Test
	public void friendsAndPermissionHoldersBreak() throws Exception {
		assertEquals("allowed\n[alice] §aFriend added.\nallowed\nallowed\n[alice] §cFriend removed.\n" + REFUSED + "allowed\n",
				run("join alice", "join bob", "join carl op", "place alice 1 2 3 STONE", "cmd alice friend add bob", "break bob 1 2 3 STONE",
						"place alice 1 2 3 STONE", "cmd alice friend remove bob", "break bob 1 2 3 STONE", "break carl 1 2 3 STONE"));
	}

	@Test
	public void blocksAndFriendsOutliveARestart() throws Exception {
		run("join alice", "join carl", "place alice 1 2 3 STONE", "cmd alice friend add carl");
		// carl was added as a friend in the first run, so only bob is refused and the second add
		// fails.
		assertEquals(REFUSED + "allowed\n[alice] §cThis player is already your friend\n",
				run("join bob", "join carl", "break bob 1 2 3 STONE", "break carl 1 2 3 STONE", "join alice", "cmd alice friend add carl"));
	}

	@Test
	public void friendCommandErrors() throws Exception {
		assertEquals("[alice] §c/friend add/remove [player]\n[alice] §cInvalid Player!\n[alice] §cThis player isnt your friend\n"
				+ "[alice] /friend add|remove <player>\n",
				run("join alice", "join bob", "cmd alice friend bob", "cmd alice friend add zed", "cmd alice friend remove bob",
						"cmd alice friend kick bob", "cmd console friend add bob"));
	}
}
