/*
 * Moves right three times to the main menu's sound item, which opens the on prompt. Declining the
 * prompt leaves it to reopen; accepting sets the volume to 5, after which the item offers the off
 * prompt, and fire there sets it back to 0.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SoundTest {

    /**
     * Waits for the main menu, fires its selected item and waits for the named prompt.
     */
    private static void openSoundPrompt(String prompt) throws Exception {
        Game.waitMenu();
        Game.press(Game.FIRE);
        Game.waitDialog(prompt);
    }

    @Test
    public void soundItemAsksAndSetsTheVolume() throws Exception {
        Game.toMenu();
        assertEquals(0, Game.getInt("Music.volume"));
        for (int i = 0; i < 3; i++) {
            Game.press(Game.RIGHT);
        }
        openSoundPrompt("soundOnPrompt");
        // Soft right declines, so the same on prompt can be opened again.
        Game.press(Game.SOFT_RIGHT);
        openSoundPrompt("soundOnPrompt");
        Game.press(Game.SOFT_LEFT);
        Game.waitScreen("MainMenu");
        assertEquals(5, Game.getInt("Music.volume"));
        openSoundPrompt("soundOffPrompt");
        Game.press(Game.FIRE);
        Game.waitScreen("MainMenu");
        assertEquals(0, Game.getInt("Music.volume"));
    }
}
