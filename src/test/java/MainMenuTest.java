/*
 * Checks the main menu once its curtains have opened: the top curtain's position, a scrolling
 * backdrop from one of the first four levels, and bobbing arrows. It also checks that the
 * selection cycles through five items, wrapping both ways, and that the logo's sparkle advances.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void curtainsOpenItemsCycleArrowsBobAndLogoSparkles() throws Exception {
        Game.toMenu();
        final Object menu = Game.current();
        assertEquals(20, Game.intOf(menu, "topCurtain"));
        // the backdrop is one of the first four levels, scrolling
        assertTrue(Game.getInt("GameScreen.levelId") <= 3);
        int scroll = Game.intOf(menu, "scrollX");
        int bob = Game.intOf(menu, "bobOffset");
        // Three frames later both the backdrop scroll and the arrows' bob offset have changed.
        Game.frames(3);
        assertTrue(Game.intOf(menu, "scrollX") != scroll);
        assertTrue(Game.intOf(menu, "bobOffset") != bob);

        int[] seen = new int[5];
        for (int i = 0; i < 5; i++) {
            Game.press(Game.RIGHT);
            seen[i] = Game.intOf(menu, "selected");
        }
        // Five RIGHT presses from item 0 give 1 to 4 and then wrap to 0; LEFT from 0 wraps to 4.
        assertEquals("[1, 2, 3, 4, 0]", java.util.Arrays.toString(seen));
        Game.press(Game.LEFT);
        assertEquals(4, Game.intOf(menu, "selected"));

        // sparkIndex is polled, within Game.waitFor's 20 second limit, until it rises above 0.
        Game.waitFor("the spark", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.intOf(menu, "sparkIndex") > 0;
            }
        });
    }
}
