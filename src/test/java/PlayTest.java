/*
 * Enters the first stage and checks the basics of play. The first wave's enemy moves, a jump lands
 * back on the ground, and walking right moves the hero and the camera. The first enemy is fought
 * down, a coin is picked up as gold, and a paused potion ages once per direct update. Finally the
 * map's right edge leads to level 1 and the left edge back to level 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class PlayTest {

    /**
     * Reads an int field of the hero through the GameScreen.player path.
     */
    private static int player(String field) throws Exception {
        return Game.getInt("GameScreen.player." + field);
    }

    @Test
    public void walkJumpFightCollectAndLeaveByTheEdges() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Game.enterStage();
        assertEquals(0, Game.getInt("GameScreen.levelId"));
        // the first wave: four enemies
        assertEquals(4, Game.inUse("actors", null, 0));
        final Object first = ((Object[]) Game.get("GameScreen.actors"))[0];
        final int enemyX = Game.intOf(first, "x");
        Game.waitFor("the enemy to move", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.intOf(first, "x") != enemyX;
            }
        });

        // jump and land
        int ground = player("y");
        Game.press(Game.UP);
        // A single press of up must lift the hero more than 10 pixels at once; 30 frames later his
        // y must equal the ground again.
        assertTrue(player("y") < ground - 10);
        Game.frames(30);
        assertEquals(ground, player("y"));

        // walk right, the camera follows
        int x = player("x");
        int camera = Game.getInt("GameScreen.cameraX");
        Game.down(Game.RIGHT);
        Game.frames(40);
        Game.up(Game.RIGHT);
        assertTrue(player("x") > x + 100);
        assertTrue(Game.getInt("GameScreen.cameraX") > camera);

        // fight the first enemy until it falls: damage labels, then experience
        Story.defeat(first, 40);
        assertEquals(0, Game.intOf(first, "hp"));
        assertTrue(player("experience") > 0);
        assertTrue(Game.inUse("effects", "kind", 21) > 0);
        Game.paint();

        // a coin dropped at the hero's feet is picked up as gold
        final int gold = Game.getInt("GameScreen.gold");
        // spawnPickup is static and takes four ints, with the pickup's type first (3 for the coin
        // here, 0 for the potion below). It returns the pickup, which the potion check reads.
        Method drop = Game.type("GameScreen").getMethod("spawnPickup", new Class[] {int.class, int.class, int.class, int.class});
        drop.invoke(null, new Object[] {new Integer(3), new Integer(player("x") + 10), new Integer(player("y")), new Integer(0)});
        Game.waitFor("the coin", new Game.Check() {
            public boolean ok() throws Exception {
                return Game.getInt("GameScreen.gold") > gold;
            }
        });

        // a potion out of reach ages one tick a world update
        Object potion = drop.invoke(null, new Object[] {new Integer(0), new Integer(player("x") + 150), new Integer(player("y")), new Integer(0)});
        // With the canvas paused and 200 ms of sleep, only the direct call to update below may
        // advance the potion, so lifeTimer must rise by exactly one.
        Game.set("GameCanvas.paused", Boolean.TRUE);
        Thread.sleep(200);
        int age = Game.intOf(potion, "lifeTimer");
        Game.call(Game.get("GameCanvas.gameScreen"), "update");
        assertEquals(age + 1, Game.intOf(potion, "lifeTimer"));
        Game.set("GameCanvas.paused", Boolean.FALSE);

        // off the right edge into the next map, and back by the left edge
        Game.set("GameScreen.player.x", new Integer(Game.getInt("TileMap.mapWidth") - 60));
        Game.down(Game.RIGHT);
        Game.frames(6);
        Game.up(Game.RIGHT);
        assertEquals(1, Game.getInt("GameScreen.levelId"));
        assertEquals(48, player("x"));
        Game.frames(10);
        Game.down(Game.LEFT);
        Game.frames(10);
        Game.up(Game.LEFT);
        assertEquals(0, Game.getInt("GameScreen.levelId"));
        // Coming back by the left edge puts the hero at 49 * 24 = 1176 in level 0.
        assertEquals(49 * 24, player("x"));
        Game.paint();
    }
}
