/*
 * Marks the first four stages cleared, moves the map cursor four steps right and plays the last
 * stage through its levels with the Story helpers. It fights the boss at level 26 and the last
 * boss at level 31, then checks the ending story splash and the return to the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EndingTest {

    @Test
    public void theLastBossFallsAndTheEndingLeadsBackToTheMenu() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        boolean[] beaten = (boolean[]) Game.get("GameScreen.stageCleared");
        // With these flags set, the map cursor passes four stages to the fifth, whose first level
        // id is 23.
        beaten[0] = beaten[1] = beaten[2] = beaten[3] = true;
        for (int i = 0; i < 4; i++) {
            Game.press(Game.RIGHT);
        }
        Game.enterStage();
        assertEquals(23, Game.getInt("GameScreen.levelId"));
        Story.walkTo(26);
        // level 26 is left by its right edge only once its boss has fallen
        Story.talk();
        Story.defeat(Story.actor(0), 1);
        Story.levelUp();
        Story.walkTo(31);

        // The level-31 npc is in mode 9 before the talk; after the boss's first defeat the test
        // waits for mode 10 together with bossMode.
        assertEquals(9, Game.getInt("GameScreen.npc.mode"));
        Story.talk();
        Story.defeat(Story.actor(0), 1);
        // the last boss's words, then the blast that hides him
        Game.waitFor("the last words", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.getInt("GameScreen.npc.mode") == 10 && Game.getBool("GameScreen.bossMode");
            }
        });
        Story.talk();
        Story.levelUp();
        // By the time the confirmation is pending, the last boss's actor is hidden.
        Story.waitFlag("GameScreen.confirmPending");
        assertTrue(((Boolean) Game.get(Story.actor(0), "hidden")).booleanValue());
        Game.press(Game.FIRE);
        Game.waitScreen("SplashScreen");
        assertEquals(1, Game.intOf(Game.current(), "choice"));
        // assertSame checks that the splash shows the very array held in Strings.endingStory, with
        // choice 1.
        assertSame(Game.get("Strings.endingStory"), Game.get(Game.current(), "lines"));
        // Paints the ending once so a render fault surfaces before the splash hands over to the
        // main menu.
        Game.paint();
        Game.waitScreen("MainMenu");
    }
}
