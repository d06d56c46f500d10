package com.rennolix.efw.manager;

import unnamed.ComponentScreen;
import unnamed.LevelManager;
import unnamed.ScreenManager;
import unnamed.VirtualKeyboard;

/**
 * A request carried out by fire(): SETCURRENTLEVEL sets a level (a number or "next") and tells the
 * user canvas, starting a game first when none runs; OPENMENU (a screen that follows a run that is
 * over or must not go on) and CHANGESCREENTO end a running game and show a screen; ACTIVATE sends
 * the code typed in the named keyboard of the current screen to the licence check. The source is
 * not kept.
 */
public class Event extends Action {
    private final String type;
    private final String value;

    public Event(Object source, String type, String value) {
        this.type = type;
        this.value = value;
    }

    public final void perform() {
        fire();
    }

    public final void fire() {
        EMidlet midlet = EMidlet.getInstance();
        ScreenManager screens = ScreenManager.getInstance();
        if (type.equals("SETCURRENTLEVEL")) {
            // A game is set up only when none runs; later requests just change the level.
            if (midlet.gameCore == null) {
                midlet.settings = new Settings();
                midlet.start();
                midlet.gameCore = new GameController(midlet.userCanvas);
                midlet.canvas.screenState = 1;
            }
            // "next" is the current level plus one, so 3 gives 4; any other value must be a
            // decimal integer, or parseInt throws.
            int level = value.equals("next") ? LevelManager.getInstance().getCurrentLevel() + 1 : Integer.parseInt(value);
            LevelManager.getInstance().setCurrentLevel(level);
            // The level manager is updated before the user canvas is told.
            midlet.userCanvas.setLevel(level);
        } else if (type.equals("OPENMENU") || type.equals("CHANGESCREENTO")) {
            if (midlet.gameCore != null) {
                midlet.releaseGame();
                // The screen is shown whether or not a game was running.
                midlet.canvas.screenState = 0;
            }
            screens.showScreen(value);
        } else if (type.equals("ACTIVATE")) {
            // The name must be that of a VirtualKeyboard on the screen shown now, or the cast
            // fails.
            ComponentScreen screen = (ComponentScreen) screens.getScreen(screens.getCurrentScreenName());
            // Any other type does nothing.
            ag.a().activate(((VirtualKeyboard) screen.getComponent(value)).getText());
        }
    }

    /**
     * Screens look their texts up as they paint, so a repaint shows the loaded language.
     */
    public static void refresh() {
        EMidlet.getInstance().canvas.repaint();
    }
}
