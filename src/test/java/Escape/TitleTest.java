/*
 * Starts play twice from the menu and checks that each level's title screen shows its location
 * picture. Fire in the first run and a tap in the second then leave the title for the next level,
 * ready for play.
 */
package Escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TitleTest {

    @Test
    public void fireOrATapOnTheTitleStartsPlay() throws Exception {
        Host.start();
        Host.startGame();
        Host.tap(80, 150);
        Host.waitFor("the title of level 1", () -> Host.level() == 1);
        // Compares one screen pixel with the same spot in the level's image file.
        assertEquals("the grass picture", Host.imagePixel("/img_grass_location/screen_1.jpg", 20, 300), Host.pixel(20, 300));
        Host.press(Host.FIRE);
        Host.waitFor("play on level 2", () -> Host.level() == 2 && (Boolean) Host.field(Host.game(), "levelReady"));

        Host.toMenu();
        Host.startGame();
        Host.press(Host.RIGHT);
        Host.press(Host.FIRE);
        Host.waitFor("the title of level 3", () -> Host.level() == 3);
        assertEquals("the tree picture", Host.imagePixel("/img_tree_location/screen_2.jpg", 20, 300), Host.pixel(20, 300));
        Host.tap(120, 160);
        Host.waitFor("play on level 4", () -> Host.level() == 4 && (Boolean) Host.field(Host.game(), "levelReady"));
        assertTrue(Host.field(Host.game(), "hero") != null);
    }
}
