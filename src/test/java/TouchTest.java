import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TouchTest {

    @Test
    public void tapsActAsSoftKeysSelectRowsAndMoveOnTheMap() throws Exception {
        Game.start();
        Game.waitInt("phase", 2);
        // a tap above the bottom bar toggles the sound choice, one on its left picks it
        Game.tap(120, 100);
        assertEquals(1, Game.intOf(Game.current(), "selected"));
        Game.tap(20, 305);
        Game.waitMenu();
        Object menu = Game.current();

        Game.tap(190, 300);
        Game.frames(2);
        assertEquals(1, Game.intOf(menu, "selected"));
        Game.tap(50, 300);
        Game.frames(2);
        assertEquals(0, Game.intOf(menu, "selected"));
        Game.tap(120, 300);
        Game.waitScreen("SplashScreen");
        Game.tap(120, 305);
        Game.waitScreen("ShopMenuScreen");
        Object map = Game.current();

        // the second stage is out of reach until the first boss falls
        Game.tap(80, 230);
        assertEquals(0, Game.intOf(map, "stage"));
        ((boolean[]) Game.get("GameScreen.stageCleared"))[0] = true;
        Game.tap(80, 230);
        assertEquals(1, Game.intOf(map, "stage"));
        Game.tap(30, 100);
        assertEquals(0, Game.intOf(map, "stage"));

        // the right of the bar opens the map menu; a first tap on a row selects it, a second acts
        Game.tap(220, 305);
        assertTrue(((Boolean) Game.get(map, "subMenuOpen")).booleanValue());
        Game.tap(100, 145);
        assertEquals(1, Game.intOf(map, "menuIndex"));
        assertSame("", Game.get(map, "message"));
        Game.tap(100, 145);
        assertSame(Game.get("Strings.saveSuccess"), Game.get(map, "message"));
    }
}
