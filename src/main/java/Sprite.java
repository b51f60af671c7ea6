// đối tượng có vị trí, kích thước và kiểm tra va chạm
public abstract class Sprite {

    public int x;
    public int y;
    public int width;
    public int height;
    public int frame;
    public int timer;
    public boolean alive;

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void move(int dx, int dy) {
        this.x += dx;
        this.y += dy;
    }

    // phát hiện va chạm giữa 2 đối tượng
    public final boolean collidesWith(Sprite sprite) {
        // The inequalities are strict, so boxes that only share an edge do not collide. A box at x
        // 0 with width 10 misses one at x 10.
        if (x + width > sprite.x && x < sprite.x + sprite.width && y + height > sprite.y && y < sprite.y + sprite.height) {
            return true;
        }
        return false;
    }

    // phát hiện va chạm ngang với độ lệch 10px
    public final boolean hitsFromLeft(Sprite sprite) {
        // Overlap against the other box shifted 10 px right.
        if (this.x < sprite.x + sprite.width + 10 && this.x + this.width > sprite.x + 10 && this.y + this.height > sprite.y && this.y < sprite.y + sprite.height) {
            return true;
        }
        return false;
    }

    /**
     * Overlap against the other box shifted 10 px left.
     */
    public final boolean hitsFromRight(Sprite sprite) {
        if (this.x + this.width + 10 > sprite.x && this.x + 10 < sprite.x + sprite.width && this.y + this.height > sprite.y && this.y < sprite.y + sprite.height) {
            return true;
        }
        return false;
    }
}
