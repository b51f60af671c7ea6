/*
 * Opens help from the main menu's third item, through LoadingScreen in mode 4 into IntroScene. It
 * turns pages with the arrows, wrapping at both ends, checks which effect kinds each page puts in
 * the effects pool, and leaves with the right soft key.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class HelpTest {

    @Test
    public void helpPagesAnimateTurnWithWrapAroundAndGoBack() throws Exception {
        Game.toMenu();
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        Game.waitScreen("LoadingScreen");
        // Mode 4 is read while the loading screen is still current, before IntroScene replaces it.
        assertEquals(4, Game.intOf(Game.current(), "mode"));
        Game.waitScreen("IntroScene");
        final Object help = Game.current();
        assertEquals(0, Game.intOf(help, "state"));
        // the hero walks through stand, run and jump on the first page
        Game.waitFor("the jump", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.intOf(help, "animPhase") == 2;
            }
        });

        // LEFT on page 0 wraps round to page 3, whose healing effect is kind 17.
        Game.press(Game.LEFT);
        assertEquals(3, Game.intOf(help, "state"));
        Game.waitFor("the healing effect", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.inUse("effects", "kind", 17) > 0;
            }
        });
        Game.press(Game.RIGHT);
        assertEquals(0, Game.intOf(help, "state"));
        // Turning from page 3 back to page 0 leaves no kind 17 effect in use.
        assertEquals(0, Game.inUse("effects", "kind", 17));
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        // Two more RIGHT presses from page 0 reach page 2, which shows kind 14 effects.
        assertEquals(2, Game.intOf(help, "state"));
        Game.waitFor("the charge effect", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.inUse("effects", "kind", 14) > 0;
            }
        });

        Game.press(Game.SOFT_RIGHT);
        Game.waitScreen("MainMenu");
    }
}
