/*
 * Shows a yes/no confirmation box over the current screen. setMessage records the calling screen,
 * wraps the prompt and shows the dialog. update reads keys and touch events and passes the answer
 * to handleChoice. handleChoice acts according to which prompt constant is showing, or else
 * returns to the recorded screen. render draws the framed box, the wrapped lines and the two
 * soft-key labels.
 */
import javax.microedition.lcdui.Graphics;

// xử lý dialog
public final class DialogScreen extends Screen {

    private int centerX;
    private int centerY;
    private int selected = 0;
    private int left;
    private int top;
    private int width;
    private int height;
    private int lineHeight = TextRenderer.font.lineHeight();
    private String prompt;
    private String[] lines;
    private Screen parent;

    public DialogScreen() {
        // Centres a five-line block vertically; the box itself starts 30 pixels higher and is 110
        // tall. With screenHeight 320 and lineHeight 12, centerY is 130 and top is 100.
        centerY = (GameCanvas.screenHeight -  5 * this.lineHeight) >> 1;
        centerX = GameCanvas.screenWidth >> 1;
        left = 10;
        top = centerY - 30;
        width = GameCanvas.screenWidth - 20;
        height = 110;
    }

    public final void render(Graphics g) {
        // viền đen hai lớp, viền cam ở giữa, nền nâu
        g.setColor(0x000000);
        // drawRect covers one pixel more than its size, so this outline sits right against the
        // fill. The next one sits two pixels further out, and the outline drawn after it fills the
        // one-pixel ring between them.
        g.drawRect(left - 1, top - 1, width + 1, height + 1);
        g.drawRect(left - 3, top - 3, width + 5, height + 5);
        g.setColor(0xBB6611);
        g.drawRect(left - 2, top - 2, width + 3, height + 3);
        g.setColor(0x642200);
        g.fillRect(left, top, width, height);

        // vẽ nền chữ đen bên dưới
        g.setColor(0x000000);
        // Strip 20 pixels high at the bottom, behind the two labels.
        g.fillRect(0, GameCanvas.screenHeight - 20, GameCanvas.screenWidth, 20);

        // vẽ text vào màn hình
        TextRenderer.font.drawLines(g, lines, centerX, centerY + 5, 2);

        // vẽ nút phải và trái
        TextRenderer.font.drawString(g, Strings.yesLabel, 28, GameCanvas.screenHeight - 15, 0);
        TextRenderer.font.drawString(g, Strings.noLabel, GameCanvas.screenWidth - 52, GameCanvas.screenHeight - 15, 0);

    }

    public final void update() {
        // Keys 5 and 12 answer yes and key 13 answers no. Clearing the keys after each answer
        // keeps a held key from answering again on the next update.
        if (GameCanvas.keyStates[5] || GameCanvas.keyStates[12]) {
            this.handleChoice(true);
            clearKeys();
        }

        if (GameCanvas.keyStates[13]) {
            this.handleChoice(false);
            clearKeys();
        }

        // Touch screen
        if (eventState == 1) {
            eventState = 2;
        }
        if (eventState == 3) {
            int x = touchX;
            int y = touchY;

            GameCanvas.triggerTouchButton(x, y);
            eventState = 0;
        }
    }

    private void handleChoice(boolean choice) {
        // Prompts are matched by reference, so setMessage must be given the exact Strings
        // constant. A different string with the same text matches no branch, so the answer is
        // ignored and the dialog stays open.
        if (this.prompt == Strings.exitPrompt) {
            if (choice){
                // Yes on the exit prompt releases every image group before ending the MIDlet.
                GameAssets.unloadWorldmapImages();
                GameAssets.unloadGameImages();
                GameAssets.unloadHelpImages();
                GameAssets.clearTempImages();
                GameAssets.loadingSheet = null;
                GameAssets.unloadMenuImages();
                GameAssets.unloadOpeningImages();
                CMidlet.instance.destroyApp(false);
            } else {
                this.selected = 0;
                parent.show();
            }
        } else if (this.prompt == Strings.menuPrompt) {
            if (choice) {
                GameAssets.unloadWorldmapImages();
                GameCanvas.loadingScreen.setMode(3);
            } else {
                this.selected = 0;
                parent.show();
            }
        } else if (this.prompt == Strings.mapPrompt) {
            if (choice) {
                GameAssets.unloadGameImages();
                GameCanvas.loadingScreen.setMode(2);
            } else {
                this.selected = 0;
                parent.show();
                // Declining the map prompt also puts the game back into its paused, menu-open
                // state.
                GameScreen.paused = true;
                GameScreen.menuOpen = true;
            }
        } else if (this.prompt == Strings.dataLossPrompt) {
            if (choice) {
                GameCanvas.gameScreen.restart();
                GameCanvas.storyScreen.choice = 0;
                GameAssets.unloadMenuImages();
                GameCanvas.storyScreen.show();
            } else {
                this.selected = 0;
                parent.show();
            }
        } else if (this.prompt == Strings.soundOnPrompt) {
            if (choice) {
                Music.close();
                // Yes restores volume 5 only when it is 0; any other level is kept.
                if (Music.volume == 0) {
                    Music.setVolume(5);
                }
                parent.show();
            } else {
                this.selected = 0;
                parent.show();
            }
        } else if (this.prompt == Strings.soundOffPrompt) {
            if (choice) {
                Music.close();
                Music.setVolume(0);
                parent.show();
            } else {
                this.selected = 0;
                parent.show();
            }
        }
    }

    public final void setMessage(String prompt) {
        // Set before show() so that parent is the screen under the dialog, not the dialog itself.
        // lines is only filled here, so this is the call that opens the dialog.
        this.parent = GameCanvas.currentScreen;
        this.prompt = prompt;
        // Lines wrap at 15 pixels narrower than the screen.
        this.lines = TextRenderer.font.wrapText(this.prompt, GameCanvas.screenWidth - 15);
        this.show();
    }
}
