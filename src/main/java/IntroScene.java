/*
 * Runs the help screen. show resets the page and places the demo character near the screen centre.
 * update advances the current page's animation each tick and handles page turning, touch and exit,
 * and render draws the page text, arrows, character frame and effects. state chooses the page and
 * which phases cycle, animPhase picks a row of frames and a sprite sheet, and frameIndex walks
 * that row. The screen shares GameScreen.effects with the game and draws sheets from GameAssets,
 * which unloadHelpImages releases when the player leaves.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Help pages: state indexes Strings.instructionTexts, and each page loops its own character animation
 * built from the phases in frames.
 */
public final class IntroScene extends Screen {

    /**
     * Row n gives, for each tick, the sheet frame of phase n, drawn by render with stand, move,
     * jump, punch and skill sheets for 0 to 4. A phase lasts as many ticks as its row has entries,
     * such as 18 for stand and 24 for jump.
     */
    private static int[][] frames = {
        {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5},
        {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7},
        {0, 0, 1, 1, 2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 4, 4, 5, 5, 4, 4, 5, 5},
        {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4},
        {0, 0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 6, 6, 7, 7, 7, 7}
    };
    /**
     * prepare0Sheet frames shown beside the skill pose; idleIndex wraps after 12 entries.
     */
    private static byte[] idleFrames = {0, 0, 0, 1, 1, 1, 2, 2, 2, 3, 3, 3};
    private String[] labels;
    private int state;
    private int frameIndex;
    private int idleIndex;
    /**
     * A value of -1 means no phase has been chosen; update turns it into 0 for pages 0 to 3, and
     * render draws no character while it stays -1.
     */
    private int animPhase;
    private int bobY;
    private int posX;
    private int posY;
    private int wobbleTimer;

    /**
     * Example: on a 240 by 320 screen the character sits at (105, 140).
     */
    public final void show() {
        state = 0;
        animPhase = -1;
        frameIndex = 0;
        bobY = 0;
        wobbleTimer = 0;
        posX = GameCanvas.screenWidth / 2 - 15;
        posY = GameCanvas.screenHeight / 2 - 20;
        super.show();
    }

    public final void update() {
        // Counts 0 to 10 and then restarts, an 11-tick cycle that render uses to move the page
        // arrows.
        if (wobbleTimer >= 10) {
            wobbleTimer = 0;
        } else {
            ++wobbleTimer;
        }

        int i;
        // Only entries whose alive flag is false are updated here and painted in render.
        for (i = GameScreen.effects.length - 1; i >= 0; --i) {
            if (!GameScreen.effects[i].alive) {
                GameScreen.effects[i].update();
            }
        }

        if (state == 0) {
            // After show or a page change, this starts phase 0 at frame 0. The increment below
            // runs in the same tick, so the first frame drawn is index 1.
            if (animPhase == -1 && animPhase != 0) {
                frameIndex = 0;
                animPhase = 0;
            }

            ++frameIndex;
            // When frameIndex passes the end of its row, page 0 moves on from stand to move, then
            // to jump, then back to stand.
            if (frameIndex > frames[animPhase].length - 1) {
                if (animPhase == 0) {
                    frameIndex = 0;
                    animPhase = 1;
                } else if (animPhase == 1) {
                    frameIndex = 0;
                    bobY = 0;
                    animPhase = 2;
                } else if (animPhase == 2) {
                    frameIndex = 0;
                    animPhase = 0;
                }
            }

            // rise during the first half of the jump, fall during the second
            if (animPhase == 2) {
                // Row 2 has 24 entries: indexes 0 to 11 take 2 from bobY each, down to -24, and
                // indexes 12 to 23 add it back, reaching 0 as the phase ends.
                if (frameIndex < frames[2].length / 2) {
                    bobY -= 2;
                }

                if (frameIndex >= frames[2].length / 2) {
                    bobY += 2;
                }
            }
        } else if (state == 1) {
            if (animPhase == -1 && animPhase != 0) {
                frameIndex = 0;
                animPhase = 0;
            }

            ++frameIndex;
            if (frameIndex > frames[animPhase].length - 1) {
                // Page 1 alternates between stand and punch.
                if (animPhase != 3) {
                    frameIndex = 0;
                    animPhase = 3;
                } else if (animPhase == 3) {
                    frameIndex = 0;
                    animPhase = 0;
                }
            }
        } else if (state == 2) {
            if (animPhase == -1 && animPhase != 0) {
                frameIndex = 0;
                animPhase = 0;
            }

            ++frameIndex;
            if (frameIndex > frames[animPhase].length - 1) {
                // Page 2 alternates between stand and skill; idleIndex restarts with each skill
                // phase.
                if (animPhase != 4) {
                    frameIndex = 0;
                    idleIndex = 0;
                    animPhase = 4;
                } else if (animPhase == 4) {
                    frameIndex = 0;
                    animPhase = 0;
                }
            }

            if (animPhase == 4) {
                // In row 4 the values below 5 fill indexes 0 to 15, so the side animation runs for
                // the first 16 ticks of the skill phase.
                if (frames[animPhase][frameIndex] < 5) {
                    ++idleIndex;
                    if (idleIndex > idleFrames.length - 1) {
                        idleIndex = 0;
                    }
                }

                // Index 16 is the first entry of row 4 with value 5, so effect 14 spawns as the
                // side animation stops.
                if (frameIndex == 16) {
                    GameScreen.spawnEffect((byte) 14, posX + 30, posY + 10, 0);
                }
            }
        } else if (state == 3) {
            if (animPhase == -1 && animPhase != 0) {
                frameIndex = 0;
                animPhase = 0;
            }

            ++frameIndex;
            if (frameIndex > frames[animPhase].length - 1) {
                if (animPhase == 0) {
                    frameIndex = 0;
                    // Page 3 alternates between stand and move, and spawns effect 17 each time a
                    // stand phase ends.
                    GameScreen.spawnEffect((byte) 17, posX + 5, posY, 0);
                    animPhase = 1;
                } else if (animPhase == 1) {
                    frameIndex = 0;
                    animPhase = 0;
                }
            }
        }

        // Key 4 turns back a page and key 6 forward, wrapping at both ends. Setting alive on every
        // effect first removes any leftover effects from this screen's loops. Pages past 3, if
        // instructionTexts has more, run no animation branch and show no character.
        if (GameCanvas.keyStates[4]) {
            for (i = 0; i < GameScreen.effects.length; ++i) {
                GameScreen.effects[i].alive = true;
            }

            --state;
            animPhase = -1;
            if (state < 0) {
                state = Strings.instructionTexts.length - 1;
                animPhase = -1;
            }

            clearKeys();
        } else if (GameCanvas.keyStates[6]) {
            for (i = 0; i < GameScreen.effects.length; ++i) {
                GameScreen.effects[i].alive = true;
            }

            ++state;
            animPhase = -1;
            if (state > Strings.instructionTexts.length - 1) {
                state = 0;
                animPhase = -1;
            }

            clearKeys();
        } else if (GameCanvas.keyStates[13]) {
            // Releases the help sheets before handing control to the loading screen, so render
            // must not run on this screen after this.
            GameAssets.unloadHelpImages();
            GameCanvas.loadingScreen.setMode(3);
            clearKeys();
        }

        // a tap on the left or right half acts as the matching direction key
        if (eventState == 3) {
            // Keys set here are read on the next update, because the key checks above have already
            // run this tick.
            int pointerX = touchX;
            int pointerY = touchY;
            // The left area ends 10 pixels before the centre and the right one starts 10 pixels
            // after it, and both leave out the bottom 30 pixels where the back label is drawn.
            if (GameCanvas.inRect(pointerX, pointerY, 0, 0, GameCanvas.screenWidth / 2 - 10, GameCanvas.screenHeight - 30)) {
                GameCanvas.keyStates[4] = true;
            } else if (GameCanvas.inRect(pointerX, pointerY, GameCanvas.screenWidth / 2 + 10, 0, GameCanvas.screenWidth, GameCanvas.screenHeight - 30)) {
                GameCanvas.keyStates[6] = true;
            }

            // Other touch buttons are checked too; eventState is then cleared so the tap is
            // handled once.
            GameCanvas.triggerTouchButton(pointerX, pointerY);
            eventState = 0;
        }

    }

    public final void render(final Graphics g) {
        // Covers the whole screen with the background colour before anything else is drawn.
        g.setColor(6693376);

        for (int column = 0; column <= GameCanvas.screenWidth / 64; ++column) {
            for (int row = 0; row <= GameCanvas.screenHeight / 32; ++row) {
                g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            }
        }

        g.setColor(0);
        g.fillRect(0, GameCanvas.screenHeight - 20, GameCanvas.screenWidth, 20);
        // The page text is wrapped again on every frame, to 50 pixels less than the screen width.
        labels = TextRenderer.font.wrapText(Strings.instructionTexts[state], GameCanvas.screenWidth - 50);
        TextRenderer.font.drawLines(g, labels, GameCanvas.screenWidth / 2, 20, 2);
        TextRenderer.font.drawString(g, Strings.backLabel, GameCanvas.screenWidth - 60, GameCanvas.screenHeight - 15, 0);
        // The two arrows move 0 to 10 pixels outward from the centre with wobbleTimer, then snap
        // back.
        GameAssets.arrowSheet.drawFrame(0, GameCanvas.screenWidth / 2 - 23 - wobbleTimer, GameCanvas.screenHeight - 50, 4, g);
        GameAssets.arrowSheet.drawFrame(0, GameCanvas.screenWidth / 2 + 15 + wobbleTimer, GameCanvas.screenHeight - 50, 5, g);
        int drawX = posX;
        int drawY = posY;
        // Move and punch are drawn 2 pixels up or down, and the jump is drawn offset by bobY.
        int phase = animPhase;
        if (phase == 0) {
            GameAssets.standSheet.drawFrame(frames[phase][frameIndex], drawX, drawY, 0, g);
        } else if (phase == 1) {
            GameAssets.moveSheet.drawFrame(frames[phase][frameIndex], drawX, drawY - 2, 0, g);
        } else if (phase == 2) {
            GameAssets.jumpSheet.drawFrame(frames[phase][frameIndex], drawX, drawY + bobY, 0, g);
        } else if (phase == 3) {
            GameAssets.punch1Sheet.drawFrame(frames[phase][frameIndex], drawX, drawY + 2, 0, g);
        } else if (phase == 4) {
            GameAssets.skill1Sheet.drawFrame(frames[phase][frameIndex], drawX, drawY, 0, g);
            if (frames[phase][frameIndex] < 5) {
                GameAssets.prepare0Sheet.drawFrame(idleFrames[idleIndex], drawX - 7, drawY + 10, 0, g);
            }
        }

        // Paints the same effects that update advanced, those whose alive flag is false.
        for (int i = 0; i <= GameScreen.effects.length - 1; ++i) {
            if (!GameScreen.effects[i].alive) {
                GameScreen.effects[i].paint(g);
            }
        }

    }
}
