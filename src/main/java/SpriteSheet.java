/*
 * Treats an image as frames stacked top to bottom and draws one frame by index. The frame count is
 * imageHeight / frameHeight, so a 100-pixel image with 24-pixel frames has 4 frames at offsets 0,
 * 24, 48 and 72, and its last 4 rows are never drawn. An out-of-range index draws nothing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteSheet {

    private Image image;
    private int[] frameOffsets;
    private int frameWidth;
    private int frameHeight;
    private int frameCount;
    private int imageHeight;

    public SpriteSheet(Image image, int frameWidth, int frameHeight) {
        this.image = image;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.imageHeight = image.getHeight();
        this.frameCount = imageHeight / frameHeight;
        this.frameOffsets = new int[this.frameCount];

        for (int i = 0; i < this.frameCount; i++) {
            this.frameOffsets[i] = i * frameHeight;
        }
    }

    public final void drawFrame(int frameIndex, int x, int y, int transform, Graphics g) {
        if (frameIndex >= 0 && frameIndex < this.frameCount) {
            g.drawRegion(this.image, 0, this.frameOffsets[frameIndex], this.frameWidth, this.frameHeight, transform, x, y, 0);
        }
    }
}
