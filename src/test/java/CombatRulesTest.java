/*
 * Drives the game into the first stage, pauses it, and calls the hero's and the enemies' hit
 * methods directly through reflection, checking health, push distance, lift, energy and experience
 * after each hit. The helpers look the methods up on the classes the MIDlet's class loader
 * supplies at run time, so the test compiles without the game's classes; the static player field
 * must be set before either hit helper is called.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class CombatRulesTest {

    /**
     * Assigned from GameScreen.player inside the test; both hit helpers read it.
     */
    private static Object player;

    private static void hitEnemy(Object enemy, int damage) throws Exception {
        // getMethod finds only public methods, and the parameter types are taken from the live
        // objects' classes, so onHitByPlayer must be declared with exactly the player's class and
        // an int.
        Method m = enemy.getClass().getMethod("onHitByPlayer", new Class[] {player.getClass(), int.class});
        // The damage is boxed as an Integer, which reflective invoke unboxes into the int
        // parameter.
        m.invoke(enemy, new Object[] {player, new Integer(damage)});
    }

    private static void hitPlayer(Object enemy, int damage) throws Exception {
        Method m = player.getClass().getMethod("takeHit", new Class[] {enemy.getClass(), int.class});
        m.invoke(player, new Object[] {enemy, new Integer(damage)});
    }

    private static void place(Object sprite, int x, int y) throws Exception {
        Game.set(sprite, "x", new Integer(x));
        Game.set(sprite, "y", new Integer(y));
    }

    @Test
    public void hitsTakeHealthAndKnockBackAndALethalHitPaysExperience() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Game.enterStage();
        Game.frames(10);
        // Pausing keeps the game loop from moving or hitting sprites between the direct calls and
        // the assertions.
        Game.set("GameScreen.paused", Boolean.TRUE);
        player = Game.get("GameScreen.player");
        Object enemy = ((Object[]) Game.get("GameScreen.actors"))[0];
        int y = Game.intOf(player, "y");
        place(player, 200, y);
        Game.set(player, "facing", new Integer(0));
        Game.set(player, "energy", new Integer(50));

        // the hero, facing right, strikes an enemy just ahead: damage, a 6 px push, 1% energy
        int ground = y + Game.intOf(player, "height");
        // Stands the enemy on the hero's ground: the hero's top plus his height gives his feet,
        // and subtracting the enemy's height gives the enemy's top.
        int enemyY = ground - Game.intOf(enemy, "height");
        place(enemy, 220, enemyY);
        int hp = Game.intOf(enemy, "hp");
        hitEnemy(enemy, 10);
        assertEquals(hp - 10, Game.intOf(enemy, "hp"));
        // 220 plus the 6 px push gives 226, and y falls by 10, so the hit also lifts the enemy;
        // energy goes from 50 to 52.
        assertEquals(226, Game.intOf(enemy, "x"));
        assertEquals(enemyY - 10, Game.intOf(enemy, "y"));
        assertEquals(52, Game.intOf(player, "energy"));
        // out of reach behind the hero, nothing happens
        place(enemy, 100, enemyY);
        // At x 100 the enemy is behind a hero who faces right at 200, so its hp stays where the
        // first hit left it.
        hitEnemy(enemy, 10);
        assertEquals(hp - 10, Game.intOf(enemy, "hp"));
        // a lethal hit: a 10 px push and the enemy's experience
        place(enemy, 220, enemyY);
        // The enemy's hp field holds a short, so a Short is passed; Field.set will not narrow an
        // Integer into a short.
        Game.set(enemy, "hp", new Short((short) 5));
        int experience = Game.intOf(player, "experience");
        hitEnemy(enemy, 10);
        assertEquals(0, Game.intOf(enemy, "hp"));
        assertEquals(230, Game.intOf(enemy, "x"));
        int reward = Game.intOf(player, "experience") - experience;
        // The reward is checked against a range, 50 to 59, rather than one exact value.
        assertTrue("reward " + reward, reward >= 50 && reward < 60);

        // an enemy facing right hits the hero: 15 px back, thrown up, and the hurt pose
        Object other = ((Object[]) Game.get("GameScreen.actors"))[1];
        place(other, 190, ground - Game.intOf(other, "height"));
        Game.set(other, "facing", new Integer(0));
        Game.set(player, "health", new Integer(100));
        hitPlayer(other, 30);
        assertEquals(70, Game.intOf(player, "health"));
        // The hero at 200 is pushed 15 px to 215 in the direction the enemy faces, rises 10 px,
        // and ends with state 4 and facing 2.
        assertEquals(215, Game.intOf(player, "x"));
        assertEquals(y - 10, Game.intOf(player, "y"));
        assertEquals(4, Game.intOf(player, "state"));
        assertEquals(2, Game.intOf(player, "facing"));
        // a lethal hit leaves no health
        place(player, 200, y);
        // Health is 70 after the first hit, and 70 minus 100 would be -30, so the assertion shows
        // it stops at 0.
        hitPlayer(other, 100);
        assertEquals(0, Game.intOf(player, "health"));
    }
}
