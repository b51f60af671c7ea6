/*
 * Paints the layered scenery behind the play field, and the decorative map items over it. drawSky
 * lays out the bands from y 0 for a still screen. drawScene places the bands from cameraY and
 * picks fills, images and scroll rates by ranges of GameScreen.levelId. Each band is a solid fill
 * plus one image repeated across the view. The image row is shifted by cameraX divided by a
 * per-band factor, so bands with larger factors scroll slower. The three tile methods scan the
 * same map table, and each draws only items of one kind, so calling them at different points in a
 * frame puts those kinds at different depths.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

// Vẽ background các màn
public final class Background {

    /**
     * Top edges of the stacked bands, rewritten on every draw call. Each level group sets only the
     * ones its branch uses, so the others keep values from an earlier call.
     */
    private int layer0Y = 0;
    private int layer1Y = 0;
    private int layer2Y = 0;
    private int layer3Y = 0;
    /**
     * Only the branch for levels 23 to 31 sets and reads this; the ground strip sits 25 pixels
     * below it.
     */
    private int groundY = 0;
    /**
     * Scratch holders reused by the tile loops. After a loop they hold the last entry scanned, not
     * the last one drawn.
     */
    private MapItem item;
    private MapTable entry;

    static {
        new Random();
    }

    public final void drawSky(Graphics g) {
        // các lớp nền xếp chồng từ trên xuống
        this.layer0Y = 0;
        // Fixed offsets give band tops of 0, 60, 137 and 210.
        this.layer1Y = this.layer0Y + 60;
        this.layer2Y = this.layer1Y + 77;
        this.layer3Y = this.layer2Y + 73;

        // Each fill runs down a full screen height from its top, so each later, lower fill paints
        // over the lower part of the earlier ones and the bands end up stacked. The last fill
        // begins 80 pixels under layer3Y.
        g.setColor(0x3BCDF8);
        g.fillRect(0, this.layer0Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0x45B55E);
        g.fillRect(0, this.layer2Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0x137413);
        g.fillRect(0, this.layer3Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.setColor(0x0D4F0D);
        g.fillRect(0, this.layer3Y + 80, GameCanvas.screenWidth, GameCanvas.screenHeight);

        int offset;
        // Copies go right to left from x = screenWidth, one image width apart, until one starts
        // left of 0. With screenWidth 240 and width 129 they land at 240, 111 and -18, so the row
        // has no gap. Anchor 0 means the top-left corner.
        for (offset = 0; offset < GameCanvas.screenWidth + 129; offset += 129) {
            g.drawImage(GameAssets.bgImage4, GameCanvas.screenWidth - offset, this.layer0Y, 0);
        }

        for (offset = 0; offset < GameCanvas.screenWidth + 264; offset += 264) {
            g.drawImage(GameAssets.bgImage3, GameCanvas.screenWidth - offset, this.layer1Y, 0);
        }

        for (offset = 0; offset < GameCanvas.screenWidth + 168; offset += 168) {
            g.drawImage(GameAssets.bgImage2, GameCanvas.screenWidth - offset, this.layer2Y, 0);
        }

        for (offset = 0; offset < GameCanvas.screenWidth + 168; offset += 168) {
            g.drawImage(GameAssets.bgImage1, GameCanvas.screenWidth - offset, this.layer3Y, 0);
        }
    }

    // Vẽ background
    public final void drawScene(Graphics g) {
        int offset;
        // Only the layers used by each branch's drawing are set: levels 9 to 15 skip layer3Y, and
        // levels 16 to 22 skip layer2Y and layer3Y. A levelId outside 0 to 31 matches no case here
        // or in the next switch, so nothing is painted.
        switch (GameScreen.levelId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                this.layer0Y = GameScreen.cameraY;
                this.layer1Y = this.layer0Y + 60;
                this.layer2Y = this.layer1Y + 77;
                this.layer3Y = this.layer2Y + 73;
                break;
            case 6:
            case 7:
            case 8:
                this.layer0Y = GameScreen.cameraY;
                this.layer1Y = this.layer0Y + 46;
                this.layer2Y = this.layer1Y + 150;
                // This band is tied to the bottom of the view, 63 pixels above it, instead of to
                // the band above it.
                this.layer3Y = GameScreen.cameraY + GameScreen.screenHeight - 63;
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                this.layer0Y = GameScreen.cameraY;
                this.layer1Y = this.layer0Y + 100;
                this.layer2Y = this.layer1Y + 80;
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                this.layer0Y = GameScreen.cameraY;
                // The second image row sits 70 pixels above the bottom of the view.
                this.layer1Y = this.layer0Y + GameScreen.screenHeight - 70;
                break;
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                this.layer0Y = GameScreen.cameraY;
                this.layer1Y = this.layer0Y + 49;
                this.layer2Y = this.layer1Y + 64;
                this.layer3Y = this.layer2Y + 25;
                // groundY is a further 39 pixels down, so with cameraY 0 the tops are 0, 49, 113,
                // 138 and 177.
                this.groundY = this.layer3Y + 39;
                break;
        }

        switch (GameScreen.levelId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // fill màu
                g.setColor(0x3BCDF8);
                // Fills start at cameraX, the left edge of the view in these coordinates, so they
                // follow the camera sideways. The images below are placed from cameraX +
                // screenWidth, the view's right edge.
                g.fillRect(GameScreen.cameraX, this.layer0Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
                g.setColor(0x45B55E);
                g.fillRect(GameScreen.cameraX, this.layer2Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
                g.setColor(0x137413);
                g.fillRect(GameScreen.cameraX, this.layer3Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
                g.setColor(0x0D4F0D);
                g.fillRect(GameScreen.cameraX, this.layer3Y + 80, GameCanvas.screenWidth, GameCanvas.screenHeight);

                // vẽ ảnh
                for (offset = GameScreen.cameraX / 30 % 129; offset < GameCanvas.screenWidth + 129; offset += 129) {
                    g.drawImage(GameAssets.bgImage4, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer0Y, 0);
                }

                for (offset = GameScreen.cameraX / 10 % 264; offset < GameCanvas.screenWidth + 264; offset += 264) {
                    g.drawImage(GameAssets.bgImage3, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer1Y, 0);
                }

                for (offset = GameScreen.cameraX / 5 % 168; offset < GameCanvas.screenWidth + 168; offset += 168) {
                    g.drawImage(GameAssets.bgImage2, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer2Y, 0);
                }

                for (offset = GameScreen.cameraX / 2 % 168; offset < GameCanvas.screenWidth + 168; offset += 168) {
                    g.drawImage(GameAssets.bgImage1, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer3Y, 0);
                }

                break;
            case 6:
            case 7:
            case 8:
                // fill màu
                g.setColor(0x34AFF7);
                g.fillRect(GameScreen.cameraX, GameScreen.cameraY, GameCanvas.screenWidth, GameCanvas.screenHeight);
                g.setColor(0x8DF7E2);
                g.fillRect(GameScreen.cameraX, this.layer2Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
                // vẽ ảnh
                for (offset = GameScreen.cameraX / 30 % 89; offset < GameCanvas.screenWidth + 89; offset += 89) {
                    g.drawImage(GameAssets.stageImage5, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer0Y, 0);
                }
                for (offset = GameScreen.cameraX / 10 % 110; offset < GameCanvas.screenWidth + 110; offset += 110) {
                    g.drawImage(GameAssets.stageImage6, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer1Y, 0);
                }
                for (offset = GameScreen.cameraX / 5 % 110; offset < GameCanvas.screenWidth + 110; offset += 110) {
                    g.drawImage(GameAssets.stageImage7, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer2Y, 0);
                }
                for (offset = GameScreen.cameraX / 2 % 110; offset < GameCanvas.screenWidth + 110; offset += 110) {
                    g.drawImage(GameAssets.stageImage8, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer3Y, 0);
                }
                // Painted after the images, this fill covers everything from five tiles above the
                // map's bottom edge downward. With tileSize 16 that is 80 pixels above mapHeight.
                g.setColor(0x8DF7E2);
                g.fillRect(GameScreen.cameraX, TileMap.mapHeight - 5 * TileMap.tileSize, GameCanvas.screenWidth, GameCanvas.screenHeight);
                break;
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                // fill màu
                g.setColor(0xADE7CF);
                g.fillRect(GameScreen.cameraX, GameScreen.cameraY, GameCanvas.screenWidth, GameCanvas.screenHeight);
                // Fills here start 20 pixels below layer1Y and 40 below layer2Y rather than at the
                // band tops.
                g.setColor(0x77BCAE);
                g.fillRect(GameScreen.cameraX, this.layer1Y + 20, GameCanvas.screenWidth, GameCanvas.screenHeight);
                g.setColor(0x0B450B);
                g.fillRect(GameScreen.cameraX, this.layer2Y + 40, GameCanvas.screenWidth, GameCanvas.screenHeight);
                // This row and the next share layer0Y at different rates, factors 30 then 10, so
                // the second is drawn over the first and slides past it.
                for (offset = GameScreen.cameraX / 30 % 142; offset < GameCanvas.screenWidth + 142; offset += 142) {
                    g.drawImage(GameAssets.stageImage1, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer0Y, 0);
                }
                for (offset = GameScreen.cameraX / 10 % 142; offset < GameCanvas.screenWidth + 142; offset += 142) {
                    g.drawImage(GameAssets.stageImage2, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer0Y, 0);
                }
                for (offset = GameScreen.cameraX / 5 % 130; offset < GameCanvas.screenWidth + 130; offset += 130) {
                    g.drawImage(GameAssets.stageImage3, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer1Y, 0);
                }
                for (offset = GameScreen.cameraX / 2 % 133; offset < GameCanvas.screenWidth + 133; offset += 133) {
                    g.drawImage(GameAssets.stageImage4, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer2Y, 0);
                }
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
                // fill màu
                g.setColor(0xF0E098);
                g.fillRect(GameScreen.cameraX, GameScreen.cameraY, GameCanvas.screenWidth, GameCanvas.screenHeight);
                // Only two rows here, with factors 12 and 5.
                for (offset = GameScreen.cameraX / 12 % 251; offset < GameCanvas.screenWidth + 251; offset += 251) {
                    g.drawImage(GameAssets.stageImage14, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer0Y, 0);
                }
                for (offset = GameScreen.cameraX / 5 % 299; offset < GameCanvas.screenWidth + 299; offset += 299) {
                    g.drawImage(GameAssets.stageImage15, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer1Y, 0);
                }
                break;
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
                // fill màu
                g.setColor(0x2D8887);
                g.fillRect(GameScreen.cameraX, this.layer0Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
                g.setColor(0x4A9277);
                g.fillRect(GameScreen.cameraX, this.layer2Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
                g.setColor(0x4A8C52);
                g.fillRect(GameScreen.cameraX, this.layer3Y, GameCanvas.screenWidth, GameCanvas.screenHeight);
                for (offset = GameScreen.cameraX / 30 % 173; offset < GameCanvas.screenWidth + 173; offset += 173) {
                    g.drawImage(GameAssets.stageImage9, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer0Y, 0);
                }
                for (offset = GameScreen.cameraX / 10 % 146; offset < GameCanvas.screenWidth + 146; offset += 146) {
                    g.drawImage(GameAssets.stageImage10, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer1Y, 0);
                }
                for (offset = GameScreen.cameraX / 5 % 148; offset < GameCanvas.screenWidth + 148; offset += 148) {
                    g.drawImage(GameAssets.stageImage11, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer2Y, 0);
                }
                // Factor 3 here, between the usual 5 and 2.
                for (offset = GameScreen.cameraX / 3 % 200; offset < GameCanvas.screenWidth + 200; offset += 200) {
                    g.drawImage(GameAssets.stageImage12, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.layer3Y, 0);
                }
                // No divisor, so the ground strip moves one pixel per camera pixel and stays fixed
                // to the world, 25 pixels below groundY.
                for (offset = GameScreen.cameraX % 154; offset < GameCanvas.screenWidth + 154; offset += 154) {
                    g.drawImage(GameAssets.stageImage13, GameScreen.cameraX + GameCanvas.screenWidth - offset, this.groundY + 25, 0);
                }
                break;
        }
    }

    // vẽ tile loại 1
    public final void drawLowTiles(Graphics g) {
        // entry.itemIndex indexes mapItems.items and must be in range. entry.column and entry.row
        // give the column and the row, both in tiles, plus the item's pixel offset. With tileSize
        // 16, column 3 and posX 4, x is 52.
        for (int i = 0; i < GameScreen.mapTable.entries.size(); i++) {
            this.entry = (MapTable) GameScreen.mapTable.entries.elementAt(i);
            this.item = (MapItem) GameScreen.mapItems.items.elementAt(this.entry.itemIndex);
            // Other kinds are skipped here. Kinds 3 and 4 are drawn by the next two methods, and
            // kinds other than 1, 3 and 4 by none of the three.
            if (this.item.kind == 1) {
                g.drawImage(GameAssets.itemImages[this.item.itemId], this.entry.column * TileMap.tileSize + this.item.posX, this.entry.row * TileMap.tileSize + this.item.posY, 0);
            }
        }

    }

    // vẽ tile loại 3
    public final void drawMidTiles(Graphics g) {
        // Same scan as drawLowTiles. Every entry is visited on each call whatever its kind, so the
        // cost grows with the whole table, not with what is drawn.
        for (int i = 0; i < GameScreen.mapTable.entries.size(); i++) {
            this.entry = (MapTable) GameScreen.mapTable.entries.elementAt(i);
            this.item = (MapItem) GameScreen.mapItems.items.elementAt(this.entry.itemIndex);
            if (this.item.kind == 3) {
                g.drawImage(GameAssets.itemImages[this.item.itemId], this.entry.column * TileMap.tileSize + this.item.posX, this.entry.row * TileMap.tileSize + this.item.posY, 0);
            }
        }
    }

    // vẽ tile loại 4, dịch thêm theo nửa camera (parallax)
    public final void drawHighTiles(Graphics g) {
        for (int i = 0; i < GameScreen.mapTable.entries.size(); i++) {
            this.entry = (MapTable) GameScreen.mapTable.entries.elementAt(i);
            this.item = (MapItem) GameScreen.mapItems.items.elementAt(this.entry.itemIndex);
            if (this.item.kind == 4) {
                // Half of cameraX is taken off the tile position. With cameraX 100 the item is
                // drawn 50 pixels left of its tile spot, and the shift grows as the camera moves
                // right.
                g.drawImage(GameAssets.itemImages[this.item.itemId], this.entry.column * TileMap.tileSize + this.item.posX - GameScreen.cameraX / 2, this.entry.row * TileMap.tileSize + this.item.posY, 0);
            }
        }
    }
}
