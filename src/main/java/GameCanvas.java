/*
 * Runs the game's single full-screen canvas. The constructor fills the shared Strings tables with
 * the interface text, loads three images, builds every screen object, reads the volume record, and
 * picks the main menu's starting item from whether a save loads. startGame launches a worker
 * thread whose loop calls update on whichever screen is in currentScreen, then forces a repaint
 * that paint hands to that screen's render, pacing frames to about 40 ms. Key and pointer
 * callbacks write into the static keyStates array and Screen's touch fields, which are there to be
 * read while a screen updates.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Acts both as the display surface and as the Runnable for its own game thread, so paint on the
 * event thread and run on the loop thread share the static screen fields.
 */
public final class GameCanvas extends Canvas implements Runnable {
    /**
     * Volatile because pauseGame, resumeGame and stopGame may be called from another thread while
     * run reads these flags every frame; without it the loop might never see the change.
     */
    private static volatile boolean running;
    private static volatile boolean paused;
    /**
     * Refreshed from hasPointerEvents on each unpaused frame that has a screen; nothing else in
     * this class reads it.
     */
    private static boolean pointerEnabled;
    /**
     * Captured once in the constructor; triggerTouchButton and pointerDragged measure the bottom
     * touch bar from these.
     */
    static int screenWidth;
    static int screenHeight;
    private long frameStartTime;
    private long frameElapsed;
    /**
     * Pressed state per logical key: slots 0 to 9 for the digit keys, 10 for star, 11 for pound,
     * and 12 and 13 for the keys the left and right touch buttons stand in for. The key callbacks
     * and triggerTouchButton set these slots.
     */
    static boolean keyStates[] = new boolean[14];
    /**
     * Target frame period in milliseconds; at 40 ms the loop runs at most about 25 frames per
     * second.
     */
    private static int frameDelay = 40;
    /**
     * Static, so the screen shown is whichever was last assigned here; while it is null the loop
     * only sleeps and paint draws nothing.
     */
    static Screen currentScreen;
    static GameScreen gameScreen;
    static ShopMenuScreen worldScreen;
    static MainMenu mainMenu;
    private static MenuScreen soundScreen;
    static DialogScreen dialogScreen;
    static IntroScene helpScreen;
    static SplashScreen storyScreen;
    static LoadingScreen loadingScreen;
    private Thread gameThread;
    /**
     * Last key code seen by keyPressed; pointerPressed turns a zero here into -1, and keyReleased
     * leaves it unchanged.
     */
    private static int lastKey;
    /**
     * Copied from frameDelay in the constructor; the loop itself paces with frameDelay.
     */
    public static int frameLimit;

    public GameCanvas() {
        // Khởi tạo 
        setFullScreenMode(true);
        // Read after the switch to full-screen mode so the stored size belongs to the full-screen
        // canvas.
        screenWidth = getWidth();
        screenHeight = getHeight();
        // Gán giá trị các text/label vào class strings
        Strings.mainMenuLabels = new String[] {"Chơi Mới", "Chơi Tiếp", "Giúp Đỡ", "Âm Thanh", "Thoát"};
        Strings.mapNames = new String[] {"Nhà Goku","Đảo Rùa","Hoang đảo","Sa mạc","Núi "};
        Strings.statLabels = new String[] {"Máu +50", "Sức mạnh +5"};
        Strings.itemLabels = new String[] {"Máu +50", "Sức mạnh +5", "Khí +25", "Khí công +5"};
        Strings.pauseMenuLabels = new String[] {"Trang bị Item", "Lưu", "Quay lại", "Lưu và Thoát"};
        Strings.healLabels = new String[] {"Hồi phục 25% HP", "Hồi phục 50% HP", "Hồi phục 25% Khí"};
        Strings.soundOffLabel = "Tắt âm thanh";
        Strings.soundOnLabel = "Bật âm thanh";
        Strings.exitPrompt = "Bạn muốn thoát khỏi trò chơi?";
        Strings.menuPrompt = "Bạn muốn quay về menu?";
        Strings.mapPrompt = "Bạn muốn quay về bản đồ?";
        Strings.dataLossPrompt = "Toàn bộ dữ liệu sẽ mất\nBạn có muốn tiếp tục?";

        // Each inner array is one conversation and each string one line of it, with \n splitting a
        // line over two rows.
        Strings.dialogues = new String[][]{
            {" ááá...Cứu mạng!"," Này nhóc con!"," Biết điều thì giao con rùa cho ta!\nTa khoái nhất là món thịt rùa biển đó!"," Lêu lêu!"," Không chịu hả?"," Đưa đây thì ta tha chết cho!\nKhông thì đừng có trách!"," Không bao giờ!"," Chú mày tự chọn đấy nhé!\nThích thì ta chiều..."},
            {" Hế lô, bạn trẻ!"," Cậu đã cứu con rùa của ta à?"," ông là ai?"," Ta hả?"," Xin tự giới thiệu\nTa là Quy Lão Tiên Sinh"," Để cảm ơn lòng tốt của ngươi ta sẽ dạy ngươi một tuyệt chiêu!"," Nhưng xem ra ngươi vẫn chưa đủ mạnh để học nó!"," Hãy đi luyện tập thêm đi!"," Khi nào đạt LV5 hãy tới đây gặp ta, rồi ta sẽ dạy nó cho ngươi!"," Giờ thì tạm biệt, ta đi ngủ đây..."},
            {" Hế lô, bạn trẻ!"," Cậu đã cứu con rùa của ta à?"," ông là ai?"," Ta hả?"," Xin tự giới thiệu\nTa là Quy Lão Tiên Sinh"," Để cảm ơn lòng tốt của ngươi ta sẽ dạy ngươi một tuyệt chiêu!"," Nó tên là Kamehame-ha!\nTa đã mất 50 năm mới luyện được chiêu này đó!"," Để sử dụng Kamehame-ha!\nNgươi phải trữ khí vào lòng bàn tay sau đó bắn nó ra!"," Nhưng để sử dụng được ngươi còn phải tập luyện khoảng một thời gian dài nữa!"," Giữ phím (8) để trữ khí, thả ra để bắn!\nThử xem nào..."},
            {" Hế lô!"," Xem ra ngươi vẫn chưa đủ mạnh để học nó!"," Vẫn chưa được sao?"," Ta đã mất 50 năm mới luyện được chiêu này đó!"," Hãy đi luyện tập thêm đi!"," Khi nào đạt LV5 hãy tới đây gặp ta, rồi ta sẽ dạy nó cho ngươi!"," Giờ thì tạm biệt, ta đi ngủ đây..."},
            {" Hế lô!"," Xem ra ngươi đã luyện tập chăm chỉ nhỉ!"," ông hãy dạy ta chiêu đó đi!"," Được rồi, nó tên là Kamehame-ha!"," Để sử dụng Kamehame-ha!\nNgươi phải trữ khí vào lòng bàn tay sau đó bắn nó ra!"," Nhưng để sử dụng được ngươi còn phải tập luyện khoảng một thời gian dài nữa!"," Giữ phím (8) để trữ khí, thả ra để bắn!\nThử xem nào..."},
            {" Tốt lắm!"," Nhưng nó vẫn chưa mạnh bằng của ta!"," Ngươi hãy luyện tập thêm để nâng cao Khí và Khí Công của mình"," Khí giúp ngươi tăng cấp cho Kamehame-ha"," Khí Công sẽ tăng sức mạnh cho Kamehame-ha"," Ta cho ngươi 5 hạt đậu dùng hồi phục khí đây\nDùng phím (#) để sử dụng"," Vậy thôi nha! Hẹn gặp ngày lại\nGiờ ta lại đi ngủ đây..."},
            {" Đứng lại!"," Anh là ai dậy?"," Xin giới thiệu, ta là Yamcha cai quản vùng sa mạc này!"," Ta không quen bắt nạt con nít...\nNhưng nếu muốn sống thì mau nộp hết của cải cho ta!"," ...?"," Thôi được rồi!\nMi có gì nộp hết ra đây cũng được!"," ...Đói bụng quá..."," Thằng ngốc tội nghiệp...\nXem ra ta phải ra tay rồi!"},
            {" Đứng lại nhóc!"," Ta đang tìm nhà Quy Lão Tiên Sinh!\nNgươi có biết nó ở đâu không?"," Ta mới từ đó về!\nNó nằm ở hòn đảo bên cạnh!"," Ngươi là người quen của ông ta à!\nChắc ngươi cũng không yếu nhỉ!"," ...?"," Sao chúng ta thử so tài đi!"},
            {" hehehe!\nTạm biệt ngươi, nhóc con!"," Dừng tay!"," Ngươi dám xen vào việc của ta à!"," Chúng ta đã gặp nhau trên hoang đảo đúng không?"," Mau chạy đi!\nNgươi không phải đối thủ của chúng!"," Hôm nay ta sẽ xử cả hai ngươi!"," Từ từ đã đại vương!\nHai tên nhóc này không cần ngài phải ra tay đâu!"," Vậy ta giao lại cho ngươi đó Drum!"," Vâng, đại vương cứ đi trước!\nở đây cứ để em!"," Này nhóc, ta đi trước đây!\nĐừng có chết đấy nhé!"," um..."," hehehe!\nChịu chết đi nhóc con!"},
            {" Ngươi đã hạ Drum à!\nXem ra ngươi cũng có chút tài nghệ đấy!"," Chẳng qua chỉ là một tên lâu la!\nNgươi chuẩn bị chết đi"," Hahaha!\nXem ra ngươi chưa nghe uy danh khủng khiếp của bản vương ta!"," Ngươi nổi danh lắm chắc!?"," à cũng đúng thôi! ngươi chỉ là một thằng ranh con chưa hiểu đời!"," Thật lâu rồi ta mới có cảm giác muốn giết một ai đó đến vậy!"," Ta sẽ cho ngươi nếm trải uy lực của ma vương Piccolo ta!"," Hừ thế sao?!\nTrông ngươi chẳng được như lời ngươi nói đâu!"," Hahaha!"},
            {" Sao có thể\nTa thua... Piccolo lại thua sao?"," Ranh con ngươi khá lắm\nNhưng đừng nghĩ ác ma sẽ không tồn tại nữa"," Rồi một ngày con trai ta sẽ trả thù cho cha nó...!"," Nòi giống ma vương sẽ vĩnh viễn bất diệt...!"," A...\t"}
        };

        // Hướng dẫn
        Strings.instructionTexts = new String[]{"Di chuyển\nPhím (4),(6) để di chuyển\nPhím (2) để nhảy","Phím (5) để đánh thường","Sau khi đã học kỹ năng\nNhấn và giữ phím (8) để trữ khí\nThả phím (8) để dùng kỹ năng","Phím (w) để hồi phục máu\nPhím (W) để hồi phục khí"};
        // Cảnh mở đầu
        Strings.introStory = new String[]{"Ngày xửa ngày xưa","Trong một khu rừng","Cách xa nền văn minh nhân loại","ở sâu bên trong một dãy núi","","Có một cậu nhóc tên là GoKu","Một ngày nọ","Cậu quyết định ra khỏi khu rừng","Để tìm hiểu thế giới bên ngoài","...","Cuộc phiêu lưu thú vị của cậu bắt đầu"};
        // Cảnh kết thúc
        Strings.endingStory = new String[]{"Sau khi cứu thế giới","Khỏi sự thống trị của Piccolo","Goku tiếp tục cuộc phiêu lưu của mình","Tới những vùng đất mới","Gặp những người bạn mới","...","Nhưng đó lại là một câu chuyện khác"};

        Strings.yesLabel = "Có";
        Strings.noLabel = "Không";
        Strings.continueLabel = "Tiếp tục";
        Strings.cancelLabel = "Hủy";
        Strings.startLabel = "Bắt đầu";
        Strings.backLabel = "Quay Lại";
        Strings.reviveLabel = "Hồi Sinh";
        Strings.increaseLabel = "Tăng";
        Strings.noDataLabel = "Chưa có dữ liệu";
        Strings.menuLabel = "Menu";
        Strings.selectLabel = "Chọn";
        Strings.saveSuccess = "Lưu thành công";
        Strings.expLabel = "exp+";
        Strings.equipLabel = "Trang bị";
        Strings.buyLabel = "Mua";
        Strings.equipSuccess = "Trang bị vật phẩm thành công!";
        Strings.equipInUse = "Vật phẩm đang được trang bị!";
        Strings.shopLabel = "Cửa hàng";
        Strings.buySuccess = "Mua vật phẩm thành công";
        Strings.cannotBuyMore = "Không thể mua thêm vật phẩm";
        Strings.notEnoughPrompt = "Không đủ - để mua vật phẩm\nBạn có muốn nhắn tin để nạp -?\nTin nhắn 5.000vnđ sẽ nhận được -1000";
        Strings.noQuantityMessage = "Chưa chọn số lượng vật phẩm";
        Strings.itemSoldOut = "Vật phẩm đã hết";
        Strings.sendingMessage = "Đang thực hiện gửi tin nhắn";
        Strings.sendSuccess = "Gửi tin nhắn thành công\nSố - hiện tại là -";
        Strings.sendError = "Có lỗi khi gửi tin nhắn\nBạn có muốn thử lại?";
        Strings.depositLabel = "Nạp";
        Strings.retryLabel = "Thử lại";
        Strings.soundOnPrompt = "Bạn có muốn bật âm thanh?";
        Strings.soundOffPrompt = "Bạn có muốn tắt âm thanh?";
    
        GameAssets.tempImage1 = GameAssets.loadImage("/img/misc/music.png");
        GameAssets.tempImage2 = GameAssets.loadImage("/img/misc/x.png");
        GameAssets.tempImage3 = GameAssets.loadImage("/img/misc/logo.png");
        // All screen objects are created up front and kept in static fields, so changing screens
        // only means reassigning currentScreen.
        gameScreen = new GameScreen();
        mainMenu = new MainMenu();
        worldScreen = new ShopMenuScreen();
        soundScreen = new MenuScreen();
        dialogScreen = new DialogScreen();
        helpScreen = new IntroScene();
        storyScreen = new SplashScreen();
        loadingScreen = new LoadingScreen();
        
        // The config record is accepted only when it exists and holds exactly 5 bytes, and only
        // its first byte, the volume, is read here; a missing or differently sized record falls
        // back to volume 3.
        byte[] config = GameAssets.readRecord("BRcfg");
        if (config != null && config.length == 5) Music.volume = config[0]; else Music.volume = 3;
        // The main menu starts on "continue" (item 1) only when a saved game was loaded.
        if (GameAssets.loadGame()) mainMenu.selected = 1; else mainMenu.selected = 0;
        
        frameLimit = frameDelay;
        // The thread is created but not started; startGame starts it.
        gameThread = new Thread(this);
    }
    
    public static void pauseGame() {
        // Only skips update and repaint in run; the loop keeps waking every frame period while
        // paused.
        paused = true;
    }

    public static void resumeGame() {
        paused = false;
    }

    public static void stopGame() {
        // The loop exits after finishing its current iteration, and the same thread cannot be
        // started again afterwards.
        running = false;
    }

    /**
     * Must be called only once per canvas: a second call would start the same Thread again, which
     * throws IllegalThreadStateException.
     */
    public final void startGame() {
        running = true;
        gameThread.start();
        currentScreen = soundScreen;
    }

    protected final void paint(Graphics g) {
        // Drawing is delegated entirely to the current screen; run drives it through repaint and
        // serviceRepaints.
        if (currentScreen != null) currentScreen.render(g);
    }

    public final void run() {
        frameElapsed = 0;

        // This is the main game loop.
        while (running) {
            try {
                // Track frame rate
                frameStartTime = System.currentTimeMillis();
                Thread.sleep(1);
                if (paused == false) {
                    if (currentScreen != null) {
                        // Touch support is read again on every frame rather than cached once.
                        boolean touch = hasPointerEvents();
                        if (touch) {
                            pointerEnabled = true;
                        } else {
                            pointerEnabled = false;
                        }
                        // Gọi frame con
                        if (currentScreen != null) currentScreen.update();
                        // Repaint & wait
                        repaint();                      
                        // serviceRepaints waits until the queued paint has been serviced, so
                        // render has finished before the next update begins.
                        serviceRepaints();
                    }
                }
         
                // Speed control
                frameElapsed = System.currentTimeMillis() - frameStartTime;
                if (frameElapsed < frameDelay) {
                    try {
                        Thread.sleep(frameDelay - frameElapsed);
                    } catch (InterruptedException ignore) {
                        // Ignore...
                    }
                } else {
                    Thread.sleep(1);
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }

    // Soft keys, navigation keys, number keys and QWERTY letters share the same slots
    protected final void keyPressed(int keyPressed) {
        getGameAction(keyPressed);
        
        // Several codes share one slot so that a negative device code, the matching number key and
        // an upper- or lower-case letter act alike. For example, 68 and 100 are ASCII 'D' and 'd'
        // and set slot 5 like KEY_NUM5 and -5; likewise F/f map to 6, S/s to 4, X/x to 8 and E/e
        // to 2.
        switch (keyPressed) {
            case -22:
            case -7:
                keyStates[13] = true;
                break;
            case -21:
            case -6:
                keyStates[12] = true;
                break;
            case -5:
            case KEY_NUM5:
            case 68:
            case 100:
                keyStates[5] = true;
                break;
            case -4:
            case KEY_NUM6:
            case 70:
            case 102:
                keyStates[6] = true;
                break;
            case -3:
            case KEY_NUM4:
            case 83:
            case 115:
                keyStates[4] = true;
                break;
            case -2:
            case KEY_NUM8:
            case 88:
            case 120:
                keyStates[8] = true;
                break;
            case -1:
            case KEY_NUM2:
            case 69:
            case 101:
                keyStates[2] = true;
                break;
            // 35 and 42 are the ASCII codes of '#' and '*', the same values as Canvas.KEY_POUND
            // and KEY_STAR.
            case 35:
                keyStates[11] = true;
                break;
            case 42:
                keyStates[10] = true;
                break;
            case KEY_NUM0:
                keyStates[0] = true;
                break;
            case KEY_NUM1:
                keyStates[1] = true;
                break;
            case KEY_NUM3:
                keyStates[3] = true;
                break;
            case KEY_NUM7:
                keyStates[7] = true;
                break;
            case KEY_NUM9:
                keyStates[9] = true;
                break;
            // Unlisted codes change no slot but are still recorded in lastKey below.
            default:
                break;
        }
        
        lastKey = keyPressed;
    }
    
    /**
     * Mirrors keyPressed slot for slot, so a release clears exactly the slot its press set. If two
     * keys mapped to one slot are held, releasing either one clears the slot.
     */
    protected final void keyReleased(int keyReleased) {
        getGameAction(keyReleased);
        switch (keyReleased) {
            case -22:
            case -7:
                keyStates[13] = false;
                break;
            case -21:
            case -6:
                keyStates[12] = false;
                break;
            case -5:
            case KEY_NUM5:
            case 68:
            case 100:
                keyStates[5] = false;
                break;
            case -4:
            case KEY_NUM6:
            case 70:
            case 102:
                keyStates[6] = false;
                break;
            case -3:
            case KEY_NUM4:
            case 83:
            case 115:
                keyStates[4] = false;
                break;
            case -2:
            case KEY_NUM8:
            case 88:
            case 120:
                keyStates[8] = false;
                break;
            case -1:
            case KEY_NUM2:
            case 69:
            case 101:
                keyStates[2] = false;
                break;
            case 35:
                keyStates[11] = false;
                break;
            case 42:
                keyStates[10] = false;
                break;
            case KEY_NUM0:
                keyStates[0] = false;
                break;
            case KEY_NUM1:
                keyStates[1] = false;
                break;
            case KEY_NUM3:
                keyStates[3] = false;
                break;
            case KEY_NUM7:
                keyStates[7] = false;
                break;
            case KEY_NUM9:
                keyStates[9] = false;
                break;
            default:
                break;
        }
    }
    
    protected final void pointerPressed(int x, int y) {
        // Writes -1 only when lastKey is still zero, so a key code already recorded is kept.
        if (lastKey == 0) lastKey = -1;
        Screen.touchX = x;
        Screen.touchY = y;
        // eventState is 1 on a press or drag, 3 on release and 0 when a drag reaches the bottom
        // bar.
        Screen.eventState = 1;
        System.out.println(x + "   " + y);
    }
    
    protected final void pointerDragged(int x, int y) {
        // A drag lower than y = screenHeight - 26 (below 294 on a 320-pixel screen) clears the
        // touch state without updating the coordinates, so the last position above the bar is
        // kept.
        if (y > screenHeight - 26) {
            Screen.eventState = 0;
            return;
        }
        Screen.touchX = x;
        Screen.touchY = y;
        Screen.eventState = 1;
    }
    
    protected final void pointerReleased(int x, int y) {
        Screen.touchX = x;
        Screen.touchY = y;
        Screen.eventState = 3;
    }
    
    // Maps a touch on the bottom bar to the left soft key, fire or right soft key
    public static void triggerTouchButton(int x, int y) {
        // -1 means no button; when the touch misses all three zones it stays -1 and no slot
        // changes.
        int buttonIndex = -1;
        int screenHeightOffset = screenHeight - 15 - y;
        int xPos = x;
        int xPos1 = x;
        
        // The left zone (x up to 60) is tested first, then the right zone (within 65 of the right
        // edge), then a 41-pixel zone centred on the middle, so where zones overlap on a narrow
        // screen the earlier test wins. Example on a 240-wide screen: x = 30 is left, x = 200 is
        // right, and x = 115 is centre because abs(115 - 120) = 5.
        if (xPos1 <= 60 && abs(screenHeightOffset) <= 15) {
            buttonIndex = 0;
        } else if (screenWidth - xPos1 <= 65 && abs(screenHeightOffset) <= 15) {
            buttonIndex = 2;
        } else if (abs(xPos - screenWidth / 2) <= 20 && abs(screenHeightOffset) <= 15) {
            buttonIndex = 1;
        }
        
        // Each case only sets a slot to true; nothing in this method ever clears one.
        switch (buttonIndex) {
            case 0:
                keyStates[12] = true;
                break;
            case 1:
                keyStates[5] = true;
                break;
            case 2:
                keyStates[13] = true;
                break;
        }
    }
    
    /**
     * Integer.MIN_VALUE has no positive counterpart, so negating it gives the same value back and
     * the result stays negative.
     */
    private static int abs(int value) {
        if (value < 0) value = -value;
        return value;
    }
    
    /**
     * All edges are inclusive: a rectangle at rx = 10 with width 20 accepts x from 10 through 30,
     * which is 21 pixels, and a zero width still accepts x equal to rx.
     */
    public static boolean inRect(int px, int py, int rx, int ry, int rw, int rh) {
        if (px >= rx && px <= rx + rw && py >= ry && py <= ry + rh) return true; else
            return false;
    }
}
