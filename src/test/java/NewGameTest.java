/*
 * Drives a new game from the main menu through the intro story to the world map and checks the
 * starting values. It then alters gold, the hero's max health and the equipped item, returns to
 * the main menu and starts again, answering the data-loss prompt. Afterwards the starting gold and
 * equipment must be back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewGameTest {

    @Test
    public void newGameTellsTheIntroThenOpensTheMapAndAsksBeforeWipingASave() throws Exception {
        Game.toMenu();
        Game.press(Game.FIRE);
        Game.waitScreen("SplashScreen");
        Object story = Game.current();
        // The intro starts on choice 0 and shows the intro story array itself, compared by
        // identity rather than by content.
        assertEquals(0, Game.intOf(story, "choice"));
        assertSame(Game.get("Strings.introStory"), Game.get(story, "lines"));
        int textY = Game.intOf(story, "textY");
        // Three frames with no key must lower textY, so the text scrolls up on its own.
        Game.frames(3);
        assertTrue(Game.intOf(story, "textY") < textY);
        Game.press(Game.FIRE);
        Game.waitScreen("ShopMenuScreen");
        assertEquals(0, Game.intOf(Game.current(), "stage"));
        assertEquals(1, Game.getInt("GameScreen.player.level"));
        assertEquals(300, Game.getInt("GameScreen.gold"));
        assertEquals(10, Game.intOf(((Object[]) Game.get("GameScreen.items"))[0], "count"));

        // a saved game with a stronger hero and item 1 equipped: back to the menu, where a new
        // game now asks first
        Game.set("GameScreen.gold", new Integer(77));
        Game.set("GameScreen.player.maxHealth", new Integer(400));
        Game.set("GameCanvas.gameScreen.equippedItem", new Integer(1));
        // This key sequence must end at the menu prompt, and soft left on that prompt must return
        // to the main menu.
        Game.press(Game.SOFT_RIGHT);
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);
        Game.waitDialog("menuPrompt");
        Game.press(Game.SOFT_LEFT);
        Game.waitMenu();
        Game.press(Game.FIRE);
        Game.waitDialog("dataLossPrompt");
        // Soft right on the data-loss prompt must go on with the new game, because the intro
        // follows it.
        Game.press(Game.SOFT_RIGHT);
        Game.waitMenu();
        Game.press(Game.FIRE);
        Game.waitScreen("DialogScreen");
        Game.press(Game.FIRE);
        Game.waitScreen("SplashScreen");
        assertEquals(300, Game.getInt("GameScreen.gold"));
        assertEquals(0, Game.getInt("GameCanvas.gameScreen.equippedItem"));
        // Item 0 restores a quarter of the fresh hero's max health with integer division: a
        // maxHealth of 130 gives 32, dropping the remainder.
        assertEquals(Game.getInt("GameScreen.player.maxHealth") * 25 / 100, Game.intOf(Game.item(0), "hpRestore"));
    }
}
