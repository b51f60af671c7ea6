/*
 * Holds the game's images and sprite sheets as public static fields, loaded in part here and
 * released in groups by screen, and saves and loads game progress. The two load methods fill their
 * group from JAR resources through loadImage, which yields null rather than throwing, and set
 * GameCanvas.loadingScreen.finished when they finish. Each unload method sets its fields to null
 * so the images can be collected. The groups overlap: unloadGameImages also clears world-map, menu
 * and help fields, so a screen shown after a level must reload what it draws. saveGame packs
 * player, gold, flag, stage and item state into a fixed 70-byte record in the record store BRData
 * with writeInt, and loadGame reads it back through readRecord and readInt.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameAssets {

    /**
     * Loaded from /img/bg/b00.png to b03.png by loadMenuImages; cleared by unloadMenuImages,
     * unloadOpeningImages, and unloadGameImages when levelId is below 6.
     */
    public static Image bgImage1;
    public static Image bgImage2;
    public static Image bgImage3;
    public static Image bgImage4;
    /**
     * No loader for these appears in this class; unloadGameImages clears them in groups by level:
     * 1 to 4 for levels 9 to 15, 5 to 8 for 6 to 8, 9 to 13 for 23 up, 14 and 15 for 16 to 22.
     */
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
    /**
     * Indexed by item number: entry i comes from /img/item/i.png, with 29 entries numbered 0 to
     * 28.
     */
    public static Image[] itemImages;
    /**
     * Five world-map pictures, read from /img/worldmap/0.png to 4.png by loadWorldmapImages.
     */
    public static Image[] worldmapImages;
    public static Image worldmapImage;
    public static Image titleImage;
    public static Image titleImage2;
    /**
     * Reset together by clearTempImages; nothing in this class assigns them.
     */
    public static Image tempImage1;
    public static Image tempImage2;
    public static Image tempImage3;
    public static Image menuImage;
    public static Image recImage;
    public static Image moveArrowImage;
    public static Image hpImage1;
    public static Image hpImage2;
    public static Image mpImage1;
    public static Image dragonballImage;
    /**
     * Each sheet wraps one loaded image; a sheet is null until its group loads and again after
     * that group's unload method runs.
     */
    public static SpriteSheet mb03Sheet;
    public static SpriteSheet cloudIconSheet;
    public static SpriteSheet focusSheet;
    public static SpriteSheet arrowSheet;
    public static SpriteSheet popup1Sheet;
    public static SpriteSheet popup2Sheet;
    public static SpriteSheet popup3Sheet;
    public static SpriteSheet hpBarSheet;
    public static SpriteSheet coinSheet;
    public static SpriteSheet skSheet;
    public static SpriteSheet loadingSheet;
    public static SpriteSheet gokuSheet;
    public static SpriteSheet standSheet;
    public static SpriteSheet moveSheet;
    public static SpriteSheet jumpSheet;
    public static SpriteSheet punch1Sheet;
    public static SpriteSheet punch2Sheet;
    public static SpriteSheet skill1Sheet;
    public static SpriteSheet beat1Sheet;
    public static SpriteSheet beat2Sheet;
    public static SpriteSheet getHit1Sheet;
    public static SpriteSheet dieSheet;
    public static SpriteSheet victorySheet;
    public static SpriteSheet stand2Sheet;
    public static SpriteSheet action1Sheet;
    public static SpriteSheet hit1Sheet;
    public static SpriteSheet hit2Sheet;
    public static SpriteSheet hit3Sheet;
    public static SpriteSheet prepare0Sheet;
    public static SpriteSheet prepare1Sheet;
    public static SpriteSheet prepare2Sheet;
    public static SpriteSheet prepare3Sheet;
    public static SpriteSheet prepare4Sheet;
    public static SpriteSheet exploSheet;
    public static SpriteSheet lightSheet;
    public static SpriteSheet light1Sheet;
    public static SpriteSheet recoverSheet;
    public static SpriteSheet pigPirateSheet;
    public static SpriteSheet pigPirateGunSheet;
    public static SpriteSheet bocap1Sheet;
    public static SpriteSheet bocap2Sheet;
    public static SpriteSheet cua1Sheet;
    public static SpriteSheet oc1Sheet;
    public static SpriteSheet wolf1Sheet;
    public static SpriteSheet wolf2Sheet;
    public static SpriteSheet pterodactyl1Sheet;
    public static SpriteSheet pterodactyl2Sheet;
    public static SpriteSheet pterodactyl3Sheet;
    public static SpriteSheet ukeleleSheet;
    public static SpriteSheet maracaaSheet;
    public static SpriteSheet mobMisc0Sheet;
    public static SpriteSheet mobMisc1Sheet;
    public static SpriteSheet mobMisc2Sheet;
    public static SpriteSheet mobMisc3Sheet;
    public static SpriteSheet mobMisc4Sheet;
    public static SpriteSheet mobMisc5Sheet;
    public static SpriteSheet boss1Sheet;
    public static SpriteSheet weaponBoss1Sheet;
    public static SpriteSheet yamchaSheet;
    public static SpriteSheet puarSheet;
    public static SpriteSheet krillinSheet;
    public static SpriteSheet drumSheet;
    public static SpriteSheet piccoloSheet;
    public static SpriteSheet ruaSheet;
    public static SpriteSheet roshiSheet;
    public static SpriteSheet skillBoss1Sheet;
    public static SpriteSheet d1Sheet;
    public static SpriteSheet d2Sheet;
    public static SpriteSheet d3Sheet;
    public static SpriteSheet blast1Sheet;
    public static SpriteSheet blast2Sheet;
    public static SpriteSheet blast3Sheet;
    public static SpriteSheet blast4Sheet;
    public static SpriteSheet bombSheet;
    public static SpriteSheet rocketSheet;
    public static SpriteSheet boss1Part0Sheet;
    public static SpriteSheet boss1Part1Sheet;
    public static SpriteSheet boss1Part2Sheet;
    public static SpriteSheet boss1Part3Sheet;

    public static void clearTempImages() {
        tempImage1 = null;
        tempImage2 = null;
        tempImage3 = null;
    }

    /**
     * Only menuImage is tested, so once the group is loaded the call does nothing until
     * unloadMenuImages sets menuImage back to null. A missing file leaves its field null instead
     * of stopping the load, because loadImage catches the error.
     */
    public static void loadMenuImages() {
        if (menuImage != null) {
            return;
        }

        menuImage = loadImage("/img/misc/dragonball1.png");
        dragonballImage = loadImage("/img/misc/dragonball.png");
        lightSheet = new SpriteSheet(loadImage("/img/effect/light.png"), 21, 21);
        itemImages = new Image[29];

        int i;
        for (i = 0; i < itemImages.length; ++i) {
            // The path is built from the index, so index 7 reads /img/item/7.png and index 28
            // reads /img/item/28.png.
            itemImages[i] = loadImage(new StringBuffer("/img/item/").append(i).append(".png").toString());
        }

        bgImage1 = loadImage("/img/bg/b00.png");
        bgImage2 = loadImage("/img/bg/b01.png");
        bgImage3 = loadImage("/img/bg/b02.png");
        bgImage4 = loadImage("/img/bg/b03.png");
        // Tells the loading screen that this group is ready; this method only raises the flag and
        // never lowers it.
        if (!GameCanvas.loadingScreen.finished) {
            GameCanvas.loadingScreen.finished = true;
        }

        System.out.println("...load image menu scr");
    }

    /**
     * Releases what loadMenuImages loaded; because menuImage becomes null, the next loadMenuImages
     * call reloads the whole group. itemImages ends as a fresh array of 29 nulls, not as null.
     */
    public static void unloadMenuImages() {
        menuImage = null;
        dragonballImage = null;
        lightSheet = null;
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

    /**
     * Releases the sheets that IntroScene draws, plus prepare1Sheet and recoverSheet; IntroScene
     * calls this when the player leaves the help pages.
     */
    public static void unloadHelpImages() {
        arrowSheet = null;
        standSheet = null;
        moveSheet = null;
        jumpSheet = null;
        punch1Sheet = null;
        skill1Sheet = null;
        prepare0Sheet = null;
        prepare1Sheet = null;
        recoverSheet = null;
        System.out.println("unload image help scr.......");
    }

    /**
     * Clears only the four backgrounds; menuImage and the rest of the menu group stay set.
     */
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
        gokuSheet = new SpriteSheet(loadImage("/img/worldmap/goku.png"), 29, 32);
        skSheet = new SpriteSheet(loadImage("/img/misc/sk.png"), 7, 16);
        recImage = loadImage("/img/misc/rec.png");
        hpImage1 = loadImage("/img/misc/hp1.png");
        hpImage2 = loadImage("/img/misc/hp2.png");
        mpImage1 = loadImage("/img/misc/mp1.png");
        focusSheet = new SpriteSheet(loadImage("/img/misc/focus.png"), 34, 36);
        cloudIconSheet = new SpriteSheet(loadImage("/img/misc/clouicon.png"), 24, 16);
        arrowSheet = new SpriteSheet(loadImage("/img/misc/arrow.png"), 13, 7);
        loadingSheet = new SpriteSheet(loadImage("/img/misc/loading.png"), 16, 16);
        if (!GameCanvas.loadingScreen.finished) {
            GameCanvas.loadingScreen.finished = true;
        }

        System.out.println("...load image cmapMenu scr");
    }

    /**
     * Undoes loadWorldmapImages; worldmapImages ends as a fresh array of 5 nulls rather than null.
     */
    public static void unloadWorldmapImages() {
        worldmapImages = new Image[5];

        for (int i = 0; i < worldmapImages.length; ++i) {
            worldmapImages[i] = null;
        }

        worldmapImage = null;
        gokuSheet = null;
        skSheet = null;
        recImage = null;
        hpImage1 = null;
        hpImage2 = null;
        mpImage1 = null;
        focusSheet = null;
        cloudIconSheet = null;
        arrowSheet = null;
        loadingSheet = null;
        System.out.println("unload image cmapMenu scr.......");
    }

    /**
     * What is released depends on GameScreen.levelId, which must still hold the level whose assets
     * were loaded.
     */
    public static void unloadGameImages() {
        // Player animation, effect, HUD and menu fields are released whatever the level; the
        // level-specific ones follow the levelId test below.
        hpBarSheet = null;
        titleImage = null;
        titleImage2 = null;
        mb03Sheet = null;
        standSheet = null;
        moveSheet = null;
        jumpSheet = null;
        punch1Sheet = null;
        punch2Sheet = null;
        beat1Sheet = null;
        beat2Sheet = null;
        getHit1Sheet = null;
        dieSheet = null;
        skill1Sheet = null;
        victorySheet = null;
        stand2Sheet = null;
        action1Sheet = null;
        blast1Sheet = null;
        blast2Sheet = null;
        blast3Sheet = null;

        prepare0Sheet = null;
        prepare1Sheet = null;
        prepare2Sheet = null;
        prepare3Sheet = null;
        prepare4Sheet = null;
        hit1Sheet = null;
        hit2Sheet = null;
        hit3Sheet = null;
        exploSheet = null;
        lightSheet = null;
        light1Sheet = null;
        recoverSheet = null;
        recImage = null;
        hpImage1 = null;
        hpImage2 = null;
        mpImage1 = null;
        coinSheet = null;
        focusSheet = null;
        cloudIconSheet = null;
        // As in unloadMenuImages, itemImages ends as a 29-entry array of nulls.
        itemImages = new Image[29];

        int i;
        for (i = 0; i < itemImages.length; ++i) {
            itemImages[i] = null;
        }

        // stage-specific assets depend on the current level range
        if (GameScreen.levelId < 6) {
            // Ranges are below 6, 6 to 8, 9 to 15, 16 to 22, and 23 up. Some sheets, such as
            // krillinSheet and ruaSheet, are released in two ranges.
            bgImage1 = null;
            bgImage2 = null;
            bgImage3 = null;
            bgImage4 = null;
            pigPirateSheet = null;
            pigPirateGunSheet = null;
            mobMisc0Sheet = null;
            mobMisc1Sheet = null;
            mobMisc2Sheet = null;
            mobMisc3Sheet = null;
            mobMisc4Sheet = null;
            mobMisc5Sheet = null;
            boss1Sheet = null;
            weaponBoss1Sheet = null;
            boss1Part0Sheet = null;
            boss1Part1Sheet = null;
            boss1Part2Sheet = null;
            boss1Part3Sheet = null;
            ruaSheet = null;
            d1Sheet = null;
            skillBoss1Sheet = null;
        } else if (GameScreen.levelId < 9) {
            stageImage5 = null;
            stageImage6 = null;
            stageImage7 = null;
            stageImage8 = null;
            cua1Sheet = null;
            oc1Sheet = null;
            ruaSheet = null;
            roshiSheet = null;
        } else if (GameScreen.levelId < 16) {
            stageImage1 = null;
            stageImage2 = null;
            stageImage3 = null;
            stageImage4 = null;
            wolf1Sheet = null;
            pterodactyl1Sheet = null;
            krillinSheet = null;
        } else if (GameScreen.levelId < 23) {
            stageImage14 = null;
            stageImage15 = null;
            bocap1Sheet = null;
            bocap2Sheet = null;
            wolf2Sheet = null;
            pterodactyl2Sheet = null;
            yamchaSheet = null;
            puarSheet = null;
            rocketSheet = null;
            bombSheet = null;
        } else {
            // Reached for levelId 23 and for every larger value.
            stageImage9 = null;
            stageImage10 = null;
            stageImage11 = null;
            stageImage12 = null;
            stageImage13 = null;
            moveArrowImage = null;
            pterodactyl3Sheet = null;
            ukeleleSheet = null;
            maracaaSheet = null;
            krillinSheet = null;
            drumSheet = null;
            piccoloSheet = null;
            d2Sheet = null;
            d3Sheet = null;
            blast4Sheet = null;
        }

        // The popup sheets are cleared whatever the level.
        popup1Sheet = null;
        popup2Sheet = null;
        popup3Sheet = null;
        System.out.println("unload image game scr.......");
    }

    /**
     * Returns null rather than throwing when the image cannot be created, for example when the
     * path is missing, and prints the path. Callers store the result as it is, so a failed load
     * leaves a null field.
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
     * Reads a whole resource one byte at a time. Any failure returns null, including a missing
     * resource: getResourceAsStream then gives null, and the first read throws inside the try.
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

    /**
     * Writes big-endian, high byte first. The byte cast keeps only the low 8 bits, so >> and >>>
     * give the same bytes here. Example: 500 becomes 0, 0, 1, -12, the last being 0xF4 as a signed
     * byte.
     */
    private static void writeInt(final int val, final int offset, final byte[] buf) {
        buf[offset] = (byte) (val >>> 24);
        buf[offset + 1] = (byte) (val >> 16);
        buf[offset + 2] = (byte) (val >> 8);
        buf[offset + 3] = (byte) val;
    }

    /**
     * Inverse of writeInt. Masking each byte with 255 stops sign extension: -12 becomes 244, so 0,
     * 0, 1, -12 reads back as 256 + 244 = 500. Four bytes must exist from offset.
     */
    private static int readInt(final int offset, final byte[] buf) {
        return (buf[offset] & 255) << 24 | (buf[offset + 1] & 255) << 16 | (buf[offset + 2] & 255) << 8 | buf[offset + 3] & 255;
    }

    /**
     * Returns record 1 of the named store. It returns null, after printing a stack trace, when the
     * store does not exist (the false argument opens without creating) or the read fails. Record 1
     * is the one that saveGame adds to an empty store.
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
     * stageCleared entries from 43, and item count ints from 50. Any other length changes nothing
     * and returns false.
     */
    public static boolean loadGame() {
        byte[] record = readRecord("BRData");
        System.out.println("load game...");

        // A missing store gives null here, so a first run without a save falls through to the
        // failure path and leaves all game state as it was.
        if (record != null && record.length == 70) {
            int index = 0;
            // Each int takes four bytes, in the order saveGame writes them; values are assigned as
            // they are read.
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
            GameScreen.gold = readInt(index, record);
            index += 4;
            // Any nonzero byte counts as true, although saveGame writes only 1 or 0.
            GameScreen.player.dead = (record[index++] != 0);
            GameScreen.player.chargeReady = (record[index++] != 0);
            GameScreen.npc.alive = (record[index++] != 0);
            // index is not advanced past these bytes; the item counts are read from the fixed
            // offset 50 instead.
            for (int i = 0; i < GameScreen.stageCleared.length; ++i) {
                GameScreen.stageCleared[i] = (record[index + i] != 0);
            }
            for (int i = 0; i < GameScreen.items.length; ++i) {
                // Item i's count is at 50 + 4i, so 70 bytes hold 5 items.
                GameScreen.items[i].count = readInt(50 + (i << 2), record);
            }
            System.out.println("load game done.");
            return true;
        }
        System.out.println("load game fail.");
        return false;
    }

    /**
     * Builds the whole record in memory, then stores it as one record.
     */
    public static void saveGame() {
        // Must match the 70-byte check in loadGame. stageCleared may have at most 7 entries, or its
        // bytes run into the item counts at 50.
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
        writeInt(GameScreen.gold, offset, buffer);
        offset += 4;
        // Each boolean is stored as 1 or 0.
        buffer[offset++] = (byte) (GameScreen.player.dead ? 1 : 0);
        buffer[offset++] = (byte) (GameScreen.player.chargeReady ? 1 : 0);
        buffer[offset++] = (byte) (GameScreen.npc.alive ? 1 : 0);
        // Bytes between the last stage flag and offset 50 stay 0.
        for (int i = 0; i < GameScreen.stageCleared.length; ++i) {
            buffer[offset++] = (byte) (GameScreen.stageCleared[i] ? 1 : 0);
        }
        // items may have at most 5 entries; a sixth would start at byte 70, past the end of the
        // buffer, and throw.
        for (int i = 0; i < GameScreen.items.length; ++i) {
            writeInt(GameScreen.items[i].count, 50 + (i << 2), buffer);
        }
        String path = "BRData";
        byte[] data = buffer;
        try {
            // The true argument creates the store on the first save.
            RecordStore recordStore = RecordStore.openRecordStore(path, true);
            // An empty store gets its first record, which RMS numbers 1, the ID that readRecord
            // reads; later saves overwrite record 1.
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
