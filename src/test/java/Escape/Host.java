package Escape;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

import com.rennolix.efw.manager.EMidlet;
import com.rennolix.efw.manager.Event;

import unnamed.LevelManager;
import unnamed.ResourceManager;
import unnamed.ScreenManager;

/**
 * Runs the MIDlet in MicroEmulator's headless mode, once for each test JVM, and plays it through
 * the host's keys and taps.
 */
final class Host {
    /**
     * The host's key codes for the arrows, fire and the two soft keys, all negative.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

    private static DisplayAccess display;

    /**
     * Starts the MIDlet only once per JVM. Later calls return the running one and ignore extra.
     */
    static synchronized EMidlet start(String... extra) {
        if (display == null) {
            // The system class loader lets the tests reach the same singletons the MIDlet uses,
            // such as ScreenManager.
            String[] args = {"--appclassloader", "system", "--resizableDevice", "240", "320"};
            String[] all = new String[args.length + extra.length + 1];
            System.arraycopy(args, 0, all, 0, args.length);
            System.arraycopy(extra, 0, all, args.length, extra.length);
            // The MIDlet class must come last, after the options.
            all[all.length - 1] = "Escape.MidletEscape";
            Headless.main(all);
            display = MIDletBridge.getMIDletAccess().getDisplayAccess();
            // start() returns only once the intro screen shows.
            waitFor("the intro screen", () -> "intro".equals(screen()));
        }
        return midlet();
    }

    /** Forgets the running MIDlet, so that the next start() starts it anew. */
    static synchronized void restart() {
        // This does not stop the running MIDlet. Callers destroy it first, as SettingsTest does.
        display = null;
    }

    static EMidlet midlet() {
        return (EMidlet) MIDletBridge.getCurrentMIDlet();
    }

    static void press(int keyCode) {
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        // The 60 ms pause gives the game time to take the key before the next press.
        sleep(60);
    }

    static void tap(int x, int y) {
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        sleep(60);
    }

    /** The color the player sees at a point of the screen. */
    static int pixel(int x, int y) {
        // The image is always 240x320, even after turn() has changed the screen size.
        Image image = Image.createImage(240, 320);
        display.paint(image.getGraphics());
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masking drops alpha so colors compare as 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    /** The color of an image of the game at a point, as loaded. */
    static int imagePixel(String path, int x, int y) {
        int[] rgb = new int[1];
        ResourceManager.getInstance().getImage(path).getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Turns the device's screen to the size, as a phone turned on its side does. */
    static void turn(int width, int height) {
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        display.sizeChanged();
    }

    static String screen() {
        return ScreenManager.getInstance().getCurrentScreenName();
    }

    static int level() {
        return LevelManager.getInstance().getCurrentLevel();
    }

    static GameScreen game() {
        return (GameScreen) midlet().getUserCanvas();
    }

    /** From the intro screen: the menu's button starts a game on the level select. */
    static void startGame() {
        press(FIRE);
        // Level 0 is the level select.
        waitFor("the level select", () -> level() == 0 && game() != null && !midlet().isGamePaused());
    }

    /** From the level select: button 1 leads to the grass title, whose dismissal starts a run. */
    static void startRun() {
        startGame();
        // This point falls inside button 1 on the 240x320 layout.
        tap(80, 150);
        waitFor("the title of level 1", () -> level() == 1);
        press(FIRE);
        // Dismissing the title moves the level from 1 to 2.
        waitFor("a run on level 2", () -> level() == 2);
    }

    /** Jumps until the run ends on the game-over screen. */
    static void playToGameOver() {
        // A run gets 90 s, with a jump asked for every 400 ms.
        long end = System.currentTimeMillis() + 90000;
        while (!"gameoverscreen".equals(screen()) && System.currentTimeMillis() < end) {
            press(FIRE);
            sleep(400);
        }
        assertTrue("the run ends", "gameoverscreen".equals(screen()));
    }

    /** Back to the menu as the game-over screen's button does. */
    static void toMenu() {
        // Firing the event directly works from any screen, with no key involved.
        new Event(null, "CHANGESCREENTO", "intro").fire();
    }

    static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(String what, Condition condition) {
        // Gives up after 10 s, checking every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.holds()) {
                assertTrue("waited for " + what, System.currentTimeMillis() < end);
                sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
