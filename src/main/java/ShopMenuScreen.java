/*
 * Runs the world-map screen with its pause menu, item shop, quantity picker and SMS top-up prompt,
 * all in one object that update and render drive each frame. update reads GameCanvas.keyStates and
 * the pending touch. The flags subMenuOpen, mainMenuOpen, buying, notEnough and payState decide
 * which mode handles input, and render checks the same flags to pick what to draw. Choices go
 * through onSelect, and purchases change GameScreen.gold and item counts and then save. Starting a
 * stage hands control to the game and loading screens, while show resets the mode flags and the
 * static helpers let other classes change notEnough and payState.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Extends Screen, whose static touchX, touchY and eventState carry the touch that update handles.
 */
public final class ShopMenuScreen extends Screen
{
    /**
     * Shared loop counter: the constructor uses it to fill effects and paintMainMenu uses it to
     * walk the labels.
     */
    private int i;

    /**
     * Horizontal jitter of the pause-menu cursor, 0..4, advanced once per paintMainMenu call.
     */
    private int animFrame = 0;

    /**
     * Vertical bob of the pause-menu cursor: it steps down by one per paintMainMenu call and wraps
     * from -5 back to 0, so it takes the values 0..-4.
     */
    private int shadowOffset = 0;

    /**
     * Static, so all instances share one cycler, and each construction replaces it. update sets
     * its y and x per stage, and render uses them to draw the player marker and to centre the
     * camera.
     */
    private static TierCycler cycler;

    private static Effect[] effects = new Effect[10];

    /**
     * Map name for the current stage, refreshed by update every frame.
     */
    private String title;
    /**
     * Status line shown in the footer. An empty string means no message, and the footers then show
     * their key labels instead.
     */
    private String message;

    /**
     * subMenuOpen is the pause menu, mainMenuOpen the shop, buying the quantity picker over the
     * shop (mainMenuOpen stays true meanwhile) and notEnough the top-up prompt. With all of them
     * false and payState 0, the map itself takes input.
     */
    private boolean subMenuOpen;
    private boolean mainMenuOpen;
    private boolean buying;
    private boolean notEnough;

    /**
     * Layout fields are fixed in the constructor from the screen size; every panel, and the touch
     * rows, are placed relative to them.
     */
    private int menuLeft;
    private int menuTopBase;
    private int boxWidth;
    private int boxHeight;

    /**
     * Base unit of the layout: the label row spacing, and the source of boxWidth, boxHeight and
     * the touch sizes.
     */
    private int rowHeight;

    /**
     * Wrapped text last produced by wrapText, drawn by drawLines in the prompt and purchase
     * panels.
     */
    private String[] lines;

    /**
     * frameIndex steps the shop focus marker through blinkFrames, markerFrame steps the map marker
     * through the same table, and spinnerIndex steps through spinnerFrames.
     */
    private int frameIndex;
    private int markerFrame;
    private int spinnerIndex;

    private byte[] blinkFrames;
    private int blinkCounter;
    /**
     * Top-up progress: 0 idle, -1 while the SMS thread runs, 1 shows sendSuccess with the gold
     * total, 2 shows sendError with a retry label. This class sets only 0 and -1; 1 and 2 can
     * arrive only through setPayState.
     */
    private int payState;

    private byte[] spinnerFrames;

    /**
     * Selected map, 0..4 in the switches here; it also indexes Strings.mapNames and
     * GameScreen.stageCleared. show does not reset it, so the last choice is kept.
     */
    public int stage;
    /**
     * Cursor shared by the pause menu (one row per pauseMenuLabels entry) and the shop (items
     * 0..2). Every switch between these menus sets it to 0, so it is in range for the menu being
     * entered.
     */
    private int menuIndex;
    /**
     * Picker bounds, recomputed by update while the shop is open; quantity wraps between them.
     */
    private int minQuantity;
    private int maxQuantity;
    private int quantity;
    private int tickA;
    private int tickB;
    /**
     * Render frames since the message was last set; code that sets a message resets this to 0.
     */
    private int messageTimer;
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Size and origin of the touch rows of the pause menu, aligned with the box that paintMainMenu
     * draws.
     */
    private int touchMenuWidth;
    private int touchMenuHeight;
    private int touchMenuX;
    private int touchMenuY;

    /**
     * Builds the animation tables, creates the cycler and the ten Effect objects, and derives the
     * menu layout from the screen size and the number of pause-menu labels. GameCanvas.screenWidth
     * and screenHeight must therefore already hold their values when this runs.
     */
    public ShopMenuScreen() {
        // Frame sequences stepped one entry per render; entries that are not assigned stay 0.
        byte[] blink = new byte[8];
        blink[4]=1; blink[5]=1; blink[6]=1; blink[7]=1;
        blinkFrames = blink;
        byte[] spinner = new byte[18];
        spinner[0]=8;  spinner[1]=8;
        spinner[2]=7;  spinner[3]=7;
        spinner[4]=6;  spinner[5]=6;
        spinner[6]=5;  spinner[7]=5;
        spinner[8]=4;  spinner[9]=4;
        spinner[10]=3; spinner[11]=3;
        spinner[12]=2; spinner[13]=2;
        spinner[14]=1; spinner[15]=1;
        spinnerFrames = spinner;
        // Replaces the static cycler, so a new instance also resets the marker animation of any
        // earlier one.
        cycler = new TierCycler();
        subMenuOpen = false;
        mainMenuOpen = false;
        buying = false;
        notEnough = false;
        i = 0;
        while (i < effects.length) {
            effects[i] = new Effect();
            i++;
        }
        payState = 0;
        messageTimer = 0;
        stage = 0;
        menuIndex = 0;
        quantity = 0;
        minQuantity = 1;
        maxQuantity = 1;
        message = "";
        title = "";
        tickA = 0;
        tickB = 0;
        frameIndex = 0;
        markerFrame = 0;
        spinnerIndex = 0;
        blinkCounter = 0;
        rowHeight = 20;
        // menuLeft sits 60 left of centre and boxWidth is 120, so the box is centred horizontally.
        // menuTopBase centres the label column: with four labels on a screen 320 high, (320 - 80)
        // >> 1 = 120.
        menuLeft = GameCanvas.screenWidth / 2 - 60;
        menuTopBase = (GameCanvas.screenHeight - (Strings.pauseMenuLabels.length * rowHeight)) >> 1;
        boxWidth = rowHeight * 6;
        // One row taller than the labels need, which leaves room for the 15-pixel top margin drawn
        // above the first row.
        boxHeight = rowHeight * (Strings.pauseMenuLabels.length + 1);
        // Both become 40 + 10 = 50 and serve as the size of the map hit boxes.
        lastTouchX = rowHeight * 2 + rowHeight / 2;
        lastTouchY = rowHeight * 2 + rowHeight / 2;
        touchMenuWidth = boxWidth;
        // Touch rows are 18 high, 2 less than rowHeight; touchMenuY matches the 15-pixel top
        // margin of the drawn box.
        touchMenuHeight = rowHeight - 2;
        touchMenuX = menuLeft;
        touchMenuY = menuTopBase - 15;
    }

    /**
     * Case 4 reuses /3.mid, and stages outside 0..4 start no music and leave the current track
     * alone.
     */
    public final void playStageMusic()
    {
        switch (stage) {
        case 0: // stage 1
            Music.play("/1.mid");
            break;
        case 1: // stage 2
            Music.play("/2.mid");
            break;
        case 2: // stage 3
            Music.play("/3.mid");
            break;
        case 3: // stage 4
            Music.play("/4.mid");
            break;
        case 4: // stage 5
            Music.play("/3.mid");
            break;
        default:
            return;
        }
    }

    /**
     * Places the marker and camera for the stage, recomputes shop limits, then lets at most one
     * mode handle keys and finally handles any pending touch.
     */
    public final void update() {
        switch (stage) {
        case 0: // stage 1
            // cycler.y is passed as the horizontal coordinate and cycler.x as the vertical one,
            // both here and in gokuSheet.drawFrame in render. Stages outside 0..4 keep the previous
            // position.
            cycler.y = 35;
            cycler.x = 130;
            break;
        case 1: // stage 2
            cycler.y = 80;
            cycler.x = 205;
            break;
        case 2: // stage 3
            cycler.y = 110;
            cycler.x = 243;
            break;
        case 3: // stage 4
            cycler.y = 35;
            cycler.x = 40;
            break;
        case 4: // stage 5
            cycler.y = 160;
            cycler.x = 120;
            break;
        default:
            break;
        }
        // After advancing the cycler, the camera is clamped around the marker, offset by a 24th of
        // the cycler's size, and then eased toward it.
        cycler.advance();
        GameScreen.clampCamera(cycler.y + cycler.width / 24, cycler.x + cycler.height / 24);
        GameScreen.smoothCamera();
        title = Strings.mapNames[stage];
        // mainMenuOpen stays true during buying, so these limits follow the gold left after each
        // purchase.
        if (mainMenuOpen)
        {
            // Tính số lượng item bị giới hạn bởi gold hoặc max
            if ((GameScreen.gold / GameScreen.items[menuIndex].price + GameScreen.items[menuIndex].count) > 999) {
                maxQuantity = 999 - GameScreen.items[menuIndex].count;
            } else if ((GameScreen.gold / GameScreen.items[menuIndex].price + GameScreen.items[menuIndex].count) <= 0) {
                // A sum of zero or less means no unit can be added.
                maxQuantity = 0;
            } else {
                maxQuantity = GameScreen.gold / GameScreen.items[menuIndex].price;
            }
            // A minimum of 0 lets the picker sit on 0 when not even one unit is affordable or the
            // stock is already at 999. Confirming 0 then leads to the not-enough prompt or to
            // noQuantityMessage.
            if (GameScreen.gold < GameScreen.items[menuIndex].price) {
                minQuantity = 0;
            } else if (GameScreen.items[menuIndex].count >= 999) {
                minQuantity = 0;
            } else {
                minQuantity = 1;
            }
        }
        // The branches form one else-if chain, in this priority: pause menu, shop, picker, top-up
        // prompt, payment result, then the map.
        if (subMenuOpen)
        {
            // In the pause menu, key 2 steps back and key 8 steps forward, both wrapping; key 5 or
            // 12 selects and key 13 closes the menu with the cursor reset.
            if (!GameCanvas.keyStates[2])
            {
            	if(GameCanvas.keyStates[8]){
            		menuIndex++;
                    if (menuIndex > Strings.pauseMenuLabels.length - 1)
                        menuIndex = 0;
                    clearKeys();
            	}else if (!GameCanvas.keyStates[5] && !GameCanvas.keyStates[12])
                {
                    if (GameCanvas.keyStates[13])
                    {
                        subMenuOpen = false;
                        menuIndex = 0;
                        clearKeys();
                    }
                }else{
                	 onSelect();
                     clearKeys();
                }
            }
            else  
            {
                menuIndex--;
                if (menuIndex < 0)
                    menuIndex = Strings.pauseMenuLabels.length - 1;
                clearKeys();
            }
        }
        else if (mainMenuOpen && !buying)
        {
            // In the shop, keys 4 and 6 move across the three items with wrap, 12 equips through
            // onSelect, 13 returns to the pause menu and 5 opens the picker.
            if (GameCanvas.keyStates[4])
            {
                menuIndex--;
                if (menuIndex < 0)
                    menuIndex = 2;
                clearKeys();
            }
            else if (GameCanvas.keyStates[6])
            {
                menuIndex++;
                if (menuIndex > 2)
                    menuIndex = 0;
                clearKeys();
            }
            else if (GameCanvas.keyStates[12])
            {
                onSelect();
                clearKeys();
            }
            else if (GameCanvas.keyStates[13])
            {
                subMenuOpen = true;
                mainMenuOpen = false;
                menuIndex = 0;
                clearKeys();
            }
            else if (GameCanvas.keyStates[5])
            {
            	// When not even one unit is affordable, the shop closes and the top-up prompt
            	// opens. When 999 are already held, a message is shown instead of the picker.
            	if (GameScreen.gold < GameScreen.items[menuIndex].price) {
                    subMenuOpen = false;
                    mainMenuOpen = false;
                    buying = false;
                    notEnough = true;
                }else if (GameScreen.items[menuIndex].count < 999) {
                    buying = true;
                    // The picker starts at minQuantity, which is 1 unless nothing can be bought.
                    quantity = minQuantity;
                }else {
                    messageTimer = 0;
                    message = Strings.cannotBuyMore;
                }
                clearKeys();
            }
        }
        else if (buying)
        {
            // Example: with min 1 and max 3, lowering from 1 gives 3 and raising from 3 gives 1.
            if (GameCanvas.keyStates[8])
            {
                quantity--;
                if (quantity < minQuantity) {
                    quantity = maxQuantity;
                }
                clearKeys();
            }
            else if (GameCanvas.keyStates[2])
            {
                quantity++;
                if (quantity > maxQuantity) {
                    quantity = minQuantity;
                }
                clearKeys();
            }
            else if (GameCanvas.keyStates[5] || GameCanvas.keyStates[12])
            {
                // Confirm is ignored while a status message is showing.
                if (message == "") {
                    if (quantity == 0) {
                        if (GameScreen.gold < GameScreen.items[menuIndex].price) {
                            subMenuOpen = false;
                            mainMenuOpen = false;
                            buying = false;
                            notEnough = true;
                        } else {
                            messageTimer = 0;
                            message = Strings.noQuantityMessage;
                        }
                    } else if (GameScreen.gold >= quantity * GameScreen.items[menuIndex].price) {
                        GameScreen.gold -= quantity * GameScreen.items[menuIndex].price;
                        GameScreen.items[menuIndex].count += quantity;
                        messageTimer = 0;
                        message = Strings.buySuccess;
                        GameAssets.saveGame();
                        quantity = 0;
                    } else {
                        // Here the prompt opens only when a single unit is unaffordable.
                        if (GameScreen.gold < GameScreen.items[menuIndex].price) {
                            subMenuOpen = false;
                            mainMenuOpen = false;
                            buying = false;
                            notEnough = true;
                        }
                    }
                }
                clearKeys();
            }
            else if (GameCanvas.keyStates[13])
            {
                // Back leaves the picker for the shop, with the cursor on item 0.
                buying = false;
                mainMenuOpen = true;
                menuIndex = 0;
                quantity = 0;
                clearKeys();
            }
        }
        else if (notEnough)
        {
            // The prompt reads keys only while payState is 0, so no key is handled while the send
            // runs.
            if (payState == 0)
            {
                if (GameCanvas.keyStates[5] || GameCanvas.keyStates[12]) {
                    // payState -1 makes render draw the spinner. Thread.start returns at once, so
                    // the send runs beside update and render; the callback and listener are both
                    // given this screen.
                    payState = -1;
                    MenuCallback callback = new MenuCallback(this);
                    ActionListener listener = new ActionListener(this);
                    new Thread(new SmsSender("sms://8522", "TEAM PAY PARTNER_ID NGOCRONG", callback, listener)).start();
                    clearKeys();
                } else if (GameCanvas.keyStates[13]) {
                    buying = false;
                    subMenuOpen = false;
                    notEnough = false;
                    mainMenuOpen = true;
                    clearKeys();
                }
            }
        }
        else if (payState != 0 && payState != -1)
        {
            if (GameCanvas.keyStates[5] || GameCanvas.keyStates[12]) {
                if (payState == 2) {
                    payState = 0;
                    notEnough = true;
                }
                clearKeys();
            } else if (GameCanvas.keyStates[13]) {
                payState = 0;
                buying = false;
                subMenuOpen = false;
                notEnough = false;
                mainMenuOpen = true;
                clearKeys();
            }
        }
        else if (GameCanvas.keyStates[6])
        {
            // Moving right is allowed only when stageCleared[stage] is set for the current stage.
            // Moving left is clamped at stage 0.
            if (GameScreen.stageCleared[stage]) {
                stage++;
            }
            clearKeys();
        }
        else if (GameCanvas.keyStates[4])
        {
            stage--;
            if (stage < 0)
                stage = 0;
            clearKeys();
        }
        else if (GameCanvas.keyStates[13])
        {
            subMenuOpen = true;
            clearKeys();
        }
        else if (GameCanvas.keyStates[12] || GameCanvas.keyStates[5])
        {
            // Each stage maps to the level id that startLevel receives: 0, 6, 9, 16 or 23; any
            // other stage keeps the previous levelId.
            switch (stage) {
            case 0:
                GameScreen.levelId = 0;
                break;
            case 1:
                GameScreen.levelId = 6;
                break;
            case 2:
                GameScreen.levelId = 9;
                break;
            case 3:
                GameScreen.levelId = 16;
                break;
            case 4:
                GameScreen.levelId = 23;
                break;
            }
            // The stage bounds are applied before the level starts. GameScreen.transitioning is cleared and
            // temporary images are dropped before the story screen takes over.
            WaveSchedule.applyStageBounds(GameScreen.player, GameScreen.levelId);
            GameCanvas.gameScreen.startLevel(GameScreen.levelId);
            GameScreen.transitioning = false;
            GameAssets.clearTempImages();
            GameCanvas.loadingScreen.setMode(1);
            clearKeys();
        }

        // A pending touch is handled when eventState is 3, and eventState is set back to 0 at the
        // end, so one touch is acted on once.
        if (eventState == 3)
        {
            int touchX = Screen.touchX;
            int touchY = Screen.touchY;

            // Tapping a row moves the cursor to it, and tapping the row already selected activates
            // it. With touchMenuHeight 18, rows start 0, 34, 54 and 74 below touchMenuY; the first
            // row is 14 taller and the last 8 taller.
            if (subMenuOpen)
            {
                if (GameCanvas.inRect(touchX, touchY, touchMenuX, touchMenuY, touchMenuWidth, touchMenuHeight + 14))
                {
                    if (menuIndex != 0)
                        menuIndex = 0;
                    else
                        onSelect();
                }
                else if (GameCanvas.inRect(touchX, touchY, touchMenuX, touchMenuY + touchMenuHeight + 16, touchMenuWidth, touchMenuHeight))
                {
                    if (menuIndex != 1)
                        menuIndex = 1;
                    else
                        onSelect();
                }
                else if (GameCanvas.inRect(touchX, touchY, touchMenuX, touchMenuY + touchMenuHeight * 2 + 18, touchMenuWidth, touchMenuHeight))
                {
                    if (menuIndex != 2)
                        menuIndex = 2;
                    else
                        onSelect();
                }
                else if (GameCanvas.inRect(touchX, touchY, touchMenuX, touchMenuY + touchMenuHeight * 3 + 20, touchMenuWidth, touchMenuHeight + 8))
                {
                    if (menuIndex != 3)
                        menuIndex = 3;
                    else
                        onSelect();
                }
                GameCanvas.triggerTouchButton(touchX, touchY);
            }
            else if (mainMenuOpen && !buying)
            {
                // Three 35-pixel squares 40 apart, at x 65, 105 and 145, stand for the three shop
                // items, with the same select-then-activate rule.
                if (GameCanvas.inRect(touchX, touchY, 65, 125, 35, 35))
                {
                    if (menuIndex != 0)
                        menuIndex = 0;
                    else
                        onSelect();
                }
                else if (GameCanvas.inRect(touchX, touchY, 105, 125, 35, 35))
                {
                    if (menuIndex != 1)
                        menuIndex = 1;
                    else
                        onSelect();
                }
                else if (GameCanvas.inRect(touchX, touchY, 145, 125, 35, 35))
                {
                    if (menuIndex != 2)
                        menuIndex = 2;
                    else
                        onSelect();
                }
                GameCanvas.triggerTouchButton(touchX, touchY);
            }
            else if (buying)
            {
                // The picker branch has already run this frame, so the key flag set here is acted
                // on in the next update: the top band raises the quantity and the lower band
                // lowers it.
                if (GameCanvas.inRect(touchX, touchY, 0, 0, GameCanvas.screenWidth, 130))
                {
                    GameCanvas.keyStates[2] = true;
                }
                else if (GameCanvas.inRect(touchX, touchY, 0, 145, GameCanvas.screenWidth, 130))
                {
                    GameCanvas.keyStates[8] = true;
                }
                GameCanvas.triggerTouchButton(touchX, touchY);
            }
            else
            {
                // lastTouchX and lastTouchY are used as the width and height of each map hit box,
                // both 50 (20 * 2 + 10). A stage is reachable by touch only when stageCleared for
                // the previous stage is set.
                if (stage == 1 && GameCanvas.inRect(touchX, touchY, 15, 85, lastTouchX, lastTouchY))
                {
                    // Going from stage 1 back to 0 needs no cleared flag.
                    stage = 0;
                }
                if (GameScreen.stageCleared[0])
                {
                    if (stage == 0)
                    {
                        if (GameCanvas.inRect(touchX, touchY, 60, 210, lastTouchX, lastTouchY))
                        {
                            stage = 1;
                        }
                    }
                    else if (stage == 2 && GameCanvas.inRect(touchX, touchY, 60, 160, lastTouchX, lastTouchY))
                    {
                        stage = 1;
                    }
                }
                if (GameScreen.stageCleared[1])
                {
                    if (stage == 1)
                    {
                        if (GameCanvas.inRect(touchX, touchY, 110, 205, lastTouchX, lastTouchY))
                        {
                            stage = 2;
                        }
                    }
                    else if (stage == 3 && GameCanvas.inRect(touchX, touchY, 105, 235, lastTouchX, lastTouchY))
                    {
                        stage = 2;
                    }
                }
                if (GameScreen.stageCleared[2])
                {
                    if (stage == 2)
                    {
                        if (GameCanvas.inRect(touchX, touchY, 20, 20, lastTouchX, lastTouchY))
                        {
                            stage = 3;
                        }
                    }
                    else if (stage == 4 && GameCanvas.inRect(touchX, touchY, 0, 45, lastTouchX, lastTouchY))
                    {
                        stage = 3;
                    }
                }
                if (GameScreen.stageCleared[3] && stage == 3 && GameCanvas.inRect(touchX, touchY, 155, 130, lastTouchX, lastTouchY))
                {
                    stage = 4;
                }
                GameCanvas.triggerTouchButton(touchX, touchY);
            }
            Screen.eventState = 0;
        }
    }

    /**
     * Pause-menu rows 0..3 are Shop, Save, Help and a row that saves before showing the exit prompt.
     * In the shop, items 0 and 1 set gameScreen.equippedItem; item 2 has no action here.
     */
    private void onSelect() {
        if (subMenuOpen) {
            switch (menuIndex) {
            case 0: // Shop
                // Opening the shop puts the cursor on item 0, inside the 0..2 range the shop
                // indexes with it.
                subMenuOpen = false;
                mainMenuOpen = true;
                menuIndex = 0;
                return;
            case 1: // Save
                // The pause menu stays open and only the footer shows saveSuccess.
                GameAssets.saveGame();
                messageTimer = 0;
                message = Strings.saveSuccess;
                return;
            case 2: // Help
            	subMenuOpen = false;
                GameCanvas.dialogScreen.setMessage(Strings.menuPrompt);
                return;
            case 3:
                subMenuOpen = false;
            	GameAssets.saveGame();
            	GameCanvas.dialogScreen.setMessage(Strings.exitPrompt);
                return;
            }
        } else if (mainMenuOpen && !buying) {
            switch (menuIndex) {
            case 0: // Select item 0
            	// Choosing the item that is already equipped only shows equipInUse.
            	if(GameCanvas.gameScreen.equippedItem != 0){
            		GameCanvas.gameScreen.equippedItem = 0;
            		messageTimer = 0;
                    message = Strings.equipSuccess;
            	}else{
            		messageTimer = 0;
                    message = Strings.equipInUse;
            	}
            	return;
            case 1: // Select item 1
            	if (GameCanvas.gameScreen.equippedItem != 1) {
            		GameCanvas.gameScreen.equippedItem = 1;
            		messageTimer = 0;
                    message = Strings.equipSuccess;
                } else {
                	messageTimer = 0;
                    message = Strings.equipInUse;
                }

            	return;
            }   
        }
    }

    /**
     * Draws the world in map coordinates after translating by the camera, then places HUD and
     * panels at cameraX and cameraY offsets so they stay put on screen. The animation counters and
     * the message timer advance here, once per render.
     */
    public final void render(Graphics g)
    {
        // The magenta fill covers whatever the map image leaves uncovered.
        g.setColor(0xFF00FF);
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        g.translate(-GameScreen.cameraX, -GameScreen.cameraY);
        g.drawImage(GameAssets.worldmapImage, 0, 0, 0);
        g.drawImage(GameAssets.worldmapImages[0], 20, 120, 0);
        // Each cleared stage reveals the next map node.
        if (GameScreen.stageCleared[0])
        {
            g.drawImage(GameAssets.worldmapImages[1], 70, 195, 0);
            // At level 5 or more without chargeReady, a marker walks blinkFrames one entry per
            // render and bobs 0..4 pixels below y 180.
            if (GameScreen.player.level >= 5 && !GameScreen.player.chargeReady) {
                markerFrame++;
                if (markerFrame > blinkFrames.length - 1) {
                    markerFrame = 0;
                }
                blinkCounter++;
                if (blinkCounter >= 5) {
                    blinkCounter = 0;
                }
                GameAssets.skSheet.drawFrame(blinkFrames[markerFrame], 85, 180 + blinkCounter, 0, g);
            }
        }
        if (GameScreen.stageCleared[1])
        {
            g.drawImage(GameAssets.worldmapImages[2], 110, 235, 0);
        }
        if (GameScreen.stageCleared[2])
        {
            g.drawImage(GameAssets.worldmapImages[3], 30, 30, 0);
        }
        if (GameScreen.stageCleared[3])
        {
            g.drawImage(GameAssets.worldmapImages[4], 160, 120, 0);
        }
        // The tier frame is drawn at cycler.y and cycler.x, which update set for the stage.
        GameAssets.gokuSheet.drawFrame(cycler.tiers[cycler.tierIndex], cycler.y, cycler.x, 0, g);
        // The HUD is hidden during the picker and payment screens. With mana it shows two slots:
        // the count of the selected item and the count of items[2]. Without mana it shows a
        // single centred slot.
        if (!buying && !notEnough && payState == 0)
        {
            // iconX1, iconX2 and iconX3 sit 35 left, 17 left and 2 right of centre. iconX1 + 42
            // equals iconX2 + 24, so in the single-slot case the count lines up with its slot.
            int iconX1 = GameScreen.cameraX + (GameScreen.screenWidth >> 1) - 35;
            int iconX2 = GameScreen.cameraX + (GameScreen.screenWidth >> 1) - 17;
            int iconX3 = GameScreen.cameraX + (GameScreen.screenWidth >> 1) + 2;
            int iconY = GameScreen.cameraY + GameCanvas.screenHeight - 60;

            if (GameScreen.player.chargeReady)
            {
                g.drawImage(GameAssets.recImage, iconX1, iconY, 0);
                if (GameCanvas.gameScreen.equippedItem == 0) {
                    g.drawImage(GameAssets.hpImage1, iconX1, iconY, 0);
                } else {
                    g.drawImage(GameAssets.hpImage2, iconX1, iconY, 0);
                }
                TextRenderer.digits.drawString(g, new StringBuffer().append(GameScreen.items[GameCanvas.gameScreen.equippedItem].count).toString(), iconX1 + 24, iconY + 20, 2);
                g.drawImage(GameAssets.recImage, iconX3, iconY, 0);
                g.drawImage(GameAssets.mpImage1, iconX3, iconY, 0);
                TextRenderer.digits.drawString(g, new StringBuffer().append(GameScreen.items[2].count).toString(), iconX3 + 24, iconY + 20, 2);
            }
            else
            {
                g.drawImage(GameAssets.recImage, iconX2, iconY, 0);
                if (GameCanvas.gameScreen.equippedItem == 0) {
                    g.drawImage(GameAssets.hpImage1, iconX2, iconY, 0);
                } else {
                    g.drawImage(GameAssets.hpImage2, iconX2, iconY, 0);
                }
                TextRenderer.digits.drawString(g, new StringBuffer().append(GameScreen.items[GameCanvas.gameScreen.equippedItem].count).toString(), iconX1 + 42, iconY + 20, 2);
            }
        }

        // Black bars 20 high at the top and 25 at the bottom hold the title, gold and footer text.
        g.setColor(0x000000);

        g.fillRect(GameScreen.cameraX, GameScreen.cameraY, GameCanvas.screenWidth, 20);
        g.fillRect(GameScreen.cameraX, GameScreen.cameraY + GameCanvas.screenHeight - 25, GameCanvas.screenWidth, 25);

        TextRenderer.font.drawString(g, title, GameScreen.cameraX + GameCanvas.screenWidth / 2, GameScreen.cameraY + 5, 3);
        // Gold is drawn with a leading dash, like the prices in the shop.
        TextRenderer.font.drawString(g, new StringBuffer("-").append(GameScreen.gold).toString(), GameScreen.cameraX + GameCanvas.screenWidth - 40, GameScreen.cameraY + 5, 0);

        // While message is non-null the timer counts every frame, even when message is empty. Once
        // the timer passes 30 the message is cleared, so text set with the timer at 0 lasts 31
        // renders.
        if (message != null) {
            messageTimer++;
            if (messageTimer > 30) {
                messageTimer = 0;
                message = "";
            }
        }

        if (subMenuOpen)
        {
            paintMainMenu(g);
        }
        else if (mainMenuOpen)
        {
            // The shop panel is 5 wider on each side and 50 taller than the pause box, and it
            // starts 15 above menuTopBase.
            int panelLeft = GameScreen.cameraX + menuLeft - 5;
            int panelTop = GameScreen.cameraY + menuTopBase - 15;
            int panelWidth = boxWidth + 10;
            int panelHeight = boxHeight + 50;

            g.setColor(0);
            g.drawRect(panelLeft - 1, panelTop - 1, panelWidth + 1, panelHeight + 1);
            g.drawRect(panelLeft - 3, panelTop - 3, panelWidth + 5, panelHeight + 5);
            g.setColor(12281361);
            g.drawRect(panelLeft - 2, panelTop - 2, panelWidth + 3, panelHeight + 3);
            g.setColor(6562304);
            g.fillRect(panelLeft, panelTop, panelWidth, panelHeight);
            // Item icons sit at 41-pixel steps, matching the focus marker x of panelLeft + 4 +
            // menuIndex * 41.
            g.drawImage(GameAssets.recImage, panelLeft + 4, panelTop + 30 - 5, 0);
            g.drawImage(GameAssets.hpImage1, panelLeft + 4, panelTop + 30 - 5, 0);
            g.drawImage(GameAssets.recImage, panelLeft + 45, panelTop + 30 - 5, 0);
            g.drawImage(GameAssets.hpImage2, panelLeft + 45, panelTop + 30 - 5, 0);
            g.drawImage(GameAssets.recImage, panelLeft + 86, panelTop + 30 - 5, 0);
            g.drawImage(GameAssets.mpImage1, panelLeft + 86, panelTop + 30 - 5, 0);
            TextRenderer.font.drawString(g, Strings.shopLabel, GameScreen.cameraX + GameCanvas.screenWidth / 2, GameScreen.cameraY + menuTopBase - 15, 2);
            if (menuIndex > -1)
            {
                // frameIndex runs 0..7 and wraps, one step per render.
                if (frameIndex >= blinkFrames.length - 1)
                {
                    frameIndex = 0;
                }
                else
                {
                    frameIndex++;
                }

                if (!buying)
                    GameAssets.focusSheet.drawFrame(blinkFrames[frameIndex], panelLeft + 4 + menuIndex * 41, panelTop + rowHeight + 5, 0, g);

                g.setColor(0x000000);
                g.fillRect(panelLeft + 10, panelTop + 70, panelWidth - 20, panelHeight - 80);
                
                // menuIndex must be 0..2 here, because it indexes items directly.
                TextRenderer.font.drawString(g, GameScreen.items[menuIndex].label, GameScreen.cameraX + GameCanvas.screenWidth/2, panelTop + 80, 3);
                TextRenderer.font.drawString(g, new StringBuffer("Giá mua: -").append(GameScreen.items[menuIndex].price).toString(), GameScreen.cameraX + GameCanvas.screenWidth/2, panelTop + 100, 3);
                TextRenderer.font.drawString(g, new StringBuffer("Còn: ").append(GameScreen.items[menuIndex].count).append("cái").toString(), GameScreen.cameraX + GameCanvas.screenWidth/2, panelTop + 120, 3);

            }
            if (message == "")
            {
                if (!buying) {
                    // The equip label is hidden for item 2 because onSelect has no action for that
                    // item.
                    if (menuIndex != 2) {
                        TextRenderer.font.drawString(g, Strings.equipLabel, GameScreen.cameraX + 15, GameScreen.cameraY + GameScreen.screenHeight - 15, 0);
                    }
                    TextRenderer.font.drawString(g, Strings.backLabel, GameScreen.cameraX + GameCanvas.screenWidth - 60, GameScreen.cameraY + GameCanvas.screenHeight - 15, 0);
                    TextRenderer.font.drawString(g, Strings.buyLabel, GameScreen.cameraX + (GameCanvas.screenWidth >> 1), GameScreen.cameraY + GameCanvas.screenHeight - 15, 3);
                }
            }
            else
            {
                TextRenderer.font.drawString(g, message, GameScreen.cameraX + GameScreen.screenWidth / 2, GameScreen.cameraY + GameScreen.screenHeight - 15, 3);
            }
        }
        else
        {
            if (notEnough)
            {
                if (payState == 0)
                {
                    // The prompt panel is 100 wider and 30 shorter than the pause box, and its
                    // text is wrapped to the screen width less 15.
                    int panelLeft = GameScreen.cameraX + menuLeft - 50;
                    int panelTop = GameScreen.cameraY + menuTopBase - 15;
                    int panelWidth = boxWidth + 100;
                    int panelHeight = boxHeight - 30;

                    g.setColor(0);
                    g.drawRect(panelLeft - 1, panelTop - 1, panelWidth + 1, panelHeight + 1);
                    g.drawRect(panelLeft - 3, panelTop - 3, panelWidth + 5, panelHeight + 5);
                    g.setColor(12281361);
                    g.drawRect(panelLeft - 2, panelTop - 2, panelWidth + 3, panelHeight + 3);
                    g.setColor(6562304);
                    g.fillRect(panelLeft, panelTop, panelWidth, panelHeight);
                    lines = TextRenderer.font.wrapText(Strings.notEnoughPrompt, GameCanvas.screenWidth - 15);
                    TextRenderer.font.drawLines(g, lines, GameScreen.cameraX + GameCanvas.screenWidth / 2, GameScreen.cameraY + menuTopBase - 15, 2);
                    if (message == "")
                    {
                    	TextRenderer.font.drawString(g, Strings.depositLabel, GameScreen.cameraX + 25, GameScreen.cameraY + GameScreen.screenHeight - 15, 0);
                    	TextRenderer.font.drawString(g, Strings.cancelLabel, GameScreen.cameraX + GameCanvas.screenWidth - 40, GameScreen.cameraY + GameCanvas.screenHeight - 15, 0);
                    }
                    else
                    {
                        TextRenderer.font.drawString(g, message, GameScreen.cameraX + GameScreen.screenWidth / 2, GameScreen.cameraY + GameScreen.screenHeight - 15, 3);
                    }
                }
                else if (payState == -1)
                {
                    paintPurchase(g);
                }
            }
            else if (payState != 0)
            {
                paintPurchase(g);
            }
            else
            {
            	// Map footer with the start and menu labels.
            	TextRenderer.font.drawString(g, Strings.startLabel, GameScreen.cameraX + 17, GameScreen.cameraY + GameCanvas.screenHeight - 15, 0);
            	TextRenderer.font.drawString(g, Strings.menuLabel, GameScreen.cameraX + GameCanvas.screenWidth - 46, GameScreen.cameraY + GameCanvas.screenHeight - 15, 0);
            }
        }
        // The picker is drawn last, over the shop panel, one row tall and a row below menuTopBase.
        if (buying)
        {
            g.setColor(0);
            g.drawRect(GameScreen.cameraX + menuLeft - 1, GameScreen.cameraY + menuTopBase + rowHeight - 13, boxWidth + 1, rowHeight + 12);
            g.drawRect(GameScreen.cameraX + menuLeft - 3, GameScreen.cameraY + menuTopBase + rowHeight - 15, boxWidth + 5, rowHeight + 16);
            g.setColor(12281361);
            g.drawRect(GameScreen.cameraX + menuLeft - 2, GameScreen.cameraY + menuTopBase + rowHeight - 14, boxWidth + 3, rowHeight + 14);
            g.setColor(6562304);
            g.fillRect(GameScreen.cameraX + menuLeft, GameScreen.cameraY + menuTopBase + rowHeight - 12, boxWidth, rowHeight + 11);
            // Items 0 and 1 use the two hp images; any other index uses the mp image.
            if (menuIndex == 0) {
                g.drawImage(GameAssets.hpImage1, GameScreen.cameraX + menuLeft, GameScreen.cameraY + menuTopBase + rowHeight - 12, 0);
            } else if (menuIndex == 1) {
                g.drawImage(GameAssets.hpImage2, GameScreen.cameraX + menuLeft, GameScreen.cameraY + menuTopBase + rowHeight - 12, 0);
            } else {
                g.drawImage(GameAssets.mpImage1, GameScreen.cameraX + menuLeft, GameScreen.cameraY + menuTopBase + rowHeight - 12, 0);
            }
            // The same arrow frame is drawn above and below the number, the second with transform
            // 1.
            GameAssets.arrowSheet.drawFrame(0, GameScreen.cameraX + menuLeft + 39, GameScreen.cameraY + menuTopBase + rowHeight - 10, 0, g);
            GameAssets.arrowSheet.drawFrame(0, GameScreen.cameraX + menuLeft + 39, GameScreen.cameraY + menuTopBase + rowHeight + 9, 1, g);
            // Quantities below 10 get a leading zero: quantity 3 at price 50 shows 03 and the
            // total 150.
            if (quantity < 10) {
            	TextRenderer.font.drawString(g, new StringBuffer("0").append(quantity).append(" # -").append(GameScreen.items[menuIndex].price * quantity).toString(), GameScreen.cameraX + menuLeft + 39 + 1, GameScreen.cameraY + menuTopBase + rowHeight - 10 + 6, 0);
            } else {
            	TextRenderer.font.drawString(g, new StringBuffer(String.valueOf(quantity)).append(" # -").append(GameScreen.items[menuIndex].price * quantity).toString(), GameScreen.cameraX + menuLeft + 39 + 1, GameScreen.cameraY + menuTopBase + rowHeight - 10 + 6, 0);
            }
            if (message == "") {
                TextRenderer.font.drawString(g, Strings.buyLabel, GameScreen.cameraX + 20, GameScreen.cameraY + GameScreen.screenHeight - 15, 0);
                TextRenderer.font.drawString(g, Strings.cancelLabel, GameScreen.cameraX + GameCanvas.screenWidth - 40, GameScreen.cameraY + GameCanvas.screenHeight - 15, 0);
            }
            else
                TextRenderer.font.drawString(g, message, GameScreen.cameraX + GameScreen.screenWidth / 2, GameScreen.cameraY + GameScreen.screenHeight - 15, 3);
        }
    }

    /**
     * Draws the pause-menu box, one label per row rowHeight apart from menuTopBase, and the cloud
     * cursor at the selected row, shifted by animFrame and shadowOffset. The box starts 15 above
     * the first label row.
     */
    private void paintMainMenu(Graphics g) {
        animFrame++;
        if (animFrame >= 5) {
            animFrame = 0;
        }

        shadowOffset--;
        if (shadowOffset <= -5) {
            shadowOffset = 0;
        }

        g.setColor(0);
        g.drawRect(GameScreen.cameraX + menuLeft - 1, GameScreen.cameraY + menuTopBase - 16, boxWidth + 1, boxHeight + 1);
        g.drawRect(GameScreen.cameraX + menuLeft - 3, GameScreen.cameraY + menuTopBase - 18, boxWidth + 5, boxHeight + 5);
        g.setColor(12281361);
        g.drawRect(GameScreen.cameraX + menuLeft - 2, GameScreen.cameraY + menuTopBase - 17, boxWidth + 3, boxHeight + 3);
        g.setColor(6562304);
        g.fillRect(GameScreen.cameraX + menuLeft, GameScreen.cameraY + menuTopBase - 15, boxWidth, boxHeight);

        int yPos = menuTopBase;
        // Labels start 40 pixels in from menuLeft, leaving room for the cursor at 5..9.
        for (i = 0; i < Strings.pauseMenuLabels.length; i++)
        {
            TextRenderer.font.drawString(g, Strings.pauseMenuLabels[i], GameScreen.cameraX + menuLeft + rowHeight * 2, GameScreen.cameraY + yPos, 0);
            yPos += rowHeight;
        }

        if (menuIndex > -1)
        {
            GameAssets.cloudIconSheet.drawFrame(0, GameScreen.cameraX + menuLeft + 5 + animFrame, GameScreen.cameraY + menuTopBase + menuIndex * rowHeight + shadowOffset, 0, g);
        }

        // Select and back labels show only when there is no status message.
        if (message == "") {
            TextRenderer.font.drawString(g, Strings.selectLabel, GameScreen.cameraX + 20, GameScreen.cameraY + GameScreen.screenHeight - 15, 0);
            TextRenderer.font.drawString(g, Strings.backLabel, GameScreen.cameraX + GameCanvas.screenWidth - 60, GameScreen.cameraY + GameCanvas.screenHeight - 15, 0);
            
        }
        else {
            TextRenderer.font.drawString(g, message, GameScreen.cameraX + GameScreen.screenWidth / 2, GameScreen.cameraY + GameScreen.screenHeight - 15, 3);
        }
    }

    /**
     * Draws a panel centred vertically, boxHeight - 50 high (50 with four labels), fills lines
     * according to payState and draws them from the panel top.
     */
    private void paintPurchase(Graphics g) {
        int panelLeft = GameScreen.cameraX + menuLeft - 50;
        int panelTop = GameScreen.cameraY + (GameScreen.screenHeight / 2 - (boxHeight - 50) / 2);
        int panelWidth = boxWidth + 100;
        int panelHeight = boxHeight - 50;

        g.setColor(0);
        g.drawRect(panelLeft - 1, panelTop - 1, panelWidth + 1, panelHeight + 1);
        g.drawRect(panelLeft - 3, panelTop - 3, panelWidth + 5, panelHeight + 5);
        g.setColor(12281361);
        g.drawRect(panelLeft - 2, panelTop - 2, panelWidth + 3, panelHeight + 3);
        g.setColor(6562304);
        g.fillRect(panelLeft, panelTop, panelWidth, panelHeight);

        if (payState == -1)
        {
            lines = TextRenderer.font.wrapText(Strings.sendingMessage, GameCanvas.screenWidth - 15);
            // The spinner steps one entry per call and wraps after the last of the 18 entries.
            ++spinnerIndex;
            if (spinnerIndex > spinnerFrames.length - 1) {
                spinnerIndex = 0;
            }
            GameAssets.loadingSheet.drawFrame(spinnerFrames[spinnerIndex], GameScreen.cameraX + GameCanvas.screenWidth / 2 - 10, panelTop + panelHeight - 22, 0, g);
        }
        else if (payState == 1)
        {
            lines = TextRenderer.font.wrapText(new StringBuffer().append(Strings.sendSuccess).append(GameScreen.gold).toString(), GameCanvas.screenWidth - 15);
        }
        else if (payState == 2)
        {
            lines = TextRenderer.font.wrapText(Strings.sendError, GameCanvas.screenWidth - 15);
        }

        TextRenderer.font.drawLines(g, lines, GameScreen.cameraX + GameCanvas.screenWidth / 2, panelTop, 2);
        if (message == "")
        {
            // The footer matches the keys update accepts: result 1 offers only back, result 2
            // offers retry and back.
            if (payState == 1) {
                TextRenderer.font.drawString(g, Strings.backLabel, GameScreen.cameraX + GameCanvas.screenWidth - 60, GameScreen.cameraY + GameCanvas.screenHeight - 15, 0);
            }
            else if (payState == 2) {
            	TextRenderer.font.drawString(g, Strings.retryLabel, GameScreen.cameraX + 15, GameScreen.cameraY + GameScreen.screenHeight - 15, 0);
            	TextRenderer.font.drawString(g, Strings.backLabel, GameScreen.cameraX + GameCanvas.screenWidth - 60, GameScreen.cameraY + GameCanvas.screenHeight - 15, 0);

            }
        }
        else
        {
            TextRenderer.font.drawString(g, message, GameScreen.cameraX + GameScreen.screenWidth / 2, GameScreen.cameraY + GameScreen.screenHeight - 15, 3);
        }
    }

    /**
     * Puts the camera at the origin and closes every menu, so the screen opens on the map; stage
     * is kept, so the last selected map stays.
     */
    public final void show()
    {
        super.show();
        GameScreen.cameraX = 0;
        GameScreen.cameraY = 0;
        subMenuOpen = false;
        mainMenuOpen = false;
        buying = false;
        notEnough = false;
        messageTimer = 0;
        message = "";
        payState = 0;
        menuIndex = 0;
        Music.play("/menu.mid");
    }

    /**
     * Clears notEnough on the given screen, which lets update reach the payment-result branch.
     */
    static void clearNotEnough(ShopMenuScreen screen, boolean value) {
        screen.notEnough = false;
    }
    /**
     * Sets payState on the given screen; 1 and 2 choose the result text in paintPurchase and the
     * keys accepted in update.
     */
    static void setPayState(ShopMenuScreen screen, int value) {
        screen.payState = value;
    }
}
