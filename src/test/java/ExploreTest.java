import org.junit.Test;

public class ExploreTest {
    static void log(String s) throws Exception { System.out.println("### " + s + " screen=" + Game.screen() + " lvl=" + Game.getInt("GameScreen.levelId") + " x=" + Game.getInt("GameScreen.player.x") + " y=" + Game.getInt("GameScreen.player.y") + " hp=" + Game.getInt("GameScreen.player.health") + " dead=" + Game.get("GameScreen.player.dead") + " exp=" + Game.getInt("GameScreen.player.experience")+ " cam=" + Game.getInt("GameScreen.cameraX") + "," + Game.getInt("GameScreen.cameraY") + " gold=" + Game.getInt("GameScreen.timeLimit")); }
    @Test
    public void explore() throws Exception {
        Game.toMenu();
        Game.newGameToMap();
        Game.enterStage();
        Object[] actors = (Object[]) Game.get("GameScreen.actors");
        for (int i = 0; i < 6; i++) System.out.println("actor " + i + " alive=" + Game.get(actors[i], "alive") + " type=" + Game.get(actors[i], "type") + " x=" + Game.get(actors[i], "x") + " y=" + Game.get(actors[i], "y") + " hp=" + Game.get(actors[i], "hp"));
        log("start");
        Game.frames(20);
        log("settled");
        for (int k = 0; k < 40; k++) {
            Game.down(Game.RIGHT);
            Game.frames(5);
            Game.up(Game.RIGHT);
            Game.press(Game.FIRE);
            Game.press(Game.FIRE);
            log("step " + k);
        }
        for (int i = 0; i < 6; i++) System.out.println("actor " + i + " alive=" + Game.get(actors[i], "alive") + " type=" + Game.get(actors[i], "type") + " x=" + Game.get(actors[i], "x") + " y=" + Game.get(actors[i], "y") + " hp=" + Game.get(actors[i], "hp"));
        Game.paint();
    }
}
