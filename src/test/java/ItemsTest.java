/*
 * In the first stage, with all enemy slots freed, STAR spends the equipped item on health and
 * POUND spends item 2 on energy. The test checks the amounts healed and restored, the stock left,
 * the sold-out message and that energy needs the charge skill.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ItemsTest {

    @Test
    public void starHealsWithTheEquippedItemAndPoundRestoresEnergyOnceLearnt() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Game.enterStage();
        Game.clearWave();
        Object game = Game.current();

        Game.set("GameScreen.player.health", new Integer(100));
        Game.press(Game.STAR);
        // 100 + 150 / 4 = 100 + 37 = 137 in integer arithmetic, and the stock drops from 10 to 9.
        assertEquals(100 + 150 / 4, Game.getInt("GameScreen.player.health"));
        assertEquals(9, Game.intOf(Game.item(0), "count"));
        // near full health the potion fills up to the maximum; at full health none is used
        Game.press(Game.STAR);
        // From 137 a second potion stops at the maximum of 150 and the stock falls to 8; a third
        // press at 150 uses none, so 8 remains.
        assertEquals(150, Game.getInt("GameScreen.player.health"));
        Game.press(Game.STAR);
        assertEquals(8, Game.intOf(Game.item(0), "count"));

        // the equipped item is empty
        Game.set("GameCanvas.gameScreen.equippedItem", new Integer(1));
        Game.set("GameScreen.player.health", new Integer(100));
        Game.press(Game.STAR);
        // assertSame checks that the message is the very String held in Strings.itemSoldOut, and
        // health stays at 100.
        assertSame(Game.get("Strings.itemSoldOut"), Game.get(game, "message"));
        assertEquals(100, Game.getInt("GameScreen.player.health"));
        Game.paint();

        // energy needs the charge skill
        Game.set(Game.item(2), "count", new Integer(1));
        Game.set("GameScreen.player.energy", new Integer(50));
        Game.press(Game.POUND);
        // Without chargeReady, POUND leaves energy at 50; with it, energy goes from 50 to 75 and
        // item 2's stock from 1 to 0.
        assertEquals(50, Game.getInt("GameScreen.player.energy"));
        Game.set("GameScreen.player.chargeReady", Boolean.TRUE);
        Game.press(Game.POUND);
        assertEquals(75, Game.getInt("GameScreen.player.energy"));
        assertEquals(0, Game.intOf(Game.item(2), "count"));
        // The message is cleared so that the final assertSame proves this last press set the
        // sold-out message again.
        Game.set(game, "message", "");
        Game.press(Game.POUND);
        assertSame(Game.get("Strings.itemSoldOut"), Game.get(game, "message"));
    }
}
