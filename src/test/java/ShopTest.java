import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShopTest {

    private static Object shop;

    private static void message(String name) throws Exception {
        assertSame(name, Game.get("Strings." + name), Game.get(shop, "message"));
        Game.paint();
        Game.set(shop, "message", "");
    }

    @Test
    public void mapMenuShopEquipsBuysAndSaves() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        shop = Game.current();
        // at the last stage, so that the camera has scrolled
        boolean[] beaten = (boolean[]) Game.get("GameScreen.stageCleared");
        for (int i = 0; i < 4; i++) {
            beaten[i] = true;
            Game.press(Game.RIGHT);
        }
        Game.frames(60);
        assertTrue(Game.getInt("GameScreen.cameraX") > 0);
        Game.press(Game.SOFT_RIGHT);
        assertTrue(((Boolean) Game.get(shop, "subMenuOpen")).booleanValue());
        Game.press(Game.FIRE);
        assertTrue(((Boolean) Game.get(shop, "mainMenuOpen")).booleanValue());
        // the item's name, price and stock are centred on the screen, in the shop's panel
        int[] rows = new int[240 * 50];
        Game.paint().getRGB(rows, 0, 240, 0, Game.intOf(shop, "menuTopBase") + 65, 240, 50);
        int left = 240, right = 0;
        for (int i = 0; i < rows.length; i++) {
            if (rows[i] == 0xFFFFFFFF) {
                left = Math.min(left, i % 240);
                right = Math.max(right, i % 240);
            }
        }
        assertEquals(120, (left + right) / 2, 10);

        // equip: item 0 is already in use, item 1 is equipped
        Game.press(Game.SOFT_LEFT);
        message("equipInUse");
        Game.press(Game.RIGHT);
        Game.press(Game.SOFT_LEFT);
        message("equipSuccess");
        assertEquals(1, Game.getInt("GameCanvas.gameScreen.equippedItem"));

        // buy two of item 1 at 73 gold each
        Game.press(Game.FIRE);
        assertTrue(((Boolean) Game.get(shop, "buying")).booleanValue());
        assertEquals(1, Game.intOf(shop, "quantity"));
        Game.press(Game.UP);
        assertEquals(2, Game.intOf(shop, "quantity"));
        Game.paint();
        Game.press(Game.FIRE);
        assertEquals(300 - 2 * 73, Game.getInt("GameScreen.gold"));
        assertEquals(2, Game.intOf(Game.item(1), "count"));
        message("buySuccess");
        // the purchase was saved
        Game.set("GameScreen.gold", new Integer(0));
        assertTrue(((Boolean) Game.type("GameAssets").getMethod("loadGame", new Class[0]).invoke(null, new Object[0])).booleanValue());
        assertEquals(154, Game.getInt("GameScreen.gold"));

        // confirming nothing, after a purchase, asks for a quantity
        Game.press(Game.FIRE);
        message("noQuantityMessage");

        // a full stock of 999 cannot grow
        Game.press(Game.SOFT_RIGHT);
        Game.set(Game.item(0), "count", new Integer(999));
        Game.press(Game.FIRE);
        assertTrue(!((Boolean) Game.get(shop, "buying")).booleanValue());
        message("cannotBuyMore");

        // back to the map menu; save; save and exit asks, and no returns to the map
        Game.press(Game.SOFT_RIGHT);
        assertTrue(((Boolean) Game.get(shop, "subMenuOpen")).booleanValue());
        Game.press(Game.DOWN);
        // the message shows its full time, whatever the count stood at
        Game.set(shop, "messageTimer", new Integer(30));
        Game.press(Game.FIRE);
        Game.frames(3);
        message("saveSuccess");
        Game.press(Game.UP);
        Game.press(Game.FIRE);
        assertTrue(((Boolean) Game.get(shop, "mainMenuOpen")).booleanValue());
        Game.press(Game.SOFT_RIGHT);
        Game.press(Game.UP);
        Game.press(Game.FIRE);
        Game.waitDialog("exitPrompt");
        Game.press(Game.SOFT_RIGHT);
        Game.waitScreen("ShopMenuScreen");
    }
}
