/*
 * Runs the whole plug-in lifecycle once: it captures System.out, starts a fresh server, checks the
 * enable log line and the command executor, opens the editor, renames the stand through chat, then
 * stops the server and checks the disable log line.
 */
package net.velmetro.armorstandedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;

class ArmorstandEditTest extends PluginTest {

    @Test
    void loadsThroughPluginYmlWiresCommandAndListenersAndUnloads() throws ReflectiveOperationException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Auto-flush makes each log line reach the buffer at once; the finally block restores the
        // console for later tests.
        System.setOut(new PrintStream(out, true));
        try {
            // Calling startServer again replaces the server, player and stand from the @BeforeEach
            // run so that the enable message falls inside the capture.
            startServer();
            assertTrue(out.toString().contains("ArmorstandEdit has been enabled!"));
            assertInstanceOf(ASECommand.class, ArmorstandEdit.getInstance().getCommand("armorstandedit").getExecutor());

            alex.performCommand("armorstandedit");
            use(1);
            assertEquals("\u00A78Editor: Unnamed!", alex.getOpenInventory().getTitle());
            assertTrue(click(10, ClickType.LEFT).isCancelled());
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(alex, "Bob");
            server.getPluginManager().callEvent(chat);
            assertTrue(chat.isCancelled());
            // The rename only lands one tick after the chat event, so the tick is needed before
            // the name is checked.
            server.getScheduler().tick(1);
            assertEquals("Bob", stand.getCustomName());

            server.stop();
            assertTrue(out.toString().contains("ArmorstandEdit has been disabled!"));
        } finally {
            System.setOut(console);
        }
    }
}
