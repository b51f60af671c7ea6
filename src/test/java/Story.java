/** Moves through the story levels for the story tests: edge exits, speech boxes and bosses. */
final class Story {

    private Story() {
    }

    static Object actor(int i) throws Exception {
        return ((Object[]) Game.get("GameScreen.actors"))[i];
    }

    private static boolean flag(Object obj, String name) throws Exception {
        return ((Boolean) Game.get(obj, name)).booleanValue();
    }

    /** Walks off the right edge of each map until the level is reached. */
    static void walkTo(int level) throws Exception {
        while (Game.getInt("GameScreen.levelId") < level) {
            final int from = Game.getInt("GameScreen.levelId");
            Game.set("GameScreen.player.x", new Integer(Game.getInt("TileMap.mapWidth") - 60));
            Game.down(Game.RIGHT);
            Game.waitFor("the exit of level " + from, new Game.Check() {
                public boolean ok() throws Exception {
                    return Game.getInt("GameScreen.levelId") != from;
                }
            });
            Game.up(Game.RIGHT);
            Game.frames(3);
        }
    }

    /** Presses fire through the speech box until the scene hands back control. */
    static void talk() throws Exception {
        for (int i = 0; i < 200 && Game.getBool("GameScreen.bossMode"); i++) {
            Game.frames(10);
            Game.press(Game.FIRE);
        }
    }

    /** Fights an enemy, its health held at most at hp, until it falls. */
    static void defeat(Object boss, int hp) throws Exception {
        for (int i = 0; i < 400 && Game.intOf(boss, "hp") > 0; i++) {
            if (Game.getBool("GameScreen.bossMode")) {
                talk();
            }
            if (Game.intOf(boss, "hp") > hp) {
                Game.set(boss, "hp", new Short((short) hp));
            }
            Game.set("GameScreen.player.health", new Integer(Game.getInt("GameScreen.player.maxHealth")));
            int gap = Game.intOf(boss, "x") - Game.getInt("GameScreen.player.x");
            int key = gap > 0 ? Game.RIGHT : Game.LEFT;
            if (Math.abs(gap) > 40) {
                Game.down(key);
                Game.frames(2);
                Game.up(key);
            } else {
                Game.press(key);
                Game.press(Game.FIRE);
            }
        }
        if (Game.intOf(boss, "hp") > 0) {
            throw new AssertionError("the boss still stands");
        }
    }

    /** Takes a level-up reward, if one is waiting. */
    static void levelUp() throws Exception {
        Game.frames(5);
        if (Game.getBool("GameScreen.player.levelUp")) {
            Game.press(Game.SOFT_LEFT);
        }
    }

    static void waitFlag(final String path) throws Exception {
        Game.waitFor(path, new Game.Check() {
            public boolean ok() throws Exception {
                return Game.getBool(path);
            }
        });
    }

    static boolean dead(Object actor) throws Exception {
        return flag(actor, "dead");
    }
}
