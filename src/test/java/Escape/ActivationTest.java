/*
 * Checks that after two trial runs, a third run leads to the activation screen, where a typed code
 * is refused and the player is sent back to that screen.
 */
package Escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.rennolix.efw.manager.ag;

import unnamed.ComponentScreen;
import unnamed.ScreenManager;
import unnamed.VirtualKeyboard;

public class ActivationTest {

    @Test
    public void afterTheTrialATypedCodeIsRefusedAndThePlayerStaysOnTheActivationScreen() throws Exception {
        Host.start();
        // Two runs use up the trial; toMenu between them returns to the menu, so each startRun
        // begins there.
        for (int title = 1; title <= 2; title++) {
            Host.startRun();
            assertEquals("the trial goes on", "intro", Host.screen());
            Host.toMenu();
        }
        Host.startRun();
        Host.waitFor("the activation screen", () -> "activationscreen".equals(Host.screen()));
        // Here the pause key must not resume a run: the game stays paused on the activation
        // screen.
        Host.press(Host.RIGHT_SOFT);
        assertTrue("the pause key lets no run go on", Host.midlet().isGamePaused());
        assertEquals("activationscreen", Host.screen());

        VirtualKeyboard code = (VirtualKeyboard) ((ComponentScreen) ScreenManager.getInstance().getScreen("activationscreen")).getComponent("code");
        // FIRE, RIGHT, FIRE types two letters on the virtual keyboard, giving AB.
        Host.press(Host.FIRE);
        Host.press(Host.RIGHT);
        Host.press(Host.FIRE);
        assertEquals("AB", code.getText());
        // Two LEFT presses reach the key that ends the entry, which the assertion below checks;
        // then RIGHT and FIRE send the code, since the wait that follows expects the answer
        // screen.
        Host.press(Host.LEFT);
        Host.press(Host.LEFT);
        Host.press(Host.FIRE);
        assertFalse("OK ends the entry", code.isFocused());
        Host.press(Host.RIGHT);
        Host.press(Host.FIRE);
        Host.waitFor("the answer", () -> "activatedscreen".equals(Host.screen()));
        ComponentScreen answer = (ComponentScreen) ScreenManager.getInstance().getScreen("activatedscreen");
        assertEquals("activationRefused", Host.field(answer.getComponent("answer"), "text"));
        assertEquals(0, ag.a().a_4());

        // Dismissing the answer unregisters its screen from ScreenManager and returns to the
        // activation screen.
        Host.press(Host.FIRE);
        Host.waitFor("the activation screen again", () -> "activationscreen".equals(Host.screen()));
        assertNull(ScreenManager.getInstance().getScreen("activatedscreen"));
        assertEquals(0, ag.a().a_4());
    }
}
