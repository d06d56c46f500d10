/*
 * Checks the level select's layout on a 240-pixel-wide screen and that a level can be chosen with
 * keys or by tapping button 1.
 */
package Escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import unnamed.ComponentScreen;
import unnamed.Widget;

public class LevelSelectTest {

    @Test
    public void theMenuStartsAGameWhoseLocationIsChosenWithKeysOrATap() throws Exception {
        Host.start();
        Host.startGame();
        ComponentScreen levelSelect = (ComponentScreen) Host.field(Host.game(), "levelSelect");
        Widget background = levelSelect.getComponent("bg");
        Widget one = levelSelect.getComponent("1");
        assertNotNull(levelSelect.getComponent("3"));
        // 120 is half the screen width: button 1's right edge meets the middle, and the background
        // is centred on it.
        assertEquals("button 1 sits centred, left of the middle", 120 - one.getWidth(), one.getX());
        assertEquals(120 - background.getWidth() / 2, background.getX());
        assertEquals("the button is painted over the background", 0x808080, Host.pixel(one.getX() + 30, one.getY() + 30));

        // RIGHT then FIRE must choose level 3, as the wait below requires.
        Host.press(Host.RIGHT);
        Host.press(Host.FIRE);
        Host.waitFor("the title of level 3", () -> Host.level() == 3);

        Host.toMenu();
        Host.startGame();
        Host.tap(one.getX() + 5, one.getY() + 5);
        Host.waitFor("the title of level 1", () -> Host.level() == 1);
    }
}
