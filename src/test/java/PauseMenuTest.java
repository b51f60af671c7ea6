/*
 * Enters the first stage and works through the pause menu's rows: the equip submenu, save, a
 * declined save and exit, and back to the map, first declined and then accepted. After the map
 * loads, reloading the record must give the saved gold rather than a value set later, and the
 * stage must open again. The helpers read the shared static game field, so they only work once it
 * is set.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseMenuTest {

    /**
     * Set from Game.current() once the stage screen is open; row and message both read it.
     */
    private static Object game;

    /**
     * Presses down up to four times until menuCursor equals row, then fires. The bound stops a
     * cursor that never reaches row from looping, and the assertion then fails.
     */
    private static void row(int row) throws Exception {
        for (int i = 0; i < 4 && Game.intOf(game, "menuCursor") != row; i++) {
            Game.press(Game.DOWN);
        }
        assertEquals(row, Game.intOf(game, "menuCursor"));
        Game.press(Game.FIRE);
    }

    /**
     * The message must be the very Strings constant, compared by identity. Clearing it afterwards
     * keeps a later check from passing on a leftover message.
     */
    private static void message(String name) throws Exception {
        assertSame(name, Game.get("Strings." + name), Game.get(game, "message"));
        Game.set(game, "message", "");
    }

    @Test
    public void pauseMenuEquipsSavesAndLeavesForTheMap() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Game.enterStage();
        game = Game.current();
        Game.press(Game.SOFT_RIGHT);
        assertTrue(Game.getBool("GameScreen.menuOpen"));
        assertTrue(Game.getBool("GameScreen.paused"));
        Game.paint();

        // the equip submenu
        row(0);
        assertTrue(Game.getBool("GameScreen.submenuOpen"));
        Game.paint();
        // Right then fire equips item 1. A second fire must leave item 0 equipped, and a third
        // must report that the item is already in use.
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        assertEquals(1, Game.intOf(game, "equippedItem"));
        message("equipSuccess");
        Game.press(Game.FIRE);
        assertEquals(0, Game.intOf(game, "equippedItem"));
        Game.press(Game.FIRE);
        message("equipInUse");
        Game.press(Game.SOFT_RIGHT);
        assertTrue(Game.getBool("GameScreen.menuOpen"));

        row(1);
        message("saveSuccess");

        // save and exit, declined
        row(3);
        Game.waitDialog("exitPrompt");
        Game.press(Game.SOFT_RIGHT);
        Game.waitScreen("GameScreen");

        // back to the map: declined keeps the menu open, accepted loads the map
        // declining save and exit resumes play; the menu opens again
        assertTrue(!Game.getBool("GameScreen.paused"));
        Game.press(Game.SOFT_RIGHT);
        // Gold is raised after the save on row 1, so the reload below can show that the record
        // kept 300 and not 555.
        Game.set("GameScreen.gold", new Integer(555));
        row(2);
        Game.waitDialog("mapPrompt");
        Game.press(Game.SOFT_RIGHT);
        Game.waitScreen("GameScreen");
        assertTrue(Game.getBool("GameScreen.menuOpen"));
        row(2);
        Game.waitScreen("DialogScreen");
        Game.press(Game.FIRE);
        Game.waitScreen("LoadingScreen");
        Game.waitScreen("ShopMenuScreen");
        Game.frames(2);
        Game.paint();
        // the record kept what was saved, not what changed since
        Game.type("GameAssets").getMethod("loadGame", new Class[0]).invoke(null, new Object[0]);
        assertEquals(300, Game.getInt("GameScreen.gold"));

        // and the stage can be entered again
        Game.enterStage();
        Game.paint();
    }
}
