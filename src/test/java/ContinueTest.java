import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContinueTest {

    @Test
    public void continueBringsBackTheSaveOrSaysThereIsNone() throws Exception {
        Game.toMenu();
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        assertSame(Game.get("Strings.noDataLabel"), Game.get(Game.current(), "message"));

        Game.press(Game.LEFT);
        Game.newGameToMap();
        // progress made in play, saved from the map menu
        Game.set("GameScreen.player.level", new Integer(6));
        Game.set("GameScreen.player.chargeReady", Boolean.TRUE);
        Game.set("GameScreen.gold", new Integer(1234));
        ((boolean[]) Game.get("GameScreen.stageCleared"))[0] = true;
        Game.set(Game.item(1), "count", new Integer(40));
        Game.press(Game.SOFT_RIGHT);
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        assertSame(Game.get("Strings.saveSuccess"), Game.get(Game.current(), "message"));
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        Game.waitScreen("DialogScreen");
        Game.press(Game.FIRE);
        Game.waitMenu();

        // the game in memory moves on, then Continue restores the save
        Game.set("GameScreen.player.level", new Integer(1));
        Game.set("GameScreen.player.chargeReady", Boolean.FALSE);
        Game.set("GameScreen.gold", new Integer(0));
        ((boolean[]) Game.get("GameScreen.stageCleared"))[0] = false;
        Game.press(Game.RIGHT);
        Game.press(Game.FIRE);
        Game.waitScreen("ShopMenuScreen");
        assertEquals(6, Game.getInt("GameScreen.player.level"));
        assertTrue(Game.getBool("GameScreen.player.chargeReady"));
        assertEquals(1234, Game.getInt("GameScreen.gold"));
        assertEquals(10, Game.intOf(Game.item(0), "count"));
        assertEquals(40, Game.intOf(Game.item(1), "count"));
        // the item with the larger stock is equipped
        assertEquals(1, Game.getInt("GameCanvas.gameScreen.equippedItem"));
        // the first stage's boss stays beaten, so the map lets the hero on to stage 2
        Game.press(Game.RIGHT);
        assertEquals(1, Game.intOf(Game.current(), "stage"));
    }
}
