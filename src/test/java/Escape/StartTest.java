/*
 * Checks that starting the host loads all 26 images, opens the intro screen with its title text,
 * and leaves the game paused because none has started yet.
 */
package Escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.ResourceManager;
import unnamed.Texts;

public class StartTest {

    @Test
    public void loadsTheImagesThenShowsTheIntroMenu() {
        Host.start();
        assertEquals("intro", Host.screen());
        assertEquals(26, ResourceManager.getInstance().getTotalCount());
        assertTrue(ResourceManager.getInstance().getLoadedCount() >= 26);
        assertEquals("Escape", Texts.get("title"));
        assertTrue("no game runs yet", Host.midlet().isGamePaused());
    }
}
