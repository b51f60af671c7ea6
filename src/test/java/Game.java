import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.DisplayRepaintListener;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.MutableImage;
import org.microemu.device.impl.DeviceImpl;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs the game in MicroEmulator inside the test JVM (one emulator per JVM) at 240x320, presses
 * keys through the display, and reads the game's state through the MIDlet's class loader.
 */
public final class Game {
    // Key codes as the device sends them.
    public static final int FIRE = -5, LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2;
    public static final int SOFT_LEFT = -6, SOFT_RIGHT = -7, STAR = 42, POUND = 35;
    public static final int KEY2 = '2', KEY4 = '4', KEY5 = '5', KEY6 = '6', KEY8 = '8';

    private static volatile int frames;
    private static boolean started;

    private Game() {
    }

    /** Starts the MIDlet once and waits for the sound choice, the first screen. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        final NoUiDisplayComponent display = new NoUiDisplayComponent();
        final InputMethod input = new J2SEInputMethod();
        final FontManager fonts = new J2SEFontManager();
        EmulatorContext context = new EmulatorContext() {
            private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);

            public DisplayComponent getDisplayComponent() {
                return display;
            }

            public InputMethod getDeviceInputMethod() {
                return input;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fonts;
            }

            public InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                return false;
            }
        };
        display.addDisplayRepaintListener(new DisplayRepaintListener() {
            public void repaintInvoked(MutableImage image) {
                frames++;
            }
        });
        Common common = new Common(context);
        List params = new ArrayList();
        params.add("--rms");
        params.add("memory");
        params.add("--resizableDevice");
        params.add("240");
        params.add("320");
        params.add("CMidlet");
        common.initParams(params, new DeviceEntry("Default device", null, DeviceImpl.DEFAULT_LOCATION, true, false), J2SEDevice.class);
        common.initMIDlet(true);
        waitFor("the sound choice", new Check() {
            public boolean ok() throws Exception {
                return "MenuScreen".equals(screen());
            }
        });
    }

    /** From the start: sound off, then the main menu with its curtains open. */
    public static void toMenu() throws Exception {
        start();
        waitInt("phase", 2);
        press(FIRE);
        waitMenu();
    }

    /** Waits for the main menu with its curtains open, when it takes keys. */
    public static void waitMenu() throws Exception {
        waitScreen("MainMenu");
        waitInt("bottomCurtain", 300);
    }

    /** Waits for the yes/no dialog and checks that it asks the named Strings prompt. */
    public static void waitDialog(String prompt) throws Exception {
        waitScreen("DialogScreen");
        if (get("Strings." + prompt) != get(current(), "prompt")) {
            throw new AssertionError("the dialog does not ask " + prompt);
        }
    }

    /** From the main menu with no save: a new game, the intro story skipped, the world map. */
    public static void newGameToMap() throws Exception {
        press(FIRE);
        waitScreen("SplashScreen");
        press(FIRE);
        waitScreen("ShopMenuScreen");
    }

    /** From the world map: the current stage through the loading screen into its first level. */
    public static void enterStage() throws Exception {
        press(FIRE);
        waitScreen("GameScreen");
        frames(3);
    }

    public interface Check {
        boolean ok() throws Exception;
    }

    public static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            if (check.ok()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what + " (screen " + screen() + ")");
    }

    public static void waitScreen(final String name) throws Exception {
        waitFor(name, new Check() {
            public boolean ok() throws Exception {
                return name.equals(screen());
            }
        });
    }

    /** Waits until at least n more frames have been painted. */
    public static void frames(int n) throws Exception {
        int target = frames + n;
        long end = System.currentTimeMillis() + 20000 + n * 200L;
        while (frames < target) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no frames painted (screen " + screen() + ")");
            }
            Thread.sleep(5);
        }
    }

    private static DisplayAccess access() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable canvas() {
        return access().getCurrent();
    }

    public static void down(int key) {
        access().keyPressed(key);
    }

    public static void up(int key) {
        access().keyReleased(key);
    }

    /** Holds a key for two frames, releases it, and lets two more frames run. */
    public static void press(int key) throws Exception {
        down(key);
        frames(2);
        up(key);
        frames(2);
    }

    public static void tap(int x, int y) throws Exception {
        access().pointerPressed(x, y);
        frames(1);
        access().pointerReleased(x, y);
        frames(3);
    }

    public static ClassLoader loader() {
        return MIDletBridge.getCurrentMIDlet().getClass().getClassLoader();
    }

    public static Class type(String name) throws Exception {
        return Class.forName(name, true, loader());
    }

    private static Field field(Class c, String name) throws Exception {
        for (Class k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(c.getName() + "." + name);
    }

    /** A static field, as "Class.field", or a path of fields from it: "GameScreen.player.level". */
    public static Object get(String path) throws Exception {
        String[] parts = path.split("\\.");
        Object value = field(type(parts[0]), parts[1]).get(null);
        for (int i = 2; i < parts.length; i++) {
            value = get(value, parts[i]);
        }
        return value;
    }

    public static Object get(Object obj, String name) throws Exception {
        return field(obj.getClass(), name).get(obj);
    }

    public static int getInt(String path) throws Exception {
        return ((Number) get(path)).intValue();
    }

    public static boolean getBool(String path) throws Exception {
        return ((Boolean) get(path)).booleanValue();
    }

    public static void set(String path, Object value) throws Exception {
        int dot = path.lastIndexOf('.');
        String owner = path.substring(0, dot);
        String name = path.substring(dot + 1);
        if (owner.indexOf('.') < 0) {
            field(type(owner), name).set(null, value);
        } else {
            set(get(owner), name, value);
        }
    }

    public static void set(Object obj, String name, Object value) throws Exception {
        field(obj.getClass(), name).set(obj, value);
    }

    public static Object call(Object obj, String name) throws Exception {
        Method m = obj.getClass().getDeclaredMethod(name, new Class[0]);
        m.setAccessible(true);
        return m.invoke(obj, new Object[0]);
    }

    public static Object current() throws Exception {
        return get("GameCanvas.currentScreen");
    }

    public static int intOf(Object obj, String name) throws Exception {
        return ((Number) get(obj, name)).intValue();
    }

    /** Waits until the current screen's int field reaches the value. */
    public static void waitInt(final String name, final int value) throws Exception {
        waitFor(name + " " + value, new Check() {
            public boolean ok() throws Exception {
                return intOf(current(), name) == value;
            }
        });
    }

    /** Paints the current screen once on an image, so that a fault in its render is thrown here. */
    public static Image paint() throws Exception {
        Method render = type("Screen").getMethod("render", new Class[] {Graphics.class});
        Image image = Image.createImage(240, 320);
        try {
            render.invoke(current(), new Object[] {image.getGraphics()});
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw (Exception) e.getCause();
        }
        return image;
    }

    /** Frees every enemy slot, so that nothing attacks the hero while a test measures him. */
    public static void clearWave() throws Exception {
        Object[] actors = (Object[]) get("GameScreen.actors");
        for (int i = 0; i < actors.length; i++) {
            set(actors[i], "alive", Boolean.TRUE);
        }
    }

    public static Object item(int i) throws Exception {
        return ((Object[]) get("GameScreen.items"))[i];
    }

    /** How many objects of a GameScreen pool are in use, of one kind if kindField is given. */
    public static int inUse(String pool, String kindField, int kind) throws Exception {
        Object[] all = (Object[]) get("GameScreen." + pool);
        int n = 0;
        for (int i = 0; i < all.length; i++) {
            if (!((Boolean) get(all[i], "alive")).booleanValue()
                    && (kindField == null || ((Number) get(all[i], kindField)).intValue() == kind)) {
                n++;
            }
        }
        return n;
    }

    public static String screen() throws Exception {
        Object current = get("GameCanvas.currentScreen");
        return current == null ? null : current.getClass().getName();
    }
}
