/*
 * Sets experience high enough to open the level-up panel, which pauses the game, moves its cursor
 * with wrap-around and confirms a stat with the left soft key. The panel has two rows before the
 * charge skill is learnt and four after it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelUpTest {

    /**
     * Sets the experience, polls until both the levelUp flag and the pause are on, then paints the
     * panel once so a render fault is thrown here.
     */
    private static void levelUp(int experience) throws Exception {
        Game.set("GameScreen.player.experience", new Integer(experience));
        Game.waitFor("the level-up panel", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.getBool("GameScreen.player.levelUp") && Game.getBool("GameScreen.paused");
            }
        });
        Game.paint();
    }

    private static int cursor() throws Exception {
        return Game.getInt("GameCanvas.gameScreen.menuCursor");
    }

    @Test
    public void enoughExperienceOpensThePanelAndTheChosenStatGrows() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Game.enterStage();
        // 500 experience reaches level 2, resets experience to 0 and sets the next threshold to
        // 1000.
        levelUp(499 + 1);
        assertEquals(2, Game.getInt("GameScreen.player.level"));
        assertEquals(0, Game.getInt("GameScreen.player.experience"));
        assertEquals(1000, Game.getInt("GameScreen.player.expToNextLevel"));
        // two rows before the charge skill
        Game.press(Game.DOWN);
        assertEquals(1, cursor());
        Game.press(Game.DOWN);
        assertEquals(0, cursor());
        Game.press(Game.UP);
        assertEquals(1, cursor());
        // Confirming row 1 brings attackPower to 20, then clears the levelUp flag and the pause.
        Game.press(Game.SOFT_LEFT);
        assertEquals(20, Game.getInt("GameScreen.player.attackPower"));
        assertFalse(Game.getBool("GameScreen.player.levelUp"));
        assertFalse(Game.getBool("GameScreen.paused"));

        // four rows after it: energy and the skill's power join
        Game.set("GameScreen.player.chargeReady", Boolean.TRUE);
        levelUp(1000);
        // With four rows, UP from 0 wraps to 3, DOWN from 3 wraps to 0, and two UPs from 0 land on
        // 2.
        Game.press(Game.UP);
        assertEquals(3, cursor());
        Game.press(Game.DOWN);
        assertEquals(0, cursor());
        Game.press(Game.UP);
        Game.press(Game.UP);
        assertEquals(2, cursor());
        Game.press(Game.SOFT_LEFT);
        // Row 2 raises maxEnergy to 125 and fills energy to it, at level 3.
        assertEquals(125, Game.getInt("GameScreen.player.maxEnergy"));
        assertEquals(125, Game.getInt("GameScreen.player.energy"));
        assertEquals(3, Game.getInt("GameScreen.player.level"));
        assertTrue(!Game.getBool("GameScreen.paused"));
    }
}
