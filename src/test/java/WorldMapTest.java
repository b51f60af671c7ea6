/*
 * On the world map, right only moves the stage marker onto a stage whose predecessor is cleared.
 * At stage 4 the camera has scrolled but stays inside the map image. Back at stage 1 its title
 * shows, and soft left loads that stage through a loading screen in mode 1 into level 6, which is
 * 72 * 24 = 1728 wide.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import org.junit.Test;

public class WorldMapTest {

    @Test
    public void beatenStagesUnlockTheWayAndTheChosenStageLoadsItsFirstLevel() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Object map = Game.current();
        String[] names = (String[]) Game.get("Strings.mapNames");
        // With nothing cleared, right leaves the marker at stage 0.
        Game.press(Game.RIGHT);
        assertEquals(0, Game.intOf(map, "stage"));
        ((boolean[]) Game.get("GameScreen.stageCleared"))[0] = true;
        ((boolean[]) Game.get("GameScreen.stageCleared"))[1] = true;
        // With stages 0 and 1 cleared, three presses of right stop at stage 2.
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        assertEquals(2, Game.intOf(map, "stage"));
        // on the last stage the map still fills the screen
        ((boolean[]) Game.get("GameScreen.stageCleared"))[2] = true;
        ((boolean[]) Game.get("GameScreen.stageCleared"))[3] = true;
        Game.press(Game.RIGHT);
        Game.press(Game.RIGHT);
        assertEquals(4, Game.intOf(map, "stage"));
        Game.frames(60);
        assertTrue(Game.getInt("GameScreen.cameraX") > 0);
        // The camera's right edge, cameraX plus the screen width, must not pass the world map
        // image's width.
        assertTrue(Game.getInt("GameScreen.cameraX") + Game.getInt("GameCanvas.screenWidth")
            <= ((Image) Game.get("GameAssets.worldmapImage")).getWidth());
        Game.press(Game.LEFT);
        Game.press(Game.LEFT);
        Game.press(Game.LEFT);
        assertEquals(1, Game.intOf(map, "stage"));
        Game.frames(1);
        // After one frame the title is the very mapNames entry for stage 1, compared by identity.
        assertSame(names[1], Game.get(map, "title"));
        Game.paint();

        Game.press(Game.SOFT_LEFT);
        Game.waitScreen("LoadingScreen");
        assertEquals(1, Game.intOf(Game.current(), "mode"));
        Game.waitScreen("GameScreen");
        assertEquals(6, Game.getInt("GameScreen.levelId"));
        assertEquals(72 * 24, Game.getInt("TileMap.mapWidth"));
        Game.paint();
    }
}
