/*
 * Entry point of the MIDlet: the constructor builds the game canvas, makes it the current display
 * and starts the game. The lifecycle callbacks forward resume, pause and stop to GameCanvas and
 * Music.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// Khởi tạo canvas và hiển thị
public class CMidlet extends MIDlet {

    private static GameCanvas gameCanvas;
    private static Display display;
    /**
     * Set first in the constructor so other classes can reach this MIDlet, as DialogScreen does to
     * quit.
     */
    static CMidlet instance;

    public CMidlet() {
        instance = this;
        gameCanvas = new GameCanvas();
        display = Display.getDisplay(this);

        display.setCurrent(gameCanvas);
        gameCanvas.startGame();
    }

    public void startApp() {
        GameCanvas.resumeGame();
        Music.resume();
    }

    public void pauseApp() {
        GameCanvas.pauseGame();
        Music.stop();
        notifyPaused();
    }

    public void destroyApp(boolean unconditional) {
        GameCanvas.stopGame();
        notifyDestroyed();
    }
}
