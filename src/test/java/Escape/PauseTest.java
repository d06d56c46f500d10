/*
 * Checks the pause key on a running game and the pauses the host forces, both through pauseApp and
 * startApp and by another Displayable taking the screen. After each, the same canvas keeps
 * painting while the game stays under the pause menu until the pause key is pressed. After going
 * back to the menu, a host pause leaves the intro shown and the next game gets a new GameScreen.
 */
package Escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest {

    @Test
    public void thePauseKeyFreezesTheRunUnderThePauseMenuUntilItIsPressedAgain() throws Exception {
        Host.start();
        Host.startRun();
        Host.waitFor("the hero", () -> Host.field(Host.game(), "hero") != null);
        Hero hero = (Hero) Host.field(Host.game(), "hero");
        Host.press(Host.RIGHT_SOFT);
        assertTrue(Host.midlet().isGamePaused());
        assertEquals("pausemenuscreen", Host.screen());
        // The hero's y is read while paused and again 300 ms later; any change would mean updates
        // went on.
        int y = hero.getY();
        Host.sleep(300);
        assertEquals("the drop is frozen", y, hero.getY());

        Host.press(Host.RIGHT_SOFT);
        assertFalse(Host.midlet().isGamePaused());
        Host.waitFor("the drop goes on", () -> hero.getY() > y);

        Displayable canvas = Display.getDisplay(Host.midlet()).getCurrent();
        MIDletAccess host = MIDletBridge.getMIDletAccess();
        host.pauseApp();
        host.startApp();
        Host.sleep(300);
        assertSame("the same canvas", canvas, Display.getDisplay(Host.midlet()).getCurrent());
        assertFalse("it paints", (Boolean) Host.field(canvas, "paused"));
        assertTrue(Host.midlet().isGamePaused());
        assertEquals("pausemenuscreen", Host.screen());
        Host.press(Host.RIGHT_SOFT);
        assertFalse("the run goes on", Host.midlet().isGamePaused());

        // Showing a Form hides the canvas, and that alone must pause the run; the canvas is set
        // back before the test goes on.
        Display.getDisplay(Host.midlet()).setCurrent(new Form("a call"));
        Host.waitFor("hiding the canvas pauses", () -> Host.midlet().isGamePaused());
        assertEquals("pausemenuscreen", Host.screen());
        Display.getDisplay(Host.midlet()).setCurrent(canvas);

        GameScreen run = Host.game();
        Host.toMenu();
        host.pauseApp();
        host.startApp();
        Host.sleep(300);
        assertFalse("the menus paint", (Boolean) Host.field(canvas, "paused"));
        assertEquals("intro", Host.screen());
        Host.startGame();
        assertNotSame(run, Host.game());
    }
}
