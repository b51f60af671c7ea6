/*
 * Saves a set of distinct values from the pause menu and reads back the raw record, which must be
 * 70 bytes. It then overwrites every saved value with something else, calls loadGame and checks
 * that each value returns exactly. The fields covered are the hero's stats and charge flag, gold,
 * the NPC's alive flag, the cleared stages and three item counts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class SaveLoadTest {

    /**
     * Each field gets 1000 + 7 * index, so no two match: level 1000, experience 1007, up to
     * jumpPower 1056.
     */
    private static final String[] PLAYER = {"level", "experience", "expToNextLevel", "maxHealth", "health",
        "maxEnergy", "energy", "attackPower", "jumpPower"};

    @Test
    public void progressGoesToTheRecordStoreAndComesBackExactly() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Game.enterStage();
        Game.clearWave();
        for (int i = 0; i < PLAYER.length; i++) {
            Game.set("GameScreen.player." + PLAYER[i], new Integer(1000 + i * 7));
        }
        Game.set("GameScreen.gold", new Integer(70000));
        Game.set("GameScreen.player.chargeReady", Boolean.TRUE);
        Game.set("GameScreen.npc.alive", Boolean.FALSE);
        // The same array is changed in place both times, and the final check reads this reference.
        // The test therefore relies on loadGame writing into it.
        boolean[] beaten = (boolean[]) Game.get("GameScreen.stageCleared");
        beaten[0] = true;
        beaten[3] = true;
        for (int i = 0; i < 3; i++) {
            // Item counts 997, 996 and 995, each distinct from the others.
            Game.set(Game.item(i), "count", new Integer(997 - i));
        }
        // saved from the pause menu
        Game.press(Game.SOFT_RIGHT);
        Game.press(Game.DOWN);
        Game.press(Game.FIRE);

        // readRecord takes a record store name and returns its bytes.
        Method read = Game.type("GameAssets").getMethod("readRecord", new Class[] {String.class});
        byte[] record = (byte[]) read.invoke(null, new Object[] {"BRData"});
        assertEquals(70, record.length);

        for (int i = 0; i < PLAYER.length; i++) {
            Game.set("GameScreen.player." + PLAYER[i], new Integer(1));
        }
        Game.set("GameScreen.gold", new Integer(0));
        Game.set("GameScreen.player.chargeReady", Boolean.FALSE);
        Game.set("GameScreen.npc.alive", Boolean.TRUE);
        beaten[0] = false;
        beaten[3] = false;
        for (int i = 0; i < 3; i++) {
            Game.set(Game.item(i), "count", new Integer(0));
        }
        // loadGame returns a Boolean, which must be true for a successful load.
        assertTrue(((Boolean) Game.type("GameAssets").getMethod("loadGame", new Class[0]).invoke(null, new Object[0])).booleanValue());

        for (int i = 0; i < PLAYER.length; i++) {
            assertEquals(PLAYER[i], 1000 + i * 7, Game.getInt("GameScreen.player." + PLAYER[i]));
        }
        assertEquals(70000, Game.getInt("GameScreen.gold"));
        assertTrue(Game.getBool("GameScreen.player.chargeReady"));
        assertFalse(Game.getBool("GameScreen.npc.alive"));
        // Only stages 0 and 3 of the five come back cleared.
        assertEquals("[true, false, false, true, false]", java.util.Arrays.toString(beaten));
        for (int i = 0; i < 3; i++) {
            assertEquals(997 - i, Game.intOf(Game.item(i), "count"));
        }
    }
}
