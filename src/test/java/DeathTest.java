/*
 * Drops the hero's health to zero in the middle of a stage, waits for his fall, and checks that
 * only the left soft key revives him. It also checks what the revive costs and restores: health,
 * experience, his place near the start and a full wave of enemies.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeathTest {

    @Test
    public void atZeroHealthTheHeroFallsAndRevivesAtTheStartForExperience() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Game.enterStage();
        // the first wave is thinned, the hero has walked on and earned some experience
        Object[] actors = (Object[]) Game.get("GameScreen.actors");
        // Setting alive to true frees a slot, since Game.inUse counts only slots whose alive is
        // false; with two of the wave freed, two stay in use.
        Game.set(actors[0], "alive", Boolean.TRUE);
        Game.set(actors[1], "alive", Boolean.TRUE);
        assertEquals(2, Game.inUse("actors", null, 0));
        Game.set("GameScreen.player.x", new Integer(600));
        Game.set("GameScreen.player.experience", new Integer(300));

        // The game sees the zero health on its own frames, so the test polls for the dead flag
        // instead of checking at once.
        Game.set("GameScreen.player.health", new Integer(0));
        Game.waitFor("the fall", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.getBool("GameScreen.player.dead");
            }
        });
        Game.frames(5);
        // One paint of the death screen, so that a fault in its render is thrown inside the test.
        Game.paint();
        // only the left soft key revives
        Game.press(Game.FIRE);
        assertTrue(Game.getBool("GameScreen.player.dead"));
        Game.press(Game.SOFT_LEFT);
        assertFalse(Game.getBool("GameScreen.player.dead"));
        assertEquals(150, Game.getInt("GameScreen.player.health"));
        // Experience falls from 300 to 300 - 100 = 200, a fifth of 500, while health comes back as
        // 150 and four actors are in use again.
        assertEquals(300 - 500 / 5, Game.getInt("GameScreen.player.experience"));
        assertTrue(Game.getInt("GameScreen.player.x") < 100);
        assertEquals(4, Game.inUse("actors", null, 0));
        Game.paint();
    }
}
