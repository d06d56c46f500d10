/*
 * Plays a run through the emulator until the hero is hit, then checks the score screen, the saved
 * best score and last level, and how far both layers scrolled. A second run must start on a new
 * GameScreen.
 */
package Escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.rennolix.efw.manager.Settings;

import unnamed.ComponentScreen;
import unnamed.ScreenManager;
import unnamed.TileScroller;

public class RunTest {

    @Test
    public void aRunClimbsUntilAHitThenShowsItsScoreAndThePlayerCanPlayAgain() throws Exception {
        Host.start();
        Host.startRun();
        GameScreen first = Host.game();
        Hero hero = (Hero) Host.field(first, "hero");
        Host.waitFor("the hero on the floor", () -> !hero.entering);
        int startX = hero.getX();
        Host.press(Host.FIRE);
        Host.waitFor("a jump to the right wall", () -> hero.getX() > startX + 100 && !hero.jumping);

        Host.playToGameOver();
        Host.press(Host.RIGHT_SOFT);
        assertTrue("the game was released, the pause key resumes nothing", Host.midlet().isGamePaused());
        assertEquals("gameoverscreen", Host.screen());
        int score = (Integer) Host.field(first, "score");
        assertTrue(score > 0);
        int near = ((TileScroller) Host.field(first, "nearLayer")).getScrollPosition();
        int far = ((TileScroller) Host.field(first, "farLayer")).getScrollPosition();
        assertTrue("climbing scrolls the walls", near < -100);
        // Both positions are negative, so far > near / 8 means the far layer moved less than an
        // eighth as far as the near one.
        assertTrue("the far layer scrolls about 11 times slower", far < 0 && far > near / 8);
        ComponentScreen gameOver = (ComponentScreen) ScreenManager.getInstance().getScreen("gameoverscreen");
        assertEquals(String.valueOf(score), Host.field(gameOver.getComponent("labelOutputScore"), "text"));
        // A new Settings reads what is saved, so the score and level 2 must already be written by
        // the time the game-over screen shows.
        Settings saved = new Settings();
        assertEquals(String.valueOf(score), saved.get("scorelevel2"));
        assertEquals("2", saved.get("lastlevel"));

        Host.press(Host.FIRE);
        Host.waitFor("the menu", () -> "intro".equals(Host.screen()));

        Host.startRun();
        assertNotSame(first, Host.game());
        // The second run must reach game over too, showing the first one left nothing behind.
        Host.playToGameOver();
    }
}
