/*
 * With only 20 gold, trying to buy in the shop sets notEnough and offers a top-up. Sending it must
 * end in payState 2 with gold unchanged. Retry returns to the offer and back returns to the shop
 * menu. A paid answer is then built directly through reflection; it must add 1000 gold, set
 * payState 1 and save the result.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;

import org.junit.Test;

public class TopUpTest {

    @Test
    public void shortOfGoldTheTopUpIsSentAndTheUnpaidAnswerOffersRetry() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        final Object shop = Game.current();
        Game.set("GameScreen.gold", new Integer(20));
        Game.press(Game.SOFT_RIGHT);
        Game.press(Game.FIRE);
        Game.press(Game.FIRE);
        assertTrue(((Boolean) Game.get(shop, "notEnough")).booleanValue());
        Game.paint();

        Game.press(Game.FIRE);
        Game.waitFor("the send error", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.intOf(shop, "payState") == 2;
            }
        });
        assertTrue(!((Boolean) Game.get(shop, "notEnough")).booleanValue());
        assertEquals(20, Game.getInt("GameScreen.gold"));
        Game.paint();
        // the "sending" screen, as it stands while the message goes out
        Game.set(shop, "payState", new Integer(-1));
        Game.paint();
        Game.set(shop, "payState", new Integer(2));

        // retry goes back to the offer; back returns to the shop
        Game.press(Game.FIRE);
        assertEquals(0, Game.intOf(shop, "payState"));
        assertTrue(((Boolean) Game.get(shop, "notEnough")).booleanValue());
        Game.press(Game.SOFT_RIGHT);
        assertTrue(((Boolean) Game.get(shop, "mainMenuOpen")).booleanValue());

        // a paid answer, which only a test can give: 1000 gold, saved
        Constructor paid = Game.type("MenuCallback").getDeclaredConstructor(new Class[] {Game.type("ShopMenuScreen")});
        paid.setAccessible(true);
        Object callback = paid.newInstance(new Object[] {shop});
        Game.call(callback, "call");
        // 20 gold plus the paid 1000 gives 1020.
        assertEquals(1020, Game.getInt("GameScreen.gold"));
        assertEquals(1, Game.intOf(shop, "payState"));
        Game.paint();
        // After zeroing gold, a reload giving 1020 shows that the callback saved it.
        Game.set("GameScreen.gold", new Integer(0));
        Game.type("GameAssets").getMethod("loadGame", new Class[0]).invoke(null, new Object[0]);
        assertEquals(1020, Game.getInt("GameScreen.gold"));
    }
}
