package com.rennolix.efw.manager;

import licence.LicenceServer;
import unnamed.Button;
import unnamed.ComponentScreen;
import unnamed.Label;
import unnamed.ScreenManager;

/**
 * The licence state: a() is the one instance, a_4() stays 0 until the licence server accepts a
 * code.
 */
public final class ag {
    private static ag instance;
    private int activated;

    public static ag a() {
        if (instance == null) {
            instance = new ag();
        }
        return instance;
    }

    public int a_4() {
        return activated;
    }

    /**
     * Asks the licence server about the code and shows its answer on "activatedscreen", whose
     * button goes on through a ScreenChangeAction.
     */
    void activate(String code) {
        if (LicenceServer.activate(code)) {
            // Once set to 1 it stays 1; a later refused code does not reset it.
            activated = 1;
        }
        // A new screen is built on each call and added with true.
        ComponentScreen screen = new ComponentScreen("activatedscreen");
        screen.setFont("font_comic");
        // These are text keys, looked up when the label paints.
        Label answer = new Label("answer", activated != 0 ? "activationDone" : "activationRefused");
        answer.setBorderVisible(false);
        answer.setPosition(20, 120);
        screen.add(answer);
        Button next = new Button("continue");
        next.setSelectable(true);
        // The button's next step depends on whether the code was accepted.
        next.setAction(new ScreenChangeAction(activated != 0));
        next.setPosition(70, 180);
        screen.add(next);
        ScreenManager.getInstance().addScreen(screen, true);
    }
}
