/*
 * Picks exit on the main menu, refuses the prompt with the right soft key and checks that the game
 * keeps running. It then asks again, accepts with the left soft key and waits for
 * GameCanvas.running to turn false.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitAsksThenEndsTheMidlet() throws Exception {
        Game.toMenu();
        Game.press(Game.LEFT);
        Game.press(Game.FIRE);
        Game.waitDialog("exitPrompt");
        Game.press(Game.SOFT_RIGHT);
        Game.waitScreen("MainMenu");
        assertTrue(Game.getBool("GameCanvas.running"));
        // The menu takes keys only once its curtains have opened, at bottomCurtain 300.
        Game.waitInt("bottomCurtain", 300);
        Game.press(Game.FIRE);
        Game.waitScreen("DialogScreen");
        // Only the key-down is sent, because Game.press waits for painted frames that may not come
        // once the game loop stops.
        Game.down(Game.SOFT_LEFT);
        Game.waitFor("the game loop to stop", new Game.Check() {
            public boolean ok() throws Exception {
                return !Game.getBool("GameCanvas.running");
            }
        });
        assertFalse(Game.getBool("GameCanvas.running"));
    }
}
