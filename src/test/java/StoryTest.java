/*
 * Walks the first stage to level 5, where a boss scene starts whose speech lines only advance
 * after a wait. Defeating the boss clears stage 0, returns to the map and unlocks stage 1. With
 * the hero raised to level 5, level 8 then holds the master, who teaches the charge skill, tests
 * it and grants five of item 2 before stage 1 is marked cleared.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StoryTest {

    /**
     * Index of the speech line the NPC is showing.
     */
    private static int line() throws Exception {
        return Game.getInt("GameScreen.npc.line");
    }

    @Test
    public void firstBossUnlocksTheMapAndTheMasterTeachesTheChargeSkill() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Game.enterStage();
        Story.walkTo(5);
        // the boss walks in and speaks; a line waits before fire may advance it
        assertTrue(Game.getBool("GameScreen.bossMode"));
        assertEquals(0, Game.getInt("GameScreen.npc.mode"));
        Story.waitFlag("GameScreen.npc.active");
        Game.frames(25);
        Game.press(Game.FIRE);
        assertEquals(1, line());
        Game.press(Game.FIRE);
        assertEquals(1, line());
        Game.paint();
        Story.talk();
        // Talking through to the end leaves the last line of the first dialogue showing.
        assertEquals(((String[][]) Game.get("Strings.dialogues"))[0].length - 1, line());

        // Capping hp at 1 lets a single hit end the fight.
        Story.defeat(Story.actor(0), 1);
        assertTrue(((boolean[]) Game.get("GameScreen.stageCleared"))[0]);
        Story.levelUp();
        Story.waitFlag("GameScreen.confirmPending");
        Game.press(Game.FIRE);
        Game.waitScreen("LoadingScreen");
        Game.waitScreen("ShopMenuScreen");
        Game.press(Game.RIGHT);
        assertEquals(1, Game.intOf(Game.current(), "stage"));

        // from level 5 on, the master on level 8 teaches the skill and then tests it
        Game.set("GameScreen.player.level", new Integer(5));
        Game.enterStage();
        Story.walkTo(8);
        assertEquals(2, Game.getInt("GameScreen.npc.mode"));
        assertTrue(Game.getBool("GameScreen.npc.alive"));
        Game.down(Game.RIGHT);
        Story.waitFlag("GameScreen.bossMode");
        Game.up(Game.RIGHT);
        Story.talk();
        assertTrue(Game.getBool("GameScreen.player.chargeReady"));
        assertTrue(Game.getBool("GameScreen.npc.selected"));
        assertFalse(Game.getBool("GameScreen.npc.alive"));
        // during the test only the charge key works
        int x = Game.getInt("GameScreen.player.x");
        Game.down(Game.RIGHT);
        Game.frames(5);
        Game.up(Game.RIGHT);
        // During the test, holding right for five frames must not move the hero.
        assertEquals(x, Game.getInt("GameScreen.player.x"));
        int beans = Game.intOf(((Object[]) Game.get("GameScreen.items"))[2], "count");
        // Holding down for 40 frames must complete the test: the scene moves to mode 5, and
        // talking it through adds 5 to item 2's count.
        Game.down(Game.DOWN);
        Game.frames(40);
        Game.paint();
        Game.up(Game.DOWN);
        Story.waitFlag("GameScreen.bossMode");
        Game.paint();
        assertEquals(5, Game.getInt("GameScreen.npc.mode"));
        Story.talk();
        assertEquals(beans + 5, Game.intOf(((Object[]) Game.get("GameScreen.items"))[2], "count"));
        Game.waitScreen("LoadingScreen");
        Game.waitScreen("ShopMenuScreen");
        assertTrue(((boolean[]) Game.get("GameScreen.stageCleared"))[1]);
        Game.paint();
    }
}
