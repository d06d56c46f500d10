/*
 * Checks that while the screen is wider than tall, a warning hides the menu and keys start
 * nothing, and that turning back shows the menu's button again.
 */
package Escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LandscapeTest {

    @Test
    public void aLandscapeScreenShowsTheWarningAndDropsKeysUntilItTurnsBack() {
        Host.start();
        Host.turn(320, 240);
        assertEquals("no menu under the warning", 0, Host.pixel(70, 170));
        Host.press(Host.FIRE);
        Host.sleep(200);
        assertEquals("intro", Host.screen());
        assertTrue("no game started", Host.midlet().isGamePaused());

        Host.turn(240, 320);
        assertEquals("the menu's button", 0xFF0000, Host.pixel(70, 170));
        Host.startGame();
    }
}
