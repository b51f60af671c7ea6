/*
 * Runs the in-game play screen: it owns fixed pools of actors, mobs, shots, effects and pickups,
 * advances them each frame in update and draws them in render, shifted by the camera. The spawn
 * methods hand out the first slot whose alive flag is true, while update and render only touch
 * slots whose flag is false. update also reads key and touch state from GameCanvas to drive level
 * exits, NPC dialog, item use, the pause menu, its item submenu and the level-up menu. render
 * computes the menu geometry that the touch hit tests in update read on the next frame. startLevel
 * loads a level's map, waves, music and NPC mode, and the level exits in update call it with the
 * neighbouring id.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Extends Screen, whose show, clearKeys, eventState and touch coordinates are used here for input
 * and entry.
 */
public final class GameScreen
extends Screen
{
    /**
     * Top-left corner of the visible area in world pixels; render translates the Graphics by its
     * negation so everything is drawn in world coordinates.
     */
    public static int cameraX;
    public static int cameraY;
    /**
     * Where the camera should end up; followTarget and clampCamera set it, and smoothCamera eases
     * cameraX/cameraY toward it.
     */
    public static int targetX;
    
    private static int targetY;
    /**
     * Twice the remaining camera gap, recomputed on every smoothCamera step.
     */
    private static int velocityX;
    private static int velocityY;
    /**
     * Sub-pixel remainders in sixteenths, kept between smoothCamera calls so small gaps still move
     * the camera.
     */
    private static int accumX;
    private static int accumY;
    /**
     * Current level, 0 to 31 by the switches below; startLevel and the edge exits in update change
     * it.
     */
    public static int levelId;
    /**
     * Tileset group picked per level in startLevel and passed to TileMap.loadTileset.
     */
    private static int stageGroup;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Map size in tiles, set per level in startLevel and used to unpack the map bytes.
     */
    private static int mapCols;
    private static int mapRows;
    /**
     * Frames of screen shake left; render counts it down by one per frame and offsets the view
     * from the two tables.
     */
    public static int shakeTicks;
    /**
     * Indexed by shakeTicks modulo 4, so the shake offset repeats every four frames.
     */
    private static int[] shakeTableX = {1,-1,1,-1};
    private static int[] shakeTableY = {1,-1,-1,1};
    private static TileMap map;
    public static Player2 player;
    /**
     * Pools sized once in the constructor; the index loops in update, render and the spawn methods
     * read these lengths, so resizing them changes capacity everywhere.
     */
    public static Enemy2[] mobs = new Enemy2[5];
    public static Enemy3[] actors = new Enemy3[30];
    public static Effect[] effects = new Effect[100];
    private static Enemy[] shots = new Enemy[10];
    /**
     * Three item slots used as the player's inventory: slots 0 and 1 restore health and can be
     * equipped, and slot 2 restores energy.
     */
    public static Pickup[] items = new Pickup[3];
    private static Pickup[] pickups = new Pickup[100];
    private static Background scenery;
    public static MapItem mapItems;
    public static MapTable mapTable;
    public static WaveSchedule waves;
    public static Npc npc;
    /**
     * Only index 1 is set in this class, when certain NPC dialogs finish; restart clears them all.
     */
    public static boolean[] stageCleared = new boolean[5];
    /**
     * Set when the mode-10 dialog ends; while true, the edge exits and gameplay input are skipped
     * and key 5 with confirmPending leaves the stage.
     */
    public static boolean transitioning;
    /**
     * Set by updateMusic on levels 5, 15, 22, 26 and 31 and cleared when a dialog ends; while
     * true, key 5 advances the NPC dialog instead of the player taking input, and the HUD is not
     * drawn.
     */
    public static boolean bossMode;
    /**
     * Chooses followTarget's framing; resetFlags clears it.
     */
    public static boolean lookAhead;
    /**
     * While true, update skips the world simulation and player input, but menu keys and touch are
     * still handled.
     */
    public static boolean paused;
    public static boolean menuOpen;
    /**
     * Item submenu reached from pause menu entry 0; key 13 returns from it to the pause menu.
     */
    private static boolean submenuOpen;
    public static boolean confirmPending;
    /**
     * Shared loop counter for every instance loop here; the loops run one after another and never
     * nest, so each can reuse it.
     */
    private int loopIndex;
    /**
     * Blink counter that cycles 0 to 10 while transitioning or in bossMode; render shows the
     * continue label while it is below 8, 8 frames on and 3 off.
     */
    private int animTick;
    /**
     * Counts frames since the last message; update clears the message after it passes 30.
     */
    private int messageTimer;
    /**
     * Cursor shared by three menus: pause menu rows, the three submenu slots, and the level-up
     * rows; confirmMenuItem and Escape-style keys reset it to 0 so switching menus starts at the
     * top.
     */
    private int menuCursor;
    /**
     * Hit-test geometry for menu rows in screen coordinates, refreshed by every render call and
     * read by the touch code in update.
     */
    private int menuWidth;
    private int menuItemHeight;
    private int menuX;
    private int menuY;
    /**
     * Horizontal nudge for the exit arrow drawn on level 26.
     */
    private int arrowOffset;
    /**
     * Index into items of the healing item used by key 10; only 0 or 1 are ever assigned here.
     */
    public int equippedItem;
    /**
     * Panel rectangle for the pause and level-up menus in screen coordinates; render adds the
     * camera offset when drawing.
     */
    private int menuPanelX;
    private int menuPanelY;
    private int menuPanelW;
    private int menuPanelH;
    private int rowHeight;
    /**
     * Cursor bob offsets, advanced only while paused: bobX steps 0 to 4 and bobY 0 to -4.
     */
    private int bobX = 0;
    private int bobY = 0;
    /**
     * Index into cursorFrames, stepped once per render while the submenu is drawn.
     */
    private int cursorFrame;
    /**
     * Bottom-bar message; update resets it to an empty string after the timer runs out, and render
     * then shows the default label instead.
     */
    private String message;
    /**
     * HUD anchors in world coordinates, recomputed from the camera in each render call so the HUD
     * stays fixed on screen.
     */
    public static int hudX;
    public static int hudRightX;
    public static int expBarX;
    public static int hudY;
    public static int expBarY;
    public static int barWidth;
    public static int barHeight;
    public static int expBarHeight;
    public static int hudLeft;
    public static int hudBottom;
    /**
     * Starts at 300 in the constructor and restart; not otherwise changed in this class.
     */
    public static int gold;
    /**
     * Horizontal step between energy icons in the HUD.
     */
    private static int lineSpacing;
    private byte[] cursorFrames = {
        0,
        0,
        0,
        0,
        1,
        1,
        1,
        1
    };

    /**
     * Fills every pool with fresh objects so no slot is ever null, then creates the player last.
     * All pools and the player are static, so a second GameScreen would replace what the first one
     * built.
     */
    public GameScreen() {
        lookAhead = false;
        levelId = 0;
        stageGroup = 0;
        gold = 300;
        screenWidth = GameCanvas.screenWidth;
        screenHeight = GameCanvas.screenHeight;
        map = new TileMap();
        scenery = new Background();
        mapItems = new MapItem();
        mapTable = new MapTable();
        waves = new WaveSchedule();
        npc = new Npc();
        loopIndex = 0;
        while (loopIndex < items.length) {
            items[loopIndex] = new Pickup();
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < actors.length) {
            actors[loopIndex] = new Enemy3();
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < effects.length) {
            effects[loopIndex] = new Effect();
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < shots.length) {
            shots[loopIndex] = new Enemy();
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < mobs.length) {
            mobs[loopIndex] = new Enemy2();
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < pickups.length) {
            pickups[loopIndex] = new Pickup();
            loopIndex++;
        }
        player = new Player2();
    }

    /**
     * Clears stageCleared, replaces the player, then gives each of the three item slots its type
     * by index and equips item 0. It resets the gold to 300 and saves.
     */
    public final void restart()
    {
        // Clears the cleared-stage flags before building a fresh player, so progress and stats
        // both start over.
        loopIndex = 0;
        while (loopIndex < stageCleared.length)
        {
            stageCleared[loopIndex] = false;
            loopIndex++;
        }
        // The items take their strength from the new player's health.
        player = new Player2();
        loopIndex = 0;
        while (loopIndex < items.length)
        {
            // Each slot gets the type equal to its index, so slot 2 is always the energy item that
            // key 11 consumes.
            items[loopIndex].setType(loopIndex);
            loopIndex++;
        }
        equippedItem = 0;
        gold = 300;
        // Unpauses so the next update resumes the simulation; the save comes last so it records
        // the reset state.
        paused = false;
        GameAssets.saveGame();
    }

    /**
     * Sets bossMode from levelId: true with boss music for levels 5, 15, 22, 26 and 31, false for
     * the other ids 0 to 30. No music is started for non-boss levels, and any id outside 0 to 31
     * leaves bossMode as it was.
     */
    public static void updateMusic()
    {
        switch (levelId)
        {
        case 5:
        case 15:
        case 22:
        case 26:
        case 31:
            bossMode = true;
            Music.play("/boss.mid");
            break;
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 6:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 23:
        case 24:
        case 25:
        case 27:
        case 28:
        case 29:
        case 30:
            bossMode = false;
            return;
        }
    }

    /**
     * Per-frame logic in a fixed order: the world simulation and edge exits when not paused, the
     * message timer, keyboard input for whichever mode is active (dialog, gameplay, pause menu,
     * submenu, stage transition), revive, the level-up menu, and finally one pending touch event.
     */
    public final void update()
    {
        if (!paused)
        {
            // The aura is emitted before player.update so it belongs to this frame's movement.
            player.emitAura();
            player.update();
            // Pausing here only takes effect next frame; the pools below still update during this
            // one.
            if ((player.levelUp) || (menuOpen) || (submenuOpen)) {
                paused = true;
            }
            // Pools are walked from the last slot down. Actors whose flag is false are updated,
            // and every other actor slot has respawn called each frame.
            loopIndex = actors.length - 1;
            while (loopIndex >= 0)
            {
                if (!actors[loopIndex].alive) {
                    actors[loopIndex].update();
                } else {
                    actors[loopIndex].respawn();
                }
                loopIndex--;
            }
            // Shots, effects and pickups are only updated while their flag is false; other slots
            // sit idle until a spawn method claims them.
            loopIndex = shots.length - 1;
            while (loopIndex >= 0)
            {
                if (!shots[loopIndex].alive) {
                    shots[loopIndex].update();
                }
                loopIndex--;
            }
            loopIndex = effects.length - 1;
            while (loopIndex >= 0)
            {
                if (!effects[loopIndex].alive) {
                    effects[loopIndex].update();
                }
                loopIndex--;
            }
            loopIndex = pickups.length - 1;
            while (loopIndex >= 0)
            {
                if (!pickups[loopIndex].alive) {
                    pickups[loopIndex].updatePickup();
                }
                loopIndex--;
            }
            // Mobs are the one pool walked from index 0 upward.
            loopIndex = 0;
            while (loopIndex < mobs.length)
            {
                if (!mobs[loopIndex].alive) {
                    mobs[loopIndex].update();
                }
                loopIndex++;
            }
            // Runs after all movement so the camera eases toward the target for this frame.
            smoothCamera();
            // On level 26, once actors[0] is dead, arrowOffset cycles 0 to 10 and offsets the image
            // drawn in render.
            if ((levelId == 26) && (actors[0].dead))
            {
                if (arrowOffset >= 10) {
                    arrowOffset = 0;
                } else {
                    arrowOffset++;
                }
            }
            // The edge exits below live in the else branch, so no level change can happen while
            // transitioning.
            if (transitioning)
            {
                animTick++;
                if (animTick > 10) {
                    animTick = 0;
                }
            }
            else
            {
                if (bossMode)
                {
                    animTick++;
                    if (animTick > 10) {
                        animTick = 0;
                    }
                }
                else
                {
                    animTick = 0;
                }
                // Right exit within 48 px of the map's right edge. Level 7 only exits while
                // chargeReady is false and level 26 only once actors[0] is dead; levels 5, 8, 15,
                // 22 and 31 have no right exit. Each exit loads the next level, puts the camera at
                // x 48 after startLevel, applies the stage bounds and sets cameraY to half the
                // player's y, e.g. y 320 gives 160.
                if (player.x >= TileMap.mapWidth - 48) {
                    switch (levelId)
                    {
                    case 7:
                        if (!player.chargeReady)
                        {
                            levelId++;
                            startLevel(levelId);
                            cameraX = 48;
                            WaveSchedule.applyStageBounds(player, levelId);
                            cameraY = player.y / 2;
                            player.facing = 0;
                            Screen.clearKeys();
                        }
                        break;
                    case 26:
                        if (actors[0].dead)
                        {
                            levelId++;
                            startLevel(levelId);
                            cameraX = 48;
                            WaveSchedule.applyStageBounds(player, levelId);
                            cameraY = player.y / 2;
                            player.facing = 0;
                            Screen.clearKeys();
                        }
                        break;
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 23:
                    case 24:
                    case 25:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                        // The last steps clear keys so a held direction does not carry into the
                        // new level; falling into the empty cases below does nothing further.
                        levelId++;
                        startLevel(levelId);
                        cameraX = 48;
                        WaveSchedule.applyStageBounds(player, levelId);
                        cameraY = player.y / 2;
                        player.facing = 0;
                        Screen.clearKeys();
                    case 5:
                    case 8:
                    case 15:
                    case 22:
                    case 31:
                    }
                }
                // Left exit when the player is within 24 px of the left edge. Levels 0, 6, 9, 16
                // and 23, which start a tile group, and the boss levels have no left exit, like
                // every id that reaches default.
                if (player.x < 24) {
                    switch (levelId)
                    {
                    case 5:
                    case 15:
                    case 22:
                    case 26:
                    case 31:
                    case 6:
                    case 9:
                    case 16:
                    case 23:
                    case 27:
                    default:
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 7:
                    case 8:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 24:
                    case 25:
                    case 28:
                    case 29:
                    case 30:
                        levelId--;
                        startLevel(levelId);
                        // Puts the camera at the right-hand limit that followTarget also clamps
                        // to, computed after startLevel has loaded the earlier map.
                        cameraX = TileMap.mapWidth - screenWidth - 24;
                        // Placement is keyed by the new, decremented level. The x values sit three
                        // columns in from that map's width: 49 of 52 columns for levels 0 to 4, 69
                        // of 72, 65 of 68 and 77 of 80 for the later groups.
                        // place the player at the right-hand exit of the previous stage
                        switch (levelId)
                        {
                        case 0:
                            player.x = 49 * TileMap.tileSize;
                            player.y = 15 * TileMap.tileSize;
                            break;
                        case 1:
                            player.x = 49 * TileMap.tileSize;
                            player.y = 13 * TileMap.tileSize;
                            break;
                        case 2:
                            player.x = 49 * TileMap.tileSize;
                            player.y = 10 * TileMap.tileSize;
                            break;
                        case 3:
                            player.x = 49 * TileMap.tileSize;
                            player.y = 17 * TileMap.tileSize;
                            break;
                        case 4:
                            player.x = 49 * TileMap.tileSize;
                            player.y = 16 * TileMap.tileSize;
                            break;
                        case 6:
                            player.x = 69 * TileMap.tileSize;
                            player.y = 21 * TileMap.tileSize;
                            break;
                        case 7:
                            player.x = 69 * TileMap.tileSize;
                            player.y = 23 * TileMap.tileSize;
                            break;
                        case 9:
                            player.x = 65 * TileMap.tileSize;
                            player.y = 13 * TileMap.tileSize;
                            break;
                        case 10:
                            player.x = 65 * TileMap.tileSize;
                            player.y = 10 * TileMap.tileSize;
                            break;
                        case 11:
                            player.x = 65 * TileMap.tileSize;
                            player.y = 12 * TileMap.tileSize;
                            break;
                        case 12:
                            player.x = 65 * TileMap.tileSize;
                            player.y = 12 * TileMap.tileSize;
                            break;
                        case 13:
                            player.x = 65 * TileMap.tileSize;
                            player.y = 12 * TileMap.tileSize;
                            break;
                        case 14:
                            player.x = 63 * TileMap.tileSize;
                            player.y = 12 * TileMap.tileSize;
                            break;
                        case 16:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 13 * TileMap.tileSize;
                            break;
                        case 17:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 16 * TileMap.tileSize;
                            break;
                        case 18:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 17 * TileMap.tileSize;
                            break;
                        case 19:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 18 * TileMap.tileSize;
                            break;
                        case 20:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 17 * TileMap.tileSize;
                            break;
                        
                        case 21:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 17 * TileMap.tileSize;
                            break;
                        case 23:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 12 * TileMap.tileSize;
                            break;
                        case 24:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 15 * TileMap.tileSize;
                            break;
                        case 25:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 15 * TileMap.tileSize;
                            break;
                        case 27:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 14 * TileMap.tileSize;
                            break;
                        case 28:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 10 * TileMap.tileSize;
                            break;
                        case 29:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 9 * TileMap.tileSize;
                            break;
                        case 30:
                            player.x = 77 * TileMap.tileSize;
                            player.y = 10 * TileMap.tileSize;
                            break;
                        }

                        // The player now faces 2 instead of 0, the opposite of the right-exit
                        // case, since they arrive from the right.
                        cameraY = player.y / 2;
                        player.facing = 2;
                        Screen.clearKeys();
                        break;
                    }
                }
            }
        }
        // The timer counts on every frame once message is non-null; a message set with timer 0 is
        // cleared on the 31st update after it.
        if (message != null)
        {
            messageTimer++;
            if (messageTimer > 30)
            {
                messageTimer = 0;
                message = "";
            }
        }
        // Input is routed by mode: dialog when bossMode, gameplay and menus otherwise, and while
        // transitioning only the confirm key is checked.
        if (!transitioning)
        {
            if (bossMode)
            {
                // Key 5 is cleared whether or not the dialog advanced, so each press moves at most
                // one line.
                if (GameCanvas.keyStates[5])
                {
                    // The dialog only advances when npc.timer equals exactly half of frameLimit,
                    // so presses while the line is still timing are dropped.
                    if (npc.active && npc.timer == GameCanvas.frameLimit >> 1)
                    {
                        if (npc.line < Strings.dialogues[npc.mode].length - 1)
                        {
                            npc.line++;
                            // In mode 5, reaching the second-to-last line adds 5 to
                            // items[2].count each time the dialog passes that line.
                            if ((npc.line == Strings.dialogues[npc.mode].length - 2) && (npc.mode == 5)) {
                                items[2].count += 5;
                            }
                        }
                        else if (npc.line == Strings.dialogues[npc.mode].length - 1)
                        {
                            if ((npc.mode == 1) || (npc.mode == 2)) {
                                npc.alive = false;
                            }
                            if ((npc.mode == 1) || (npc.mode == 3) || (npc.mode == 5))
                            {
                                npc.selected = false;
                                resetFlags();
                                GameAssets.unloadGameImages();
                                GameCanvas.loadingScreen.setMode(2);
                                stageCleared[1] = true;
                            }
                            if ((npc.mode == 2) || (npc.mode == 4)) {
                                player.chargeReady = true;
                                npc.selected = true;
                            }
                            if (npc.mode != 10)
                            {
                                bossMode = false;
                                npc.active = false;
                            }
                            else if (npc.mode == 10)
                            {
                                npc.active = false;
                                npc.visible = false;
                                bossMode = false;
                                transitioning = true;
                                // The effect is centred on actors[0], 10 px above its middle.
                                spawnEffect((byte)15, actors[0].x + actors[0].width / 2, actors[0].y + actors[0].height / 2 - 10, 0);
                            }
                        }
                        // Restarts the NPC timer so the next line must wait again before another
                        // press counts.
                        npc.timer = 0;
                    }
                    GameCanvas.keyStates[5] = false;
                }
            }
            else
            {
                if (!paused)
                {
                    player.handleInput();
                    // Key 10 uses the equipped healing item. With maxHealth 200, health 150 and
                    // hpRestore 80, the 50-point gap is below 80 so health is set to 200. At full
                    // health nothing is used and no message appears; with count 0 the sold-out
                    // message shows.
                    if (GameCanvas.keyStates[10])
                    {
                        if (!player.dead)
                        {
                            if (items[equippedItem].count > 0)
                            {
                                if (player.health < player.maxHealth)
                                {
                                    if (player.maxHealth - player.health >= items[equippedItem].hpRestore) {
                                        player.health += items[equippedItem].hpRestore;
                                    } else {
                                        player.health = player.maxHealth;
                                    }
                                    spawnEffect((byte)17, player.x, player.y, 0);
                                    items[equippedItem].count--;
                                }
                            }
                            else
                            {
                                messageTimer = 0;
                                message = Strings.itemSoldOut;
                            }
                        }
                        // Keys are cleared even when nothing was used, so holding the key cannot
                        // consume several items.
                        Screen.clearKeys();
                    }
                    else if (GameCanvas.keyStates[11])
                    {
                        // Energy items always come from items[2], whatever slot is equipped, and
                        // need chargeReady.
                        if ((!player.dead) && (player.chargeReady))
                        {
                            if (items[2].count > 0)
                            {
                                // The same cap as healing: with maxEnergy 300, energy 250 and
                                // focusRestore 100, energy is set to 300 and one item is used.
                                if (player.energy < player.maxEnergy)
                                {
                                    if (player.maxEnergy - player.energy >= items[2].focusRestore) {
                                        player.energy += items[2].focusRestore;
                                    } else {
                                        player.energy = player.maxEnergy;
                                    }
                                    spawnEffect((byte)17, player.x, player.y, 0);
                                    items[2].count--;
                                }
                            }
                            else
                            {
                                messageTimer = 0;
                                message = Strings.itemSoldOut;
                            }
                        }
                        Screen.clearKeys();
                    }
                    // Key 13 pauses and opens the pause menu; it is checked after the item keys,
                    // which clear keys when pressed.
                    if (GameCanvas.keyStates[13])
                    {
                        paused = true;
                        menuOpen = true;
                        Screen.clearKeys();
                    }
                }
                // Menu navigation runs even while paused. Keys 2 and 8 wrap the cursor over
                // pauseMenuLabels: moving up from 0 goes to the last entry, and moving down past
                // it goes back to 0.
                if (menuOpen)
                {
                    if (GameCanvas.keyStates[2])
                    {
                        menuCursor--;
                        if (menuCursor < 0) {
                            menuCursor = (Strings.pauseMenuLabels.length - 1);
                        }
                        Screen.clearKeys();
                    }
                    else if (GameCanvas.keyStates[8])
                    {
                        menuCursor++;
                        if (menuCursor > Strings.pauseMenuLabels.length - 1) {
                            menuCursor = 0;
                        }
                        Screen.clearKeys();
                    }
                    else if ((GameCanvas.keyStates[5]) || (GameCanvas.keyStates[12]))
                    {
                        confirmMenuItem();
                    }
                    else if (GameCanvas.keyStates[13])
                    {
                        // Closing the menu also resets the cursor so the next opening starts at
                        // the first entry.
                        menuOpen = false;
                        paused = false;
                        menuCursor = 0;
                        Screen.clearKeys();
                    }
                }
                else if (submenuOpen)
                {
                    if (GameCanvas.keyStates[4])
                    {
                        menuCursor--;
                        if (menuCursor < 0) {
                            menuCursor = 2;
                        }
                        Screen.clearKeys();
                    }
                    else if (GameCanvas.keyStates[6])
                    {
                        menuCursor++;
                        if (menuCursor > 2) {
                            menuCursor = 0;
                        }
                        Screen.clearKeys();
                    }
                    else if ((GameCanvas.keyStates[5]) || (GameCanvas.keyStates[12]))
                    {
                        confirmMenuItem();
                    }
                    else if (GameCanvas.keyStates[13])
                    {
                        // Going back lands in the pause menu, still paused, rather than in
                        // gameplay.
                        paused = true;
                        submenuOpen = false;
                        menuOpen = true;
                        menuCursor = 0;
                        Screen.clearKeys();
                    }
                }
            }
        }
        else if ((GameCanvas.keyStates[5]) && (confirmPending))
        {
            resetFlags();
            if (levelId == 31)
            {
                GameCanvas.storyScreen.choice = 1;
                GameAssets.unloadGameImages();
                GameCanvas.storyScreen.show();
            }
            else
            {
                GameAssets.unloadGameImages();
                GameCanvas.loadingScreen.setMode(2);
            }
            Screen.clearKeys();
        }
        // Revive works in any mode once the player is dead. It replaces only the actor pool and
        // reloads the level's waves; mobs, shots, effects and pickups stay as they are.
        if ((player.dead) && (GameCanvas.keyStates[12]))
        {
            cameraX = 48;
            cameraY = 0;
            loopIndex = 0;
            while (loopIndex < actors.length)
            {
                actors[loopIndex] = new Enemy3();
                loopIndex++;
            }
            waves.loadWaves(levelId);
            player.revive();
            Screen.clearKeys();
        }
        // The level-up menu lists statLabels while chargeReady is false and itemLabels once it is
        // true, so the cursor wraps over whichever list is shown. Only key 12 confirms here, not
        // key 5.
        if (player.levelUp)
        {
            if (GameCanvas.keyStates[2])
            {
                menuCursor--;
                if (menuCursor < 0) {
                    if (!player.chargeReady) {
                        menuCursor = (Strings.statLabels.length - 1);
                    } else {
                        menuCursor = (Strings.itemLabels.length - 1);
                    }
                }
                Screen.clearKeys();
            }
            else if (GameCanvas.keyStates[8])
            {
                menuCursor++;
                if (!player.chargeReady)
                {
                    if (menuCursor > Strings.statLabels.length - 1) {
                        menuCursor = 0;
                    }
                }
                else if (menuCursor > Strings.itemLabels.length - 1) {
                    menuCursor = 0;
                }
                Screen.clearKeys();
            }
            else if (GameCanvas.keyStates[12])
            {
                confirmMenuItem();
            }
        }
        // Handles at most one touch per frame and resets eventState at the end. Touching a row
        // first moves the cursor there, and touching the row already selected confirms it. With
        // menuItemHeight 18, rows start at menuY, menuY+34, menuY+54 and menuY+74, with 2 px gaps,
        // all in screen coordinates.
        if (Screen.eventState == 3)
        {
            int touchX = Screen.touchX;
            int touchY = Screen.touchY;
            int pointX = touchX;
            int pointY = touchY;
            if (!transitioning)
            {
                if (!bossMode)
                {
                    if (!paused) {
                        // The 70 by 30 px corner at bottom right sets key 13. The key check
                        // already ran this frame, so the menu opens on the next update.
                        if (GameCanvas.inRect(pointX, pointY, screenWidth - 70, screenHeight - 30, 70, 30)) {
                            GameCanvas.keyStates[13] = true;
                        }
                    }
                    if (menuOpen) {
                        if (GameCanvas.inRect(pointX, pointY, menuX, menuY, menuWidth, menuItemHeight + 14))
                        {
                            if (menuCursor != 0) {
                                menuCursor = 0;
                            } else {
                                confirmMenuItem();
                            }
                        }
                        else if (GameCanvas.inRect(pointX, pointY, menuX, menuY + menuItemHeight + 16, menuWidth, menuItemHeight))
                        {
                            if (menuCursor != 1) {
                                menuCursor = 1;
                            } else {
                                confirmMenuItem();
                            }
                        }
                        else if (GameCanvas.inRect(pointX, pointY, menuX, menuY + 2 * menuItemHeight + 18, menuWidth, menuItemHeight))
                        {
                            if (menuCursor != 2) {
                                menuCursor = 2;
                            } else {
                                confirmMenuItem();
                            }
                        }
                        else if (GameCanvas.inRect(pointX, pointY, menuX, menuY + 3 * menuItemHeight + 20, menuWidth, menuItemHeight + 8))
                        {
                            if (menuCursor != 3) {
                                menuCursor = 3;
                            } else {
                                confirmMenuItem();
                            }
                        }
                        GameCanvas.triggerTouchButton(pointX, pointY);
                    } else if (submenuOpen) {
                        // Submenu slots are fixed 35 px squares at screen x 65, 105 and 145, y
                        // 125, not derived from the panel position.
                        if (GameCanvas.inRect(pointX, pointY, 65, 125, 35, 35))
                        {
                            if (menuCursor != 0) {
                                menuCursor = 0;
                            } else {
                                confirmMenuItem();
                            }
                        }
                        else if (GameCanvas.inRect(pointX, pointY, 105, 125, 35, 35))
                        {
                            if (menuCursor != 1) {
                                menuCursor = 1;
                            } else {
                                confirmMenuItem();
                            }
                        }
                        else if (GameCanvas.inRect(pointX, pointY, 145, 125, 35, 35))
                        {
                            if (menuCursor != 2) {
                                menuCursor = 2;
                            } else {
                                confirmMenuItem();
                            }
                        }
                        GameCanvas.triggerTouchButton(pointX, pointY);
                    }
                } else if (bossMode) {
                    // In dialog mode a touch anywhere on screen acts as key 5, which the dialog
                    // code reads on the next update.
                    int py = pointY;
                    int px = pointX;
                    if (GameCanvas.inRect(pointX, py, 0, 0, GameCanvas.screenWidth, screenHeight)) {
                        GameCanvas.keyStates[5] = true;
                    }
                }
            } else if (transitioning) {
                GameCanvas.triggerTouchButton(pointX, pointY);
            }
            if (player.dead) {
                GameCanvas.triggerTouchButton(pointX, pointY);
            }
            // Without chargeReady the level-up touch handling tests only the first two rows; with
            // it, all four rows can be hit.
            if (player.levelUp) {
                if (!player.chargeReady) {
                    if (GameCanvas.inRect(pointX, pointY, menuX, menuY, menuWidth, menuItemHeight + 14))
                    {
                        if (menuCursor != 0) {
                            menuCursor = 0;
                        } else {
                            confirmMenuItem();
                        }
                    }
                    else if (GameCanvas.inRect(pointX, pointY, menuX, menuY + menuItemHeight + 16, menuWidth, menuItemHeight))
                    {
                        if (menuCursor != 1) {
                            menuCursor = 1;
                        } else {
                            confirmMenuItem();
                        }
                    }
                } else if (GameCanvas.inRect(pointX, pointY, menuX, menuY, menuWidth, menuItemHeight + 14)) {
                    if (menuCursor != 0) {
                        menuCursor = 0;
                    } else {
                        confirmMenuItem();
                    }
                } else if (GameCanvas.inRect(pointX, pointY, menuX, menuY + menuItemHeight + 16, menuWidth, menuItemHeight))
                {
                    if (menuCursor != 1) {
                        menuCursor = 1;
                    } else {
                        confirmMenuItem();
                    }
                }
                else if (GameCanvas.inRect(pointX, pointY, menuX, menuY + 2 * menuItemHeight + 18, menuWidth, menuItemHeight))
                {
                    if (menuCursor != 2) {
                        menuCursor = 2;
                    } else {
                        confirmMenuItem();
                    }
                }
                else if (GameCanvas.inRect(pointX, pointY, menuX, menuY + 3 * menuItemHeight + 20, menuWidth, menuItemHeight + 8))
                {
                    if (menuCursor != 3) {
                        menuCursor = 3;
                    } else {
                        confirmMenuItem();
                    }
                }
                GameCanvas.triggerTouchButton(pointX, pointY);
            }
            Screen.eventState = 0;
        }
    }

    /**
     * Centres the target on (x, y). In lookAhead mode the point is placed two tiles from the left
     * edge instead. Both modes clamp x between 24 and mapWidth - screenWidth - 24, and y between 0
     * and mapHeight - screenHeight - 24. For an 800 px map on a 240 px screen, x 100 gives -20,
     * which is raised to 24, and x 780 gives 660, which is lowered to 536.
     */
    public static void followTarget(int x, int y)
    {
        if (!lookAhead)
        {
            targetX = x - (screenWidth >> 1);
            targetY = y - (screenHeight >> 1);
            if (targetX < 24) {
                targetX = 24;
            }
            if (targetX > TileMap.mapWidth - screenWidth - 24) {
                targetX = TileMap.mapWidth - screenWidth - 24;
            }
            if (targetY < 0) {
                targetY = 0;
            }
            if (targetY > TileMap.mapHeight - screenHeight - 24) {
                targetY = TileMap.mapHeight - screenHeight - 24;
            }
        }
        else
        {
            targetX = x - 2 * TileMap.tileSize;
            targetY = y - (screenHeight >> 1);
            if (targetX < 24) {
                targetX = 24;
            }
            if (targetX > TileMap.mapWidth - screenWidth - 24) {
                targetX = TileMap.mapWidth - screenWidth - 24;
            }
            if (targetY < 0) {
                targetY = 0;
            }
            if (targetY > TileMap.mapHeight - screenHeight - 24) {
                targetY = TileMap.mapHeight - screenHeight - 24;
            }
        }
    }

    /**
     * Centres on (x, y) but clamps to a fixed 480 by 320 area, letting y overrun 20 px at the top
     * and bottom. On a 320 px tall screen targetY stays between -20 and 20.
     */
    public static void clampCamera(int x, int y)
    {
        targetX = x - (screenWidth >> 1);
        targetY = y - (screenHeight >> 1);
        if (targetX < 0) {
            targetX = 0;
        }
        if (targetY < -20) {
            targetY = -20;
        }
        if (targetX > 480 - screenWidth) {
            targetX = 480 - screenWidth;
        }
        if (targetY > 320 - screenHeight + 20) {
            targetY = 320 - screenHeight + 20;
        }
    }

    // eases the camera toward its target, carrying the remainder in 1/16 steps
    public static void smoothCamera()
    {
        // Each step moves about an eighth of the gap. From cameraX 0 to targetX 100, velocity is
        // 200, accum 200, the camera moves 12 and 8 is kept; the next step moves 11. Arithmetic
        // shifts also work for negative gaps.
        if ((cameraX != targetX) || (cameraY != targetY))
        {
            velocityX = targetX - cameraX << 1;
            velocityY = targetY - cameraY << 1;
            accumX += velocityX;
            cameraX += accumX >> 4;
            accumX &= 0xF;
            accumY += velocityY;
            cameraY += accumY >> 4;
            accumY &= 0xF;
        }
    }

    /**
     * Resets a level in this order: clear map items and the table, rebuild actors and mobs, free
     * every effect, shot and pickup slot, load items and the table, unpack the map bytes, then set
     * up the tileset, map, waves, music, NPC mode and camera.
     */
    public final void startLevel(int stage)
    {
        mapItems.items.removeAllElements();
        mapTable.entries.removeAllElements();
        levelId = stage;

        loopIndex = 0;
        while (loopIndex < actors.length)
        {
            actors[loopIndex] = new Enemy3();
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < mobs.length)
        {
            mobs[loopIndex] = new Enemy2();
            loopIndex++;
        }
        // Setting alive to true frees these slots, so the spawn methods can reuse them and update
        // and render skip them.
        loopIndex = 0;
        while (loopIndex < effects.length)
        {
            effects[loopIndex].alive = true;
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < shots.length)
        {
            shots[loopIndex].alive = true;
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < pickups.length)
        {
            pickups[loopIndex].alive = true;
            loopIndex++;
        }
        mapItems.loadItems();
        mapTable.loadMapTable(levelId);
        // Builds a path such as "/map/12" from the level number.
        byte[] mapData = GameAssets.readResource(new StringBuffer("/map/").append(levelId).toString());
        // Each level id sets the map size and tileset group, e.g. levels 9 to 14 use 68 by 21
        // tiles in group 3. Ids outside 0 to 31 keep the previous values, and level 5 also stops
        // the player's motion.
        switch (levelId)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
            mapCols = 52;
            mapRows = 24;
            stageGroup = 0;
            break;
        case 5:
            mapCols = 20;
            mapRows = 24;
            stageGroup = 0;
            player.resetMotion();
            break;
        case 6:
        case 7:
            mapCols = 72;
            mapRows = 30;
            stageGroup = 1;
            break;
        case 8:
            mapCols = 30;
            mapRows = 30;
            stageGroup = 1;
            break;
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
            mapCols = 68;
            mapRows = 21;
            stageGroup = 3;
            break;
        case 15:
            mapCols = 20;
            mapRows = 20;
            stageGroup = 3;
            break;
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
            mapCols = 80;
            mapRows = 24;
            stageGroup = 2;
            break;
        case 22:
            mapCols = 24;
            mapRows = 24;
            stageGroup = 2;
            break;
        case 23:
        case 24:
        case 25:
        case 27:
        case 28:
        case 29:
        case 30:
            mapCols = 80;
            mapRows = 22;
            stageGroup = 4;
            break;
        case 26:
        case 31:
            mapCols = 22;
            mapRows = 22;
            stageGroup = 4;
        }

        // the map resource holds one byte per tile, row by row
        short[][] tiles = new short[mapRows][mapCols];
        int row = 0;
        while (row < mapRows)
        {
            int col = 0;
            while (col < mapCols)
            {
                // Bytes are sign-extended into the short array, so bytes above 127 become negative
                // tile values. Level 0, row 2, column 3 reads byte 2 * 52 + 3 = 107. The resource
                // must hold at least mapRows * mapCols bytes, or the read throws.
                tiles[row][col] = mapData[row * mapCols + col];
                col++;
            }
            row++;
        }
        // updateMusic runs after the waves are loaded, and it also sets bossMode for the new
        // level.
        TileMap.loadTileset(stageGroup);
        TileMap.setMap(tiles);
        waves.loadWaves(levelId);
        updateMusic();
        npc.line = 0;
        switch (levelId)
        {
        default:
            break;
        case 5:
            npc.mode = 0;
            npc.visible = true;
            break;
        case 8:
            if (npc.alive)
            {
                if (player.level < 5) {
                    npc.mode = 1;
                } else {
                    npc.mode = 2;
                }
                npc.visible = false;
                break;
            }
            if (player.level < 5) {
                npc.mode = 3;
            } else {
                npc.mode = 4;
            }
            npc.visible = false;
            break;
        case 15:
            npc.mode = 7;
            npc.visible = false;
            break;
        case 22:
            npc.mode = 6;
            npc.visible = false;
            break;
        case 26:
            npc.mode = 8;
            npc.visible = false;
            break;
        case 31:
            npc.mode = 9;
            npc.visible = false;
        }
        // Keeps the current target when it is past 50, otherwise uses 48; the edge exits in update
        // set cameraX again afterwards.
        if (targetX > 50) {
            cameraX = targetX;
        } else {
            cameraX = 48;
        }
        cameraY = player.y / 2;
    }

    /**
     * Takes the first slot from index 0 whose flag is true, sets it up and returns it. When all
     * ten slots are in use it returns null, so callers must check the result.
     */
    public static Enemy spawnShot(byte type, int x, int y, int facing, int velX)
    {
        int ii = 0;
        while (ii <= shots.length - 1)
        {
            if (shots[ii].alive)
            {
                shots[ii].setup(type, x, y, facing, velX);
                return shots[ii];
            }
            ii++;
        }
        return null;
    }

    /**
     * Text labels and frame effects share the same 100-slot effects pool, so many labels can leave
     * no room for effects.
     */
    public static Effect spawnLabel(byte kind, int x, int y, String text)
    {
        int ii = 0;
        while (ii <= effects.length - 1)
        {
            if (effects[ii].alive)
            {
                effects[ii].setupText(kind, x, y, text);
                return effects[ii];
            }
            ii++;
        }
        return null;
    }


    public static Effect spawnEffect(byte kind, int x, int y, int facing)
    {
        int ii = 0;
        while (ii <= effects.length - 1)
        {
            if (effects[ii].alive)
            {
                effects[ii].setupFrames(kind, x, y, facing);
                return effects[ii];
            }
            ii++;
        }
        return null;
    }


    /**
     * Same first-free search over the 100 pickup slots; returns null when the pool is full.
     */
    public static Pickup spawnPickup(int type, int x, int y, int anchor)
    {
        int ii = 0;
        while (ii <= pickups.length - 1)
        {
            if (pickups[ii].alive)
            {
                pickups[ii].init(type, x, y, 0);
                return pickups[ii];
            }
            ii++;
        }
        return null;
    }


    /**
     * Searches the 30 actor slots; returns null when none is free.
     */
    public static Enemy3 spawnActor(byte enemyType, int originX, int originY, int facing, int speed)
    {
        int ii = 0;
        while (ii <= actors.length - 1)
        {
            if (actors[ii].alive)
            {
                actors[ii].setup(enemyType, originX, originY, facing, speed);
                return actors[ii];
            }
            ii++;
        }
        return null;
    }


    /**
     * Searches the five mob slots and returns null when all are in use.
     */
    public static Enemy2 spawnMob(byte type, int originX, int originY, int facing)
    {
        int ii = 0;
        while (ii <= mobs.length - 1)
        {
            if (mobs[ii].alive)
            {
                mobs[ii].init(type, originX, originY, 2);
                return mobs[ii];
            }
            ii++;
        }
        return null;
    }

    /**
     * Turns off dialog mode, look-ahead framing, the NPC and the player's special state; it is
     * called before leaving a stage and in the revive-free exits from dialogs.
     */
    public static void resetFlags()
    {
        bossMode = false;
        lookAhead = false;
        npc.active = false;
        player.specialActive = false;
    }

    /**
     * Applies the selected row for whichever menu is active, checking the level-up menu first,
     * then the pause menu, then the submenu. It always resets the cursor to 0 and clears keys
     * afterwards.
     */
    private void confirmMenuItem()
    {
        // Level-up rows add 50 max health, 5 attack, 25 max energy or 5 jump power, and stats are
        // reset after the health and energy changes. A cursor past 3 still closes the menu with no
        // gain.
        if (player.levelUp) {
            switch (menuCursor)
            {
            case 0:
                player.maxHealth += 50;
                player.resetStats();
                break;
            case 1:
                player.attackPower += 5;
                break;
            case 2:
                player.maxEnergy += 25;
                player.resetStats();
                break;
            case 3:
                player.jumpPower += 5;
            }
            player.levelUp = false;
            paused = false;
        }
        else if (menuOpen) {
            // Pause entries: 0 opens the item submenu, 1 saves and shows a message, 2 opens the
            // map prompt dialog, and 3 saves before the exit prompt.
            switch (menuCursor)
            {
            default:
                break;
            case 0:
                paused = true;
                menuOpen = false;
                submenuOpen = true;
                break;
            case 1:
                messageTimer = 0;
                GameAssets.saveGame();
                message = Strings.saveSuccess;
                break;
            case 2:
                GameCanvas.dialogScreen.setMessage(Strings.mapPrompt);
                break;
            case 3:
                GameAssets.saveGame();
                GameCanvas.dialogScreen.setMessage(Strings.exitPrompt);
            }
        }
        else if (submenuOpen) {
            // Only slots 0 and 1 can be equipped. Choosing the slot already equipped shows the
            // in-use message, and slot 2 does nothing here.
            switch (menuCursor)
            {
            default:
                break;
            case 0:
                if (equippedItem != 0)
                {
                    equippedItem = 0;
                    messageTimer = 0;
                    message = Strings.equipSuccess;
                }
                else
                {
                    messageTimer = 0;
                    message = Strings.equipInUse;
                }
                break;
            case 1:
                if (equippedItem != 1)
                {
                    equippedItem = 1;
                    messageTimer = 0;
                    message = Strings.equipSuccess;
                }
                else
                {
                    messageTimer = 0;
                    message = Strings.equipInUse;
                }
            }
        }
        menuCursor = 0;
        Screen.clearKeys();
    }

    /**
     * Lays out the HUD and menus first, then draws in order: background, tile map, actors, mobs,
     * player, shots, pickups, effects, the scenery layers above them, the HUD, then whichever menu
     * or prompt is active.
     */
    public final void render(Graphics g)
    {
        hudX = cameraX + 28;
        hudRightX = cameraX + screenWidth - barWidth - 5;
        hudY = cameraY + 14;
        if (screenWidth <= 240) {
            barWidth = 80;
        } else {
            barWidth = 120;
        }
        expBarX = cameraX + 38;
        expBarY = cameraY + 4;
        barHeight = 14;
        expBarHeight = 7;
        hudLeft = 28 + cameraX;
        hudBottom = cameraY + screenHeight - 33;
        lineSpacing = 17;
        rowHeight = 20;
        // The menu panel is 120 px wide and centred; on a 240 px screen it starts at x 60.
        menuPanelX = screenWidth / 2 - 60;
        menuPanelW = 120;
        menuWidth = menuPanelW;
        menuItemHeight = 18;
        menuX = menuPanelX;
        if (!menuOpen)
        {
            if (!player.chargeReady)
            {
                // Centres the rows vertically. With screenHeight 320 and four labels, menuPanelY
                // is (320 - 80) / 2 = 120, the panel is 100 tall, and touch rows start at menuY
                // 105.
                menuPanelY = (screenHeight - Strings.statLabels.length * rowHeight >> 1);
                menuPanelH = (Strings.statLabels.length + 1) * rowHeight;
                menuY = menuPanelY - 15;
            }
            else
            {
                menuPanelY = (screenHeight - Strings.itemLabels.length * rowHeight >> 1);
                menuPanelH = (Strings.itemLabels.length + 1) * rowHeight;
                menuY = menuPanelY - 15;
            }
        }
        else
        {
            menuPanelY = (screenHeight - Strings.pauseMenuLabels.length * rowHeight >> 1);
            menuPanelH = (Strings.pauseMenuLabels.length + 1) * rowHeight;
            menuY = menuPanelY - 15;
        }
        g.setColor(0);
        g.fillRect(0, 0, cameraX + screenWidth, cameraX + screenHeight);
        // Shake adds a one-pixel offset from the tables; shakeTicks 6 uses index 2, giving +1 in x
        // and -1 in y.
        if (shakeTicks > 0)
        {
            g.translate(-cameraX + shakeTableX[(shakeTicks % shakeTableX.length)], -cameraY + shakeTableY[(shakeTicks % shakeTableY.length)]);
            shakeTicks--;
        }
        else
        {
            g.translate(-cameraX, -cameraY);
        }
        scenery.drawScene(g);
        scenery.drawLowTiles(g);
        TileMap.drawMap(g);
        if ((levelId == 26) && (actors[0].dead)) {
            g.drawImage(GameAssets.moveArrowImage, cameraX + screenWidth - 60 + arrowOffset, cameraY + screenHeight / 2, 0);
        }
        loopIndex = 0;
        while (loopIndex <= actors.length - 1)
        {
            // Actors are drawn only while their flag is false, and their health bars are hidden in
            // dialog mode.
            if (!actors[loopIndex].alive)
            {
                actors[loopIndex].paintSprite(g);
                if (!bossMode) {
                    actors[loopIndex].paintHealthBar(g);
                }
            }
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex < mobs.length)
        {
            if (!mobs[loopIndex].alive) {
                mobs[loopIndex].paint(g);
            }
            loopIndex++;
        }
        player.drawSprite(g);
        loopIndex = 0;
        while (loopIndex <= shots.length - 1)
        {
            if (!shots[loopIndex].alive) {
                shots[loopIndex].draw(g);
            }
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex <= pickups.length - 1)
        {
            if (!pickups[loopIndex].alive) {
                pickups[loopIndex].renderPickup(g);
            }
            loopIndex++;
        }
        loopIndex = 0;
        while (loopIndex <= effects.length - 1)
        {
            if (!effects[loopIndex].alive) {
                effects[loopIndex].paint(g);
            }
            loopIndex++;
        }
        // These scenery layers are drawn after all sprites, so they cover them.
        scenery.drawMidTiles(g);
        scenery.drawHighTiles(g);
        if (!bossMode)
        {
            g.setColor(8618883);
            g.fillRect(hudX, hudY, barWidth, barHeight);
            player.drawHealthBar(g);
            g.setColor(8618883);
            g.fillRect(expBarX, expBarY, barWidth, expBarHeight);
            player.drawExpBar(g);
            g.setColor(0);
            g.drawRect(expBarX - 1, expBarY - 1, barWidth + 1, expBarHeight + 1);
            g.drawRect(hudX - 1, hudY - 1, barWidth + 1, barHeight + 1);
            // Draws one icon per full 100 of maxEnergy, then an end cap after the last one. With
            // maxEnergy 300, icons sit at hudLeft + 5, + 22 and + 39, and the cap at + 56. Below
            // 100 there are no icons and no cap.
            if (player.chargeReady)
            {
                loopIndex = 0;
                while (loopIndex < player.maxEnergy / 100)
                {
                    g.drawImage(GameAssets.titleImage2, hudLeft + 5 + loopIndex * lineSpacing, hudBottom, 0);
                    if (loopIndex == player.maxEnergy / 100 - 1) {
                        GameAssets.mb03Sheet.drawFrame(0, hudLeft + 5 + (loopIndex + 1) * lineSpacing, hudBottom, 0, g);
                    }
                    loopIndex++;
                }
                GameAssets.mb03Sheet.drawFrame(0, hudLeft, hudBottom, 2, g);
                g.drawImage(GameAssets.titleImage, hudLeft - 18, hudBottom - 7, 0);
                player.drawEnergyBar(g);
            }
            GameAssets.hpBarSheet.drawFrame(0, cameraX + 2, cameraY + 2, 0, g);
            TextRenderer.digits.drawString(g, new StringBuffer().append(player.level).toString(), cameraX + 17, cameraY + 10, 3);
            // Prints health as current over maximum, such as 150/200, centred on the health bar.
            TextRenderer.digits.drawString(g, new StringBuffer(String.valueOf(player.health)).append("/").append(player.maxHealth).toString(), hudX + barWidth / 2, hudY + 5, 3);
        }
        // Black strip along the bottom 15 px of the screen where the key hints and messages go.
        g.setColor(0);
        g.fillRect(cameraX, cameraY + screenHeight - 15, screenWidth, 17);
        if (!transitioning)
        {
            if (!bossMode)
            {
                int iconX = cameraX + (screenWidth - 73);
                int iconX2 = iconX + 37;
                int iconY = cameraY + screenHeight - 52;
                // With chargeReady both the equipped healing item and the energy item are shown;
                // otherwise only the equipped item, in the right-hand position. The count is
                // always drawn at iconX + 59.
                if (player.chargeReady)
                {
                    g.drawImage(GameAssets.recImage, iconX, iconY, 0);
                    if (equippedItem == 0) {
                        g.drawImage(GameAssets.hpImage1, iconX, iconY, 0);
                    } else {
                        g.drawImage(GameAssets.hpImage2, iconX, iconY, 0);
                    }
                    TextRenderer.digits.drawString(g, new StringBuffer().append(items[equippedItem].count).toString(), iconX + 23, iconY + 20, 2);
                    g.drawImage(GameAssets.recImage, iconX2, iconY, 0);
                    g.drawImage(GameAssets.mpImage1, iconX2, iconY, 0);
                    TextRenderer.digits.drawString(g, new StringBuffer().append(items[2].count).toString(), iconX + 59, iconY + 20, 2);
                    TextRenderer.font.drawString(g, "w", iconX + 10, iconY + 3, 2);
                    TextRenderer.font.drawString(g, "W", iconX2 + 10, iconY + 4, 2);
                }
                else
                {
                    g.drawImage(GameAssets.recImage, iconX2, iconY, 0);
                    if (equippedItem == 0) {
                        g.drawImage(GameAssets.hpImage1, iconX2, iconY, 0);
                    } else {
                        g.drawImage(GameAssets.hpImage2, iconX2, iconY, 0);
                    }
                    TextRenderer.digits.drawString(g, new StringBuffer().append(items[equippedItem].count).toString(), iconX + 59, iconY + 20, 2);
                    TextRenderer.font.drawString(g, "w", iconX2 + 10, iconY + 4, 2);
                }
                // The default label or the current message is shown only when no menu is open.
                if ((!player.levelUp) && (!menuOpen) && (!submenuOpen))
                {
                    if (message == "") {
                        TextRenderer.font.drawString(g, Strings.menuLabel, cameraX + screenWidth - 46, cameraY + screenHeight - 15, 0);
                    } else {
                        TextRenderer.font.drawString(g, message, cameraX + screenWidth / 2, cameraY + screenHeight - 15, 3);
                    }
                }
                if (menuOpen)
                {
                    paintPauseMenu(g);
                }
                else if (submenuOpen)
                {
                    // The submenu panel is 130 px tall, with the same three-line frame as the
                    // other menus; the icons are spaced 41 px apart starting at panelX + 4.
                    int panelX = cameraX + menuPanelX - 5;
                    int panelY = cameraY + menuPanelY - 15;
                    int panelW = menuPanelW + 10;
                    g.setColor(0);
                    g.drawRect(panelX - 1, panelY - 1, panelW + 1, 131);
                    g.drawRect(panelX - 3, panelY - 3, panelW + 5, 135);
                    g.setColor(12281361);
                    g.drawRect(panelX - 2, panelY - 2, panelW + 3, 133);
                    g.setColor(6562304);
                    g.fillRect(panelX, panelY, panelW, 130);
                    g.drawImage(GameAssets.recImage, panelX + 4, panelY + 25, 0);
                    g.drawImage(GameAssets.hpImage1, panelX + 4, panelY + 25, 0);
                    g.drawImage(GameAssets.recImage, panelX + 45, panelY + 25, 0);
                    g.drawImage(GameAssets.hpImage2, panelX + 45, panelY + 25, 0);
                    g.drawImage(GameAssets.recImage, panelX + 86, panelY + 25, 0);
                    g.drawImage(GameAssets.mpImage1, panelX + 86, panelY + 25, 0);
                    // cursorFrames gives frame 0 for four frames, then frame 1 for four, as
                    // cursorFrame cycles 0..7. Slots are 41 px apart, matching menuCursor * 41.
                    if (menuCursor > -1)
                    {
                        if (cursorFrame >= cursorFrames.length - 1) {
                            cursorFrame = 0;
                        } else {
                            cursorFrame += 1;
                        }
                        GameAssets.focusSheet.drawFrame(cursorFrames[cursorFrame], panelX + 4 + menuCursor * 41, panelY + 25, 0, g);
                        int infoY = panelY + 70;
                        int infoW = panelW - 20;
                        g.setColor(0);
                        g.fillRect(panelX + 10, infoY, infoW, 50);
                        // Shows the selected slot's label and count; menuCursor stays within 0 to
                        // 2 here, matching the three item slots.
                        TextRenderer.font.drawString(g, items[menuCursor].label, cameraX + screenWidth / 2, panelY + 78, 3);
                        TextRenderer.font.drawString(g, new StringBuffer().append("C\u00f2n: ").append(items[menuCursor].count).append("c\u00e1i").toString(), cameraX + screenWidth / 2, panelY + 100, 3);
                    }
                    if (message == "")
                    {
                        // The equip hint is hidden on slot 2, which confirmMenuItem cannot equip.
                        if (menuCursor != 2) {
                            TextRenderer.font.drawString(g, Strings.equipLabel, cameraX + 15, cameraY + screenHeight - 15, 0);
                        }
                        TextRenderer.font.drawString(g, Strings.backLabel, cameraX + screenWidth - 60, cameraY + screenHeight - 15, 0);
                    }
                    else
                    {
                        TextRenderer.font.drawString(g, message, cameraX + screenWidth / 2, cameraY + screenHeight - 15, 3);
                    }
                }
            }
            else
            {
                // In dialog mode the continue label blinks with animTick, and the NPC is drawn
                // above everything else.
                if ((animTick < 8) && (npc.active)) {
                    TextRenderer.font.drawString(g, Strings.continueLabel, cameraX + screenWidth / 2, cameraY + screenHeight - 15, 3);
                }
                npc.paint(g);
            }
        }
        else if ((transitioning) && (animTick < 8) && (!player.levelUp)) {
            TextRenderer.font.drawString(g, Strings.continueLabel, cameraX + screenWidth / 2, cameraY + screenHeight - 15, 3);
        }
        // The revive hint is shown whenever the player is dead and the pause menu is closed.
        if ((player.dead) && (!menuOpen)) {
            TextRenderer.font.drawString(g, Strings.reviveLabel, cameraX + 16, cameraY + screenHeight - 15, 0);
        }
        // The bob advances only while paused, so the cursor icon moves diagonally and snaps back
        // every five frames.
        if (paused)
        {
            bobX++;
            if (bobX >= 5) {
                bobX = 0;
            }
            bobY--;
            if (bobY <= -5) {
                bobY = 0;
            }
        }
        // Level-up panel: row text starts at menuPanelY and steps by rowHeight, and the cursor
        // sits at menuPanelY + menuCursor * 20. This lines up with the touch rows, which begin 15
        // px above each row's text.
        if (player.levelUp)
        {
            g.setColor(0);
            g.drawRect(cameraX + menuPanelX - 1, cameraY + menuPanelY - 16, menuPanelW + 1, menuPanelH + 1);
            g.drawRect(cameraX + menuPanelX - 3, cameraY + menuPanelY - 18, menuPanelW + 5, menuPanelH + 5);
            g.setColor(12281361);
            g.drawRect(cameraX + menuPanelX - 2, cameraY + menuPanelY - 17, menuPanelW + 3, menuPanelH + 3);
            g.setColor(6562304);
            g.fillRect(cameraX + menuPanelX, cameraY + menuPanelY - 15, menuPanelW, menuPanelH);
            int elementY = menuPanelY;
            if (!player.chargeReady)
            {
                loopIndex = 0;
                while (loopIndex < Strings.statLabels.length)
                {
                    TextRenderer.font.drawString(g, Strings.statLabels[loopIndex], cameraX + menuPanelX + 40, cameraY + elementY, 0);
                    elementY += rowHeight;
                    loopIndex++;
                }
            }
            else
            {
                loopIndex = 0;
                while (loopIndex < Strings.itemLabels.length)
                {
                    TextRenderer.font.drawString(g, Strings.itemLabels[loopIndex], cameraX + menuPanelX + 40, cameraY + elementY, 0);
                    elementY += rowHeight;
                    loopIndex++;
                }
            }
            if (menuCursor > -1) {
                GameAssets.cloudIconSheet.drawFrame(0, cameraX + menuPanelX + 5 + bobX, cameraY + menuPanelY + menuCursor * rowHeight + bobY, 0, g);
            }
            TextRenderer.font.drawString(g, Strings.increaseLabel, cameraX + 20, cameraY + screenHeight - 15, 0);
        }
    }

    /**
     * Draws the pause panel with the same frame and row spacing as the level-up panel, then either
     * the select and back hints or the current message.
     */
    private void paintPauseMenu(Graphics g)
    {
        g.setColor(0);
        g.drawRect(cameraX + menuPanelX - 1, cameraY + menuPanelY - 16, menuPanelW + 1, menuPanelH + 1);
        g.drawRect(cameraX + menuPanelX - 3, cameraY + menuPanelY - 18, menuPanelW + 5, menuPanelH + 5);
        g.setColor(12281361);
        g.drawRect(cameraX + menuPanelX - 2, cameraY + menuPanelY - 17, menuPanelW + 3, menuPanelH + 3);
        g.setColor(6562304);
        g.fillRect(cameraX + menuPanelX, cameraY + menuPanelY - 15, menuPanelW, menuPanelH);
        int elementY = menuPanelY;
        loopIndex = 0;
        while (loopIndex < Strings.pauseMenuLabels.length)
        {
            TextRenderer.font.drawString(g, Strings.pauseMenuLabels[loopIndex], cameraX + menuPanelX + 40, cameraY + elementY, 0);
            elementY += rowHeight;
            loopIndex++;
        }
        if (menuCursor > -1) {
            GameAssets.cloudIconSheet.drawFrame(0, cameraX + menuPanelX + 5 + bobX, cameraY + menuPanelY + menuCursor * rowHeight + bobY, 0, g);
        }
        if (message == "")
        {
            TextRenderer.font.drawString(g, Strings.selectLabel, cameraX + 20, cameraY + screenHeight - 15, 0);
            TextRenderer.font.drawString(g, Strings.backLabel, cameraX + screenWidth - 60, cameraY + screenHeight - 15, 0);
        }
        else
        {
            TextRenderer.font.drawString(g, message, cameraX + screenWidth / 2, cameraY + screenHeight - 15, 3);
        }
    }

    /**
     * Resets only the UI state (blink, message, menus, cursor, facing) when the screen is shown;
     * the level, pools and player are left as they were.
     */
    public final void show()
    {
        super.show();
        animTick = 0;
        messageTimer = 0;
        message = "";
        menuOpen = false;
        submenuOpen = false;
        paused = false;
        confirmPending = false;
        menuCursor = 0;
        cursorFrame = 0;
        player.facing = 0;
    }
}
