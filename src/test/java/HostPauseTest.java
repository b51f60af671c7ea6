/*
 * Calls the MIDlet's pauseApp and startApp through the emulator bridge and uses the main menu's
 * backdrop scroll to tell whether the game is still advancing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class HostPauseTest {

    @Test
    public void pauseAppFreezesTheGameAndStartAppResumesIt() throws Exception {
        Game.toMenu();
        Object menu = Game.current();
        MIDletBridge.getMIDletAccess().pauseApp();
        assertTrue(Game.getBool("GameCanvas.paused"));
        // The first sleep lets a frame already under way finish before the baseline is read; after
        // that, scrollX must stay put for 300 ms.
        Thread.sleep(100);
        int scroll = Game.intOf(menu, "scrollX");
        Thread.sleep(300);
        assertEquals(scroll, Game.intOf(menu, "scrollX"));

        MIDletBridge.getMIDletAccess().startApp();
        Game.frames(3);
        // Three frames after startApp the scroll has moved on again.
        assertTrue(Game.intOf(menu, "scrollX") != scroll);
    }
}
