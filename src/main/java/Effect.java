import javax.microedition.lcdui.Graphics;

// Pooled effect: either an animated sprite (types 11-17) or a line of
// text that drifts upward (types 18-21).

public final class Effect extends Sprite {

    // Effect type.
    private byte kind;

    // Frame sequence of this sprite effect.
    private byte[] frames = new byte[0];

    // Current index into frames.
    private int frameIndex;

    // Transform passed to the sprite when drawing.
    private int variant;

    // Upward drift of text effects, reset on each new effect.
    private int driftTimer;

    // Text drawn by text effects.
    private String text;


    /**
     * alive true marks the effect as finished, so a new instance starts finished until one of the
     * setup methods clears it.
     */
    public Effect() {
        this.alive = true;
    }


    // Sets up a sprite effect: position, type, transform and frame sequence.
    public final void setupFrames(byte kind, int x, int y, int variant) {
        this.kind = kind;
        this.x = x;
        this.y = y;
        frameIndex = 0;
        this.variant = variant;

        // Kinds without a case below (16 and 18-21) keep whatever sequence frames already holds.
        byte[] result = frames;
        switch (this.kind) {
            case 11:
            case 12:
            case 13:
                // New arrays are zero-filled, so slots 0-3 show frame 0. The sequence is frames
                // 0-3 held four ticks each, 16 ticks in all.
                result = new byte[16];
                result[4] = result[5] = result[6] = result[7] = 1;
                result[8] = result[9] = result[10] = result[11] = 2;
                result[12] = result[13] = result[14] = result[15] = 3;
                break;
                
            case 14:
                // Six frames, 0-5, each held three ticks: 18 entries.
                result = new byte[18];
                result[3] = result[4] = result[5] = 1;
                result[6] = result[7] = result[8] = 2;
                result[9] = result[10] = result[11] = 3;
                result[12] = result[13] = result[14] = 4;
                result[15] = result[16] = result[17] = 5;
                break;
                
            case 15:
                // Seven frames, 0-6, each held three ticks: 21 entries.
                result = new byte[21];
                result[3] = result[4] = result[5] = 1;
                result[6] = result[7] = result[8] = 2;
                result[9] = result[10] = result[11] = 3;
                result[12] = result[13] = result[14] = 4;
                result[15] = result[16] = result[17] = 5;
                result[18] = result[19] = result[20] = 6;
                break;
                
            case 17:
                result = new byte[16];
                result[4] = result[5] = result[6] = result[7] = 1;
                result[8] = result[9] = result[10] = result[11] = 2;
                result[12] = result[13] = result[14] = result[15] = 3;
                break;
        }
        frames = result;
        // alive is cleared last, so the effect is marked active only after its state is set.
        alive = false;
    }

    // Sets up a text effect: position, type and text.
    public final void setupText(byte kind, int x, int y, String text) {
        // Store type
        this.kind = kind;

        // Store position
        this.x = x;
        this.y = y;

        // Store text string
        this.text = text;

        // Reset y-drift timer
        this.driftTimer = 0;

        // This is the same activation as setupFrames. frames and frameIndex are left as they were.
        this.alive = false;
    }


    // Advances the effect; sets alive once it has finished.
    public final void update() {
        // Text types: drift upward over 30 frames.
        switch (kind) {
            case 18:
            case 19:
            case 20:
            case 21:

                // Increment y-drift timer.
                driftTimer++;

                // Complete after 30 frames.
                if (driftTimer > 30) {
                    // driftTimer passes 30 on the 31st update. Until then the text rises one pixel
                    // per update.
                    driftTimer = 0;
                    alive  = true;
                }
                return;
        }

        // Sprite types: advance the frame index.
        switch (kind) {
            case 15:

                // On level 31 the first actor is flagged once past the halfway frame.
                if (GameScreen.levelId == 31) {

                    // With the 21-entry sequence, length / 2 is 10, so the flag is set once
                    // frameIndex reaches 11.
                    if (frameIndex > frames.length / 2
                            && !GameScreen.actors[0].hidden) {
                        GameScreen.actors[0].hidden = true;
                    }

                    // At end: complete the effect.
                    if (frameIndex >= frames.length - 1)
                        alive = true;

                    frameIndex++;

                } else {
                    // frameIndex stops at the last index, so paint never reads past the array.
                    if (frameIndex >= frames.length - 1) {
                        alive = true;
                        return;
                    }

                    frameIndex++;
                }
                return;
        }

        // Standard frame advancement for all other types.
        if (frameIndex >= frames.length - 1) {
            // A 16-entry sequence finishes on the 16th update, after 15 advances.
            alive = true;
            return;
        }

        frameIndex++;
    }


    // Draws the current sprite frame or the drifting text.
    public final void paint(Graphics g) {
        // An exception while drawing is caught and logged with frameIndex and kind, so one effect
        // cannot abort the caller's paint.
        try {
                switch (kind) {
                    case 11:
                        GameAssets.hit1Sheet.drawFrame(frames[frameIndex], x, y, variant, g);
                        break;

                    case 12:
                        GameAssets.hit2Sheet.drawFrame(frames[frameIndex], x, y, variant, g);
                        break;

                    case 13:
                        GameAssets.hit3Sheet.drawFrame(frames[frameIndex], x, y, variant, g);
                        break;

                    case 14:
                        GameAssets.prepare1Sheet.drawFrame(frames[frameIndex], x, y, variant, g);
                        break;

                    case 15:
                        GameAssets.exploSheet.drawFrame(frames[frameIndex], x, y, variant, g);
                        break;

                    case 17:
                        GameAssets.recoverSheet.drawFrame(frames[frameIndex], x, y, variant, g);
                        break;

                    // y - driftTimer draws the text one pixel higher per update, up to 30 pixels.
                    case 18:
                        // Text drifts upward by driftTimer.
                        TextRenderer.statusFont.drawString(
                                g,
                                text,
                                x,
                                y - driftTimer,
                                3);
                        break;

                    case 19:
                        TextRenderer.hpFont.drawString(
                                g,
                                text,
                                x,
                                y - driftTimer,
                                3);
                        break;

                    case 20:
                        TextRenderer.comboFont.drawString(
                                g,
                                text,
                                x,
                                y - driftTimer,
                                3);
                        break;

                    case 21:
                        TextRenderer.expireFont.drawString(
                                g,
                                text,
                                x,
                                y - driftTimer,
                                3);
                        break;
                }
        } catch (Exception ex) {
            System.out.println(
                    "Loi paint Eff: "
                    + frameIndex + "   "
                    + kind);
        }
    }


}
