import java.util.Random;

import javax.microedition.lcdui.Graphics;

// Main menu: scrolling map backdrop, curtains that open on entry,
// a single-line item selector with bobbing arrows, a message line,
// and a title logo with a spark animation.

public final class MainMenu extends Screen {

    private Background background = new Background();
    private TileMap    terrain    = new TileMap();
    /**
     * This is static, so it outlives any one instance. The constructor resets it to 0.
     */
    private static int scrollDir  = 0;                  // 0=scrolling right, 1=scrolling left
    private int centerX;            // horizontal center of screen
    private int bottomY;            // Y of the item row
    private int chosenTrack;
    private int textTimer;            // clears the message after 30 frames
    private int edgeMargin;
    private int bottomCurtain;            // top edge Y of the bottom curtain
    private int topCurtain;            // height of the top curtain
    private int scrollX;        // backdrop scroll X
    private int bobOffset;            // 0-10 arrow bob
    private int leftButtonX;
    private int rightButtonX;
    private int buttonY;
    private int sideButtonWidth;
    private int centerButtonWidth;
    private int buttonHeight;
    private int idleCounter;          // delay before the spark plays
    private int sparkIndex;          // spark frame index
    private int titleX;
    private int titleY;
    private int slideTimer;              // entry slide timer
    private int slideOffset;          // entry slide offset
    private int slideSubTimer;     // sub-counter for the entry slide
    private String message;
    private Random random             = new Random();
    private static byte[] sparkFrames = new byte[]{0,0,0, 1,1,1, 2,2,2};

    public int selected;

    public MainMenu() {
        this.selected         = 0;
        this.textTimer        = 0;
        // Once the curtains are fully open, 20 px of curtain stays at the top and at the bottom.
        // Input waits for exactly these positions.
        this.edgeMargin              = 20;
        this.idleCounter      = 0;
        this.sparkIndex      = 0;
        this.message   = "";
        this.chosenTrack         = 0;

        scrollDir  = 0;
        this.scrollX       = 0;
        this.bobOffset         = 0;

        this.centerX       = GameCanvas.screenWidth / 2;
        this.bottomY          = GameCanvas.screenHeight - 15;

        // ── Curtains start closed ──
        this.topCurtain         = GameCanvas.screenHeight / 2;
        // Both curtains meet at mid-screen here. show() later replaces this with a closed line at
        // y 60.
        this.bottomCurtain         = GameCanvas.screenHeight / 2;

        // ── Title position ──
        this.titleX          = GameCanvas.screenWidth  / 2;
        this.titleY          = GameCanvas.screenHeight / 2;

        // ── Entry slide ──
        this.slideTimer             = 10;
        // slideTimer drops by one every second update, so 10 lasts 20 updates. The curtains do not
        // move until it reaches 0.
        this.slideOffset             = 5;
        this.slideSubTimer             = 0;

        this.sideButtonWidth          = 70;
        this.centerButtonWidth          = 60;
        this.buttonHeight          = 30;
    }

    public final void update() {
        // ── Arrow bob (0-10) ──
        if (this.bobOffset >= 10) this.bobOffset = 0;
        else this.bobOffset++;

        // ── Arrow positions around the centered item ──
        this.rightButtonX  = this.centerX + 40;
        // The arrows sit 40 px either side of the centre. Their positions are recomputed every
        // update from centerX and bottomY.
        this.leftButtonX = this.centerX - 40;
        this.buttonY    = this.bottomY;

        // ── Announcement message timer ──
        if (this.message != null) {
            // The timer runs whenever message is non-null, including when it is empty, so the line
            // is blanked every 31 updates. A selection resets the count so a new message gets the
            // full span.
            this.textTimer++;
            if (this.textTimer > 30) {
                this.textTimer    = 0;
                this.message = "";
            }
        }

        // ── Curtain open + entry slide-in ──
        if (this.slideTimer == 0) {
            // The clamp to exactly edgeMargin matters because input is accepted only on equality.
            // From 60 the top curtain takes four updates: 50, 40, 30, 20.
            if (this.topCurtain <= this.edgeMargin) this.topCurtain = this.edgeMargin;
            else this.topCurtain -= 10;
            // The bottom curtain follows the same rule at the bottom edge. On a 320-high screen it
            // stops at 300.
            if (this.bottomCurtain >= GameCanvas.screenHeight - this.edgeMargin) this.bottomCurtain = GameCanvas.screenHeight - this.edgeMargin;
            else this.bottomCurtain += 10;
        } else if (this.slideTimer > 0) {
            // slideOffset starts at 7 in show() and reaches 0 after 14 updates, before slideTimer
            // reaches 0 after 20.
            this.slideSubTimer++;
            if (this.slideSubTimer >= 2) {
                this.slideTimer--;
                if (this.slideOffset > 0) this.slideOffset--;
                this.slideSubTimer = 0;
            }
        }

         // ── Backdrop scroll: 2 px/frame, turning 24 px from the map edges ──
         if (scrollDir == 0) {
             scrollX += 2;                   // scrolling right
         } else {
             scrollX -= 2;                   // scrolling left
         }
         if (GameScreen.targetX == (TileMap.mapWidth - GameScreen.screenWidth - 24)) {
             scrollDir = 1;
         } else if (GameScreen.targetX == 24) {
             scrollDir = 0;
         }
         GameScreen.followTarget(this.scrollX, GameCanvas.screenHeight);
         GameScreen.smoothCamera();

        // ── Input — only when curtains fully open ──
        if (this.topCurtain == this.edgeMargin && this.bottomCurtain == GameCanvas.screenHeight - this.edgeMargin) {

            // Next item
            if (GameCanvas.keyStates[6]) {
                // Moving past the last item wraps to 0. Moving back from 0 wraps to the last item.
                this.selected++;
                if (this.selected > Strings.mainMenuLabels.length - 1) this.selected = 0;
                    clearKeys();

            // Previous item
            } else if (GameCanvas.keyStates[4]) {
                this.selected--;
                if (this.selected < 0) this.selected = Strings.mainMenuLabels.length - 1;
                clearKeys();

            // Select
            } else if (GameCanvas.keyStates[5] || GameCanvas.keyStates[12]) {
                // Restarting the count gives any message set below a full 30 updates.
                this.textTimer = 0;
                switch (this.selected) {

                    case 0:
                        // A new game starts only when loadGame returns false. When it returns
                        // true, the data-loss prompt is shown instead.
                        if (!GameAssets.loadGame()) {    
                            GameCanvas.gameScreen.restart();
                            GameAssets.unloadMenuImages();
                            GameCanvas.storyScreen.choice = 0;
                            GameCanvas.storyScreen.show();
                        } else {
                            GameCanvas.dialogScreen.setMessage(Strings.dataLossPrompt);
                        }
                        break;

                    case 1:
                        for (int i = 0; i < GameScreen.items.length; i++) {
                            GameScreen.items[i].setType(i);
                        }
                        if (GameAssets.loadGame()) {
                            // The side with the higher score is the winner.
                            if (GameScreen.items[0].count > GameScreen.items[1].count) {
                                GameCanvas.gameScreen.equippedItem = 0;
                            } else {
                                GameCanvas.gameScreen.equippedItem = 1;
                            }
                            // The menu images are released before leaving for the story screen.
                            // Case 0 and case 2 do the same.
                            GameAssets.unloadMenuImages();
                            GameCanvas.loadingScreen.setMode(2);
                        } else {
                            this.message = Strings.noDataLabel;
                        }
                        break;

                    case 2:
                        GameAssets.unloadMenuImages();
                        GameCanvas.loadingScreen.setMode(4);
                        break;

                    // ── Help text depends on whether sound is muted ──
                    case 3:
                        // The sound-on prompt is chosen only when volume is exactly 0.
                        if (Music.volume == 0) {
                            GameCanvas.dialogScreen.setMessage(Strings.soundOnPrompt);
                        } else {
                            GameCanvas.dialogScreen.setMessage(Strings.soundOffPrompt);
                        }
                        break;

                    case 4:
                        GameCanvas.dialogScreen.setMessage(Strings.exitPrompt);
                        break;
                }
                // The keys are cleared after any select, so one press triggers one action.
                clearKeys();
            }

            // Touch: tapping an arrow or the item triggers the matching key.
            if (Screen.eventState == 3) {
                // The left zone spans centerX-110 to centerX-40 and the right zone centerX+40 to
                // centerX+110. The centre zone spans centerX-30 to centerX+30. All three start at
                // buttonY-15 and are 30 high, so they do not overlap.
                int tx = Screen.touchX;
                int ty = Screen.touchY;
                // Left arrow zone → previous item
                if (GameCanvas.inRect(tx, ty,
                                  this.leftButtonX - this.sideButtonWidth, this.buttonY - 15,
                                  this.sideButtonWidth, this.buttonHeight)) {
                    // The key checks above have already run this update, so flags set here act on
                    // the next update.
                    GameCanvas.keyStates[4] = true;
                }
                // Right arrow zone → next item
                else if (GameCanvas.inRect(tx, ty,
                                       this.rightButtonX, this.buttonY - 15,
                                       this.sideButtonWidth, this.buttonHeight)) {
                    GameCanvas.keyStates[6] = true;
                }
                // Centre zone → select
                else if (GameCanvas.inRect(tx, ty,
                                       this.centerX - this.centerButtonWidth / 2, this.buttonY - 15, this.centerButtonWidth, this.buttonHeight)) {
                    GameCanvas.keyStates[12] = true;
                }
                // Clearing eventState makes each tap fire at most once.
                Screen.eventState = 0;
            }
        }
    }

    public final void render(Graphics g) {

        // From here the world is drawn in map coordinates. Screen-fixed items below add
        // cameraX/cameraY to cancel the translate.
        g.translate(-GameScreen.cameraX, -GameScreen.cameraY);

        // ── Background scene ───────────────────
        this.background.drawScene(g);

        this.background.drawLowTiles(g);

        // ── Scrolling terrain tiles ──
        TileMap.drawMap(g);

        this.background.drawMidTiles(g);

        this.background.drawHighTiles(g);

        // ── Curtains ──
        g.setColor(0x00000000);
        // The top curtain covers screen rows 0 to topCurtain. The bottom one starts at
        // bottomCurtain, and a full screen height always reaches past the bottom edge.
        g.fillRect(GameScreen.cameraX, GameScreen.cameraY,
                           GameCanvas.screenWidth, this.topCurtain);
        g.fillRect(GameScreen.cameraX, GameScreen.cameraY + this.bottomCurtain, GameCanvas.screenWidth, GameCanvas.screenHeight);

        // ── Selected item and arrows, once the entry slide has ended ──
        if (this.slideTimer == 0) {

            // Only the selected item is drawn, centred between the arrows.
            for (int i = 0; i < Strings.mainMenuLabels.length; i++) {
                if (i == this.selected) {
                    TextRenderer.font.drawString(g, Strings.mainMenuLabels[i],
                                  GameScreen.cameraX + this.centerX, GameScreen.cameraY + this.buttonY,
                                  3);
                }
            }

            // ── Left arrow, bobbing leftward ──
            TextRenderer.font.drawString(g, "$",
                          GameScreen.cameraX + this.leftButtonX - this.bobOffset, GameScreen.cameraY + this.buttonY,
                          3);

            // ── Right arrow, bobbing rightward ──
            TextRenderer.font.drawString(g, "#",
                          GameScreen.cameraX + this.rightButtonX + this.bobOffset, GameScreen.cameraY + this.buttonY,
                          3);
        }

        // ── Announcement message ──
        TextRenderer.font.drawString(g, this.message,
                      GameScreen.cameraX + GameScreen.screenWidth / 2, GameScreen.cameraY + 5,
                          3);

        // ── Title logo ──
        this.titleX = GameScreen.cameraX + GameScreen.screenWidth / 2  - 108;
        // The logo position is recomputed every frame from the camera, replacing the constructor
        // values.
        this.titleY = GameScreen.cameraY + 30;
        g.drawImage(GameAssets.dragonballImage,  this.titleX, this.titleY, 0);

        // During the slide the image sits slideOffset px right and slideTimer px low. It settles
        // at +63, +27 from the logo.
        g.drawImage(GameAssets.menuImage, this.titleX + this.slideOffset + 63, this.titleY + this.slideTimer + 27, 0);

        // ── After an idle delay, the spark frames play over the logo ──
        if (this.idleCounter >= GameCanvas.frameLimit << 1) {
            // The spark starts after frameLimit * 2 render calls. Index 0 is never drawn, so
            // entries 1-8 show frame 0 twice, then frames 1 and 2 three times each. Then both
            // counters reset and the delay repeats, counted per render, not per update.
            if (this.sparkIndex >= MainMenu.sparkFrames.length - 1) {
                this.idleCounter = 0;
                this.sparkIndex = 0;
            } else {
                this.sparkIndex++;
            }
            if (this.sparkIndex > 0) {
                GameAssets.lightSheet.drawFrame(
                                      MainMenu.sparkFrames[this.sparkIndex],
                                      this.titleX + this.slideOffset + 63, this.titleY + this.slideTimer + 27,
                                      0,
                                      g);
                return;
            }
        } else {
            this.idleCounter++;
        }
    }

    public final void show() {
        super.show();
        // The camera returns to the origin each time the menu is shown.
        GameScreen.cameraX = 0;
        GameScreen.cameraY = 0;
        this.message   = "";
        this.textTimer         = 0;
        this.idleCounter      = 0;
        this.sparkIndex      = 0;

        this.slideTimer             = 10;
        this.slideOffset          = 7;
        this.slideSubTimer          = 0;
        // ── Curtains on entry ──
        this.topCurtain         = 60;
        // Top height 60 and bottom edge 60 make a closed line at y 60.
        this.bottomCurtain         = 60;

        Music.play("/2.mid");

        // nextInt(4) yields 0 to 3.
        this.chosenTrack = random.nextInt(4);
        GameCanvas.gameScreen.startLevel(this.chosenTrack);
    }
}
