import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Static holders for images and sprite sheets, loaded and released in groups per screen. A field
 * is null once released or when its image failed to load.
 */
public final class GameAssets {

    public static Image bgImage1;
    public static Image bgImage2;
    public static Image bgImage3;
    public static Image bgImage4;
    public static Image stageImage1;
    public static Image stageImage2;
    public static Image stageImage3;
    public static Image stageImage4;
    public static Image stageImage5;
    public static Image stageImage6;
    public static Image stageImage7;
    public static Image stageImage8;
    public static Image stageImage9;
    public static Image stageImage10;
    public static Image stageImage11;
    public static Image stageImage12;
    public static Image stageImage13;
    public static Image stageImage14;
    public static Image stageImage15;
    public static Image[] itemImages;
    public static Image[] worldmapImages;
    public static Image worldmapImage;
    public static Image titleImage;
    public static Image titleImage2;
    public static Image tempImage1;
    public static Image tempImage2;
    public static Image tempImage3;
    public static Image menuImage;
    public static Image recImage;
    public static Image gameImage;
    public static Image hpImage1;
    public static Image hpImage2;
    public static Image mpImage1;
    public static Image dragonballImage;
    public static SpriteSheet sprite1;
    public static SpriteSheet sprite2;
    public static SpriteSheet sprite3;
    public static SpriteSheet sprite4;
    public static SpriteSheet sprite5;
    public static SpriteSheet sprite6;
    public static SpriteSheet sprite7;
    public static SpriteSheet sprite8;
    public static SpriteSheet sprite9;
    public static SpriteSheet sprite10;
    public static SpriteSheet sprite11;
    public static SpriteSheet sprite12;
    public static SpriteSheet sprite13;
    public static SpriteSheet sprite14;
    public static SpriteSheet sprite15;
    public static SpriteSheet sprite16;
    public static SpriteSheet sprite17;
    public static SpriteSheet sprite18;
    public static SpriteSheet sprite19;
    public static SpriteSheet sprite20;
    public static SpriteSheet sprite21;
    public static SpriteSheet sprite22;
    public static SpriteSheet sprite23;
    public static SpriteSheet sprite24;
    public static SpriteSheet sprite25;
    public static SpriteSheet sprite26;
    public static SpriteSheet sprite27;
    public static SpriteSheet sprite28;
    public static SpriteSheet sprite29;
    public static SpriteSheet sprite30;
    public static SpriteSheet sprite31;
    public static SpriteSheet sprite32;
    public static SpriteSheet sprite33;
    public static SpriteSheet sprite34;
    public static SpriteSheet sprite35;
    public static SpriteSheet sprite36;
    public static SpriteSheet sprite37;
    public static SpriteSheet sprite38;
    public static SpriteSheet sprite39;
    public static SpriteSheet sprite40;
    public static SpriteSheet sprite41;
    public static SpriteSheet sprite42;
    public static SpriteSheet sprite43;
    public static SpriteSheet sprite44;
    public static SpriteSheet sprite45;
    public static SpriteSheet sprite46;
    public static SpriteSheet sprite47;
    public static SpriteSheet sprite48;
    public static SpriteSheet sprite49;
    public static SpriteSheet sprite50;
    public static SpriteSheet sprite51;
    public static SpriteSheet sprite52;
    public static SpriteSheet sprite53;
    public static SpriteSheet sprite54;
    public static SpriteSheet sprite55;
    public static SpriteSheet sprite56;
    public static SpriteSheet sprite57;
    public static SpriteSheet sprite58;
    public static SpriteSheet sprite59;
    public static SpriteSheet sprite60;
    public static SpriteSheet sprite61;
    public static SpriteSheet sprite62;
    public static SpriteSheet sprite63;
    public static SpriteSheet sprite64;
    public static SpriteSheet sprite65;
    public static SpriteSheet sprite66;
    public static SpriteSheet sprite67;
    public static SpriteSheet sprite68;
    public static SpriteSheet sprite69;
    public static SpriteSheet sprite70;
    public static SpriteSheet sprite71;
    public static SpriteSheet sprite72;
    public static SpriteSheet sprite73;
    public static SpriteSheet sprite74;
    public static SpriteSheet sprite75;
    public static SpriteSheet sprite76;
    public static SpriteSheet sprite77;
    public static SpriteSheet sprite78;
    public static SpriteSheet sprite79;

    public static void clearTempImages() {
        tempImage1 = null;
        tempImage2 = null;
        tempImage3 = null;
    }

    public static void loadMenuImages() {
        // menuImage acts as the loaded flag, so repeat calls do nothing; if it failed to load, the
        // next call loads the whole group again.
        if (menuImage != null) {
            return;
        }

        menuImage = loadImage("/img/misc/dragonball1.png");
        dragonballImage = loadImage("/img/misc/dragonball.png");
        sprite35 = new SpriteSheet(loadImage("/img/effect/light.png"), 21, 21);
        itemImages = new Image[29];

        int i;
        for (i = 0; i < itemImages.length; ++i) {
            // Item images are /img/item/0.png to /img/item/28.png.
            itemImages[i] = loadImage(new StringBuffer("/img/item/").append(i).append(".png").toString());
        }

        bgImage1 = loadImage("/img/bg/b00.png");
        bgImage2 = loadImage("/img/bg/b01.png");
        bgImage3 = loadImage("/img/bg/b02.png");
        bgImage4 = loadImage("/img/bg/b03.png");
        if (!GameCanvas.loadingScreen.finished) {
            GameCanvas.loadingScreen.finished = true;
        }

        System.out.println("...load image menu scr");
    }

    public static void unloadMenuImages() {
        menuImage = null;
        dragonballImage = null;
        sprite35 = null;
        itemImages = new Image[29];

        for (int i = 0; i < itemImages.length; ++i) {
            itemImages[i] = null;
        }

        bgImage1 = null;
        bgImage2 = null;
        bgImage3 = null;
        bgImage4 = null;
        System.out.println("unload image menu scr.......");
    }

    public static void unloadHelpImages() {
        sprite4 = null;
        sprite13 = null;
        sprite14 = null;
        sprite15 = null;
        sprite16 = null;
        sprite18 = null;
        sprite29 = null;
        sprite30 = null;
        sprite37 = null;
        System.out.println("unload image help scr.......");
    }

    public static void unloadOpeningImages() {
        bgImage1 = null;
        bgImage2 = null;
        bgImage3 = null;
        bgImage4 = null;
        System.out.println("unload image openning scr.......");
    }

    public static void loadWorldmapImages() {
        // Loads the whole group on every call, since unloadGameImages releases the icons and
        // cursors that the map shares with the game.
        worldmapImages = new Image[5];

        int i;
        for (i = 0; i < worldmapImages.length; ++i) {
            worldmapImages[i] = loadImage(new StringBuffer("/img/worldmap/").append(i).append(".png").toString());
        }

        worldmapImage = loadImage("/img/worldmap/worldmap.png");
        sprite12 = new SpriteSheet(loadImage("/img/worldmap/goku.png"), 29, 32);
        sprite10 = new SpriteSheet(loadImage("/img/misc/sk.png"), 7, 16);
        recImage = loadImage("/img/misc/rec.png");
        hpImage1 = loadImage("/img/misc/hp1.png");
        hpImage2 = loadImage("/img/misc/hp2.png");
        mpImage1 = loadImage("/img/misc/mp1.png");
        sprite3 = new SpriteSheet(loadImage("/img/misc/focus.png"), 34, 36);
        sprite2 = new SpriteSheet(loadImage("/img/misc/clouicon.png"), 24, 16);
        sprite4 = new SpriteSheet(loadImage("/img/misc/arrow.png"), 13, 7);
        sprite11 = new SpriteSheet(loadImage("/img/misc/loading.png"), 16, 16);
        if (!GameCanvas.loadingScreen.finished) {
            GameCanvas.loadingScreen.finished = true;
        }

        System.out.println("...load image cmapMenu scr");
    }

    public static void unloadWorldmapImages() {
        worldmapImages = new Image[5];

        for (int i = 0; i < worldmapImages.length; ++i) {
            worldmapImages[i] = null;
        }

        worldmapImage = null;
        sprite12 = null;
        sprite10 = null;
        recImage = null;
        hpImage1 = null;
        hpImage2 = null;
        mpImage1 = null;
        sprite3 = null;
        sprite2 = null;
        sprite4 = null;
        sprite11 = null;
        System.out.println("unload image cmapMenu scr.......");
    }

    /**
     * What is released depends on GameScreen.levelId, which must still hold the level whose assets
     * were loaded.
     */
    public static void unloadGameImages() {
        sprite8 = null;
        titleImage = null;
        titleImage2 = null;
        sprite1 = null;
        sprite13 = null;
        sprite14 = null;
        sprite15 = null;
        sprite16 = null;
        sprite17 = null;
        sprite19 = null;
        sprite20 = null;
        sprite21 = null;
        sprite22 = null;
        sprite18 = null;
        sprite23 = null;
        sprite24 = null;
        sprite25 = null;
        sprite70 = null;
        sprite71 = null;
        sprite72 = null;

        sprite29 = null;
        sprite30 = null;
        sprite31 = null;
        sprite32 = null;
        sprite33 = null;
        sprite26 = null;
        sprite27 = null;
        sprite28 = null;
        sprite34 = null;
        sprite35 = null;
        sprite36 = null;
        sprite37 = null;
        recImage = null;
        hpImage1 = null;
        hpImage2 = null;
        mpImage1 = null;
        sprite9 = null;
        sprite3 = null;
        sprite2 = null;
        itemImages = new Image[29];

        int i;
        for (i = 0; i < itemImages.length; ++i) {
            itemImages[i] = null;
        }

        // stage-specific assets depend on the current level range
        if (GameScreen.levelId < 6) {
            // Ranges are below 6, 6 to 8, 9 to 15, 16 to 22, and 23 up. Some sheets, such as
            // sprite61 and sprite64, are released in two ranges.
            bgImage1 = null;
            bgImage2 = null;
            bgImage3 = null;
            bgImage4 = null;
            sprite38 = null;
            sprite39 = null;
            sprite51 = null;
            sprite52 = null;
            sprite53 = null;
            sprite54 = null;
            sprite55 = null;
            sprite56 = null;
            sprite57 = null;
            sprite58 = null;
            sprite76 = null;
            sprite77 = null;
            sprite78 = null;
            sprite79 = null;
            sprite64 = null;
            sprite67 = null;
            sprite66 = null;
        } else if (GameScreen.levelId < 9) {
            stageImage5 = null;
            stageImage6 = null;
            stageImage7 = null;
            stageImage8 = null;
            sprite42 = null;
            sprite43 = null;
            sprite64 = null;
            sprite65 = null;
        } else if (GameScreen.levelId < 16) {
            stageImage1 = null;
            stageImage2 = null;
            stageImage3 = null;
            stageImage4 = null;
            sprite44 = null;
            sprite46 = null;
            sprite61 = null;
        } else if (GameScreen.levelId < 23) {
            stageImage14 = null;
            stageImage15 = null;
            sprite40 = null;
            sprite41 = null;
            sprite45 = null;
            sprite47 = null;
            sprite59 = null;
            sprite60 = null;
            sprite75 = null;
            sprite74 = null;
        } else {
            stageImage9 = null;
            stageImage10 = null;
            stageImage11 = null;
            stageImage12 = null;
            stageImage13 = null;
            gameImage = null;
            sprite48 = null;
            sprite49 = null;
            sprite50 = null;
            sprite61 = null;
            sprite62 = null;
            sprite63 = null;
            sprite68 = null;
            sprite69 = null;
            sprite73 = null;
        }

        sprite5 = null;
        sprite6 = null;
        sprite7 = null;
        System.out.println("unload image game scr.......");
    }

    /**
     * Never throws for a bad image: it logs the path and returns null, so the caller's field stays
     * null.
     */
    public static final Image loadImage(final String path) {
        Image img = null;

        try {
            img = Image.createImage(path);
        } catch (Exception e) {
        }

        if (img == null) {
            System.out.println(new StringBuffer("Load image '").append(path).append("': ERROR!!!").toString());
        }

        return img;
    }

    /**
     * Returns the whole resource or null on any failure, including a missing resource, whose null
     * stream fails on the first read. The path resolves against String's class, so it must start
     * with '/'.
     */
    public static final byte[] readResource(final String path) {
        byte[] data;
        try {
            int read;
            InputStream input = "".getClass().getResourceAsStream(path);
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            while ((read = input.read()) != -1) {
                output.write(read);
            }

            input.close();
            data = output.toByteArray();
            output.close();
        } catch (Exception e) {
            data = null;
        }

        return data;
    }

    private static void writeInt(final int val, final int offset, final byte[] buf) {
        // Big-endian: 300 is stored as 0, 0, 1, 44.
        buf[offset] = (byte) (val >>> 24);
        buf[offset + 1] = (byte) (val >> 16);
        buf[offset + 2] = (byte) (val >> 8);
        buf[offset + 3] = (byte) val;
    }

    private static int readInt(final int offset, final byte[] buf) {
        // Masking with 255 stops bytes of 128 and up from sign-extending; 0, 0, 1, 44 gives 300.
        return (buf[offset] & 255) << 24 | (buf[offset + 1] & 255) << 16 | (buf[offset + 2] & 255) << 8 | buf[offset + 3] & 255;
    }

    /**
     * Opens without creating and reads only record 1; a missing store or record gives null after a
     * stack trace.
     */
    public static final byte[] readRecord(final String recordName) {
        try {
            RecordStore recordStore = RecordStore.openRecordStore(recordName, false);
            byte[] recordData = recordStore.getRecord(1);
            recordStore.closeRecordStore();
            return recordData;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Layout shared with saveGame, 70 bytes: ten ints at 0 to 39, flags at 40, 41 and 42,
     * keyLatched entries from 43, and weapon ammo ints from 50. Any other length changes nothing
     * and returns false.
     */
    public static boolean loadGame() {
        byte[] record = readRecord("BRData");
        System.out.println("load game...");

        if (record != null && record.length == 70) {
            int index = 0;
            GameScreen.player.level = readInt(index, record);
            index += 4;
            GameScreen.player.experience = readInt(index, record);
            index += 4;
            GameScreen.player.expToNextLevel = readInt(index, record);
            index += 4;
            GameScreen.player.maxHealth = readInt(index, record);
            index += 4;
            GameScreen.player.health = readInt(index, record);
            index += 4;
            GameScreen.player.maxEnergy = readInt(index, record);
            index += 4;
            GameScreen.player.energy = readInt(index, record);
            index += 4;
            GameScreen.player.attackPower = readInt(index, record);
            index += 4;
            GameScreen.player.jumpPower = readInt(index, record);
            index += 4;
            GameScreen.timeLimit = readInt(index, record);
            index += 4;
            GameScreen.player.dead = (record[index++] != 0);
            GameScreen.player.chargeReady = (record[index++] != 0);
            GameScreen.trigger.alive = (record[index++] != 0);
            for (int i = 0; i < GameScreen.keyLatched.length; ++i) {
                // Entry i is at byte 43 + i, where saveGame writes it.
                GameScreen.keyLatched[i] = (record[index + i] != 0);
            }
            for (int i = 0; i < GameScreen.weapons.length; ++i) {
                // Weapon i's ammo is at 50 + 4i, so 70 bytes hold 5 weapons.
                GameScreen.weapons[i].bonusValue = readInt(50 + (i << 2), record);
            }
            System.out.println("load game done.");
            return true;
        }
        System.out.println("load game fail.");
        return false;
    }

    public static void saveGame() {
        // Must match the 70-byte check in loadGame. keyLatched may have at most 7 entries, or its
        // bytes run into the ammo at 50.
        byte[] buffer = new byte[70];
        int offset = 0;
        writeInt(GameScreen.player.level, offset, buffer);
        offset += 4;
        writeInt(GameScreen.player.experience, offset, buffer);
        offset += 4;
        writeInt(GameScreen.player.expToNextLevel, offset, buffer);
        offset += 4;
        writeInt(GameScreen.player.maxHealth, offset, buffer);
        offset += 4;
        writeInt(GameScreen.player.health, offset, buffer);
        offset += 4;
        writeInt(GameScreen.player.maxEnergy, offset, buffer);
        offset += 4;
        writeInt(GameScreen.player.energy, offset, buffer);
        offset += 4;
        writeInt(GameScreen.player.attackPower, offset, buffer);
        offset += 4;
        writeInt(GameScreen.player.jumpPower, offset, buffer);
        offset += 4;
        writeInt(GameScreen.timeLimit, offset, buffer);
        offset += 4;
        buffer[offset++] = (byte) (GameScreen.player.dead ? 1 : 0);
        buffer[offset++] = (byte) (GameScreen.player.chargeReady ? 1 : 0);
        buffer[offset++] = (byte) (GameScreen.trigger.alive ? 1 : 0);
        for (int i = 0; i < GameScreen.keyLatched.length; ++i) {
            buffer[offset++] = (byte) (GameScreen.keyLatched[i] ? 1 : 0);
        }
        for (int i = 0; i < GameScreen.weapons.length; ++i) {
            writeInt(GameScreen.weapons[i].bonusValue, 50 + (i << 2), buffer);
        }
        String path = "BRData";
        byte[] data = buffer;
        try {
            // Creates the store if needed. The first save adds the record, which gets ID 1 in a
            // new store; later saves overwrite record 1.
            RecordStore recordStore = RecordStore.openRecordStore(path, true);
            if (recordStore.getNumRecords() == 0) {
                recordStore.addRecord(data, 0, data.length);
            } else {
                recordStore.setRecord(1, data, 0, data.length);
            }
            recordStore.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("save game...");
    }
}
