/*
 * Starts the app, waits for phase 2 and opens the sound choice with soft right, where right and
 * left move the selection between 1 and 0. Soft left then passes through a loading screen in mode
 * 3 to the main menu with the volume at 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void soundChoiceLeadsThroughLoadingToMainMenu() throws Exception {
        Game.start();
        Game.frames(5);
        assertEquals("GameCanvas", Game.canvas().getClass().getName());
        Game.waitInt("phase", 2);
        Game.press(Game.SOFT_RIGHT);
        assertEquals("MenuScreen", Game.screen());
        Game.press(Game.RIGHT);
        assertEquals(1, Game.intOf(Game.current(), "selected"));
        Game.press(Game.LEFT);
        assertEquals(0, Game.intOf(Game.current(), "selected"));
        Game.press(Game.SOFT_LEFT);
        Game.waitScreen("LoadingScreen");
        assertEquals(3, Game.intOf(Game.current(), "mode"));
        Game.waitScreen("MainMenu");
        assertEquals(0, Game.getInt("Music.volume"));
    }
}
