/*
 * Full-screen canvas and frame loop for the game. screenState 0 sends input and painting to the
 * ScreenManager's current screen, or to a built-in loading screen while loading is true. State 1
 * sends them to the user canvas, or to the current menu screen while the controller is paused. run
 * repaints each pass unless paused, and sleeps to keep about 50 ms per frame in state 0 or the
 * user canvas's frameDelay in state 1. The fixed-size canvas is centred on the display through
 * offsetX and offsetY, and a display size matching neither configured dimension is treated as
 * landscape and blocked.
 */
package com.rennolix.efw.manager;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import unnamed.Background;
import unnamed.ComponentScreen;
import unnamed.GameTimer;
import unnamed.KeyMapper;
import unnamed.ProgressBar;
import unnamed.ResourceManager;
import unnamed.Screen;
import unnamed.ScreenHistory;
import unnamed.ScreenManager;
import unnamed.TimerTicker;

final class GameScreen extends GameCanvas implements Runnable {

    private EMidlet midlet;
    private boolean running;
    // a boolean flag to indicate paused case
    public boolean paused;
    /**
     * While true, key and pointer input is ignored and state 0 paints the loading screen.
     */
    public boolean loading;
    /**
     * Set by sizeChanged; while true all input is ignored and paint shows only a message.
     */
    private boolean landscape;
    //state means to indicate splash screen or game
    //  0:splash screen
    //  1:game screen
    int screenState;
    /**
     * Menu screens get pointer coordinates minus these offsets, while the user canvas gets raw
     * display coordinates.
     */
    private int offsetX, offsetY;
    Graphics bufferGraphics;
    int backgroundColor;

    public GameScreen(EMidlet midlet) {
        // Passing false keeps key events flowing to keyPressed and the other key callbacks.
        super(false);
        this.midlet = midlet;
        running = true;
        paused = false;
        loading = true;
        landscape = false;
        setFullScreenMode(true);
        // The offsets below read GameTimer's canvas size after it has been given the screen size;
        // for example, a 240 wide display with a 176 wide canvas gives offsetX 32.
        GameTimer.getInstance().setScreenSize(getWidth(), getHeight());
        // calculate offsets
        offsetX = (getWidth() - GameTimer.getInstance().getCanvasWidth()) / 2;
        offsetY = (getHeight() - GameTimer.getInstance().getCanvasHeight()) / 2;
        screenState = 0;
    }

    /**
     * In a running game it opens the pause menu and pauses through both the controller and the
     * MIDlet hook; otherwise it suspends the current menu screen. In both cases every screen in
     * the history is suspended afterwards.
     */
    protected final void hideNotify() {
        paused = true;
        if (screenState == 1 && midlet.gameCore != null) {
            //Request that the pause menu be shown...
            ScreenManager.getInstance().showScreen("pausemenuscreen");
            //...and pause the game.
            midlet.gameCore.setPaused(true);
            midlet.pause();
        } else {
            String screenName = ScreenHistory.getInstance().getCurrentName();
            if (screenName != null) {
                ScreenHistory.getInstance().suspend(screenName);
            }
        }
        ScreenHistory.getInstance().suspendAll();
    }

    /**
     * Since paused was just cleared, the else branch runs whenever the game branch does not. In
     * game state only the MIDlet hook runs and the controller stays paused, so the pause menu
     * remains up.
     */
    protected final void showNotify() {
        paused = false;
        if (screenState == 1 && midlet.gameCore != null) {
            midlet.resume();
        } else if (paused == false) {
            String screenName = ScreenHistory.getInstance().getCurrentName();
            if (screenName != null) {
                ScreenHistory.getInstance().resume(screenName);
            }
        }
    }

    /**
     * Landscape means neither dimension matches the configured screen size. For example, a
     * configured 240x320 display reported as 320x240 matches neither, while a match on either
     * width or height counts as portrait.
     */
    protected final void sizeChanged(int w, int h) {
        landscape = !((GameTimer.getInstance().getScreenWidth() == w) || (GameTimer.getInstance().getScreenHeight() == h));
    }

    /**
     * Raw key codes are mapped to actions first. In game state, action -202 toggles pause. Any
     * other action goes to the current menu screen while paused, or to the user canvas while
     * running.
     */
    protected final void keyPressed(int keyCode) {
        if (loading || landscape) {
            return;
        }
        int action = KeyMapper.getInstance().getAction(keyCode);
        switch (screenState) {
            case 0:
                String screenName = ScreenManager.getInstance().getCurrentScreenName();
                Screen screen = ScreenManager.getInstance().getScreen(screenName);
                screen.keyPressed(action);
                break;
            case 1:
                switch (action) {
                    case -202:
                        //Is the game paused?
                        if (midlet.gameCore.isPaused()) {
                            //Yes, so resume it
                            midlet.gameCore.setPaused(false);
                            midlet.canvas.paused = false;
                            midlet.resume();
                        } else {
                            midlet.gameCore.setPaused(true);
                            midlet.pause();

                            // canvas.paused is cleared after the hook, so run keeps repainting and
                            // the pause menu gets drawn.
                            midlet.canvas.paused = false;
                            ScreenManager.getInstance().showScreen("pausemenuscreen");
                        }
                        break;
                    default:
                        if (EMidlet.getInstance().canvas.loading) {
                            return;
                        }
                        if (midlet.gameCore != null && midlet.gameCore.isPaused()) {
                            String screenName2 = ScreenManager.getInstance().getCurrentScreenName();
                            Screen screen2 = ScreenManager.getInstance().getScreen(screenName2);
                            screen2.keyPressed(action);
                        } else {
                            if (!EMidlet.getInstance().canvas.loading) {
                                midlet.userCanvas.keyPressed(action);
                            }
                        }
                }
        }
    }

    /**
     * Routed like keyPressed but with no pause toggle: a paused game feeds the menu screen and a
     * running one feeds the user canvas.
     */
    protected final void keyRepeated(int keyCode) {
        if (loading || landscape) {
            return;
        }
        int action = KeyMapper.getInstance().getAction(keyCode);
        switch (screenState) {
            case 0:
                String screenName = ScreenManager.getInstance().getCurrentScreenName();
                Screen screen = ScreenManager.getInstance().getScreen(screenName);
                screen.keyRepeated(action);
                break;
            case 1:
                if (midlet.gameCore != null && midlet.gameCore.isPaused()) {
                    String screenName1 = ScreenManager.getInstance().getCurrentScreenName();
                    Screen screen1 = ScreenManager.getInstance().getScreen(screenName1);
                    screen1.keyRepeated(action);

                }

                if (screenState == 1) {
                    if (midlet.gameCore != null) {
                        if (!midlet.gameCore.isPaused()) {
                            midlet.userCanvas.keyRepeated(action);
                        }
                    }
                }
                break;
        }
    }

    protected final void keyReleased(int keyCode) {
        if (loading || landscape) {
            return;
        }
        KeyMapper.getInstance().getAction(keyCode);
        switch (screenState) {
            case 0:
                String screenName = ScreenManager.getInstance().getCurrentScreenName();
                ScreenManager.getInstance().getScreen(screenName);
                break;
            case 1:
                if (midlet.gameCore != null && midlet.gameCore.isPaused()) {
                    String screenName1 = ScreenManager.getInstance().getCurrentScreenName();
                    ScreenManager.getInstance().getScreen(screenName1);
                }
        }
    }

    /**
     * Menu screens receive coordinates relative to the centred canvas, so a tap at (40, 50) with
     * offsets (32, 0) arrives as (8, 50). The user canvas receives the raw values; dragging and
     * release are routed the same way.
     */
    protected final void pointerPressed(int x, int y) {
        if (loading || landscape) {
            return;
        }
        switch (screenState) {
            case 0:
                String screenName = ScreenManager.getInstance().getCurrentScreenName();
                Screen screen = ScreenManager.getInstance().getScreen(screenName);
                screen.pointerPressed(x - offsetX, y - offsetY);
                break;
            case 1:
                if (midlet.gameCore != null && midlet.gameCore.isPaused()) {
                    String screenName1 = ScreenManager.getInstance().getCurrentScreenName();
                    Screen screen1 = ScreenManager.getInstance().getScreen(screenName1);
                    screen1.pointerPressed(x - offsetX, y - offsetY);
                } else {
                    midlet.userCanvas.pointerPressed(x, y);
                }

        }
    }

    protected final void pointerDragged(int x, int y) {
        if (loading || landscape) {
            return;
        }
        switch (screenState) {
            case 0:
                String screenName = ScreenManager.getInstance().getCurrentScreenName();
                Screen screen = ScreenManager.getInstance().getScreen(screenName);
                screen.pointerDragged(x - offsetX, y - offsetY);
                break;
            case 1:
                if (midlet.gameCore != null && midlet.gameCore.isPaused()) {
                    String screenName1 = ScreenManager.getInstance().getCurrentScreenName();
                    Screen screen1 = ScreenManager.getInstance().getScreen(screenName1);
                    screen1.pointerDragged(x - offsetX, y - offsetY);
                } else {
                    midlet.userCanvas.pointerDragged(x, y);
                }

        }
    }

    protected final void pointerReleased(int x, int y) {
        if (loading || landscape) {
            return;
        }
        switch (screenState) {
            case 0:
                String screenName = ScreenManager.getInstance().getCurrentScreenName();
                Screen screen = ScreenManager.getInstance().getScreen(screenName);
                screen.pointerReleased(x - offsetX, y - offsetY);
                break;
            case 1:
                if (midlet.gameCore != null && midlet.gameCore.isPaused()) {
                    String screenName1 = ScreenManager.getInstance().getCurrentScreenName();
                    Screen screen1 = ScreenManager.getInstance().getScreen(screenName1);
                    screen1.pointerReleased(x - offsetX, y - offsetY);
                } else {
                    midlet.userCanvas.pointerReleased(x, y);
                }

        }
    }

    public final void paint(Graphics g) {
        // The canvas Graphics is fetched on the first paint and kept in bufferGraphics.
        if (bufferGraphics == null) {
            bufferGraphics = getGraphics();
        }
        // The whole display is filled first, so the area around the centred canvas shows
        // backgroundColor.
        g.setColor(backgroundColor);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (landscape) {
            g.setColor(0xFFFFFF);
            g.drawString("Landscape view is not supported.", getWidth() / 2, getHeight() / 2 - 30, Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Please switch back to Portrait view", getWidth() / 2, getHeight() / 2 + 30, Graphics.BASELINE | Graphics.HCENTER);
            return;
        }
        switch (screenState) {
            case 0:
                // Menus draw in canvas coordinates: translate by the offsets and clip to the
                // canvas size.
                g.translate(offsetX, offsetY);
                g.setClip(0, 0, GameTimer.getInstance().getCanvasWidth(), GameTimer.getInstance().getCanvasHeight());
                if (loading) {
                    String loadingScreenId = "loadingscreen";
                    ComponentScreen screen = (ComponentScreen) ScreenManager.getInstance().getScreen(loadingScreenId);
                    // Built on the first loading paint and registered with ScreenManager, so later
                    // paints and run find it by id.
                    if (screen == null) {
                        //create the loading screen .
                        screen = new ComponentScreen(loadingScreenId);
                        Background pattern = new Background();
                        pattern.setStyle(2);
                        screen.add(pattern);

                        ProgressBar loadingBar = new ProgressBar("loading_bar");
                        loadingBar.setMaximum(100);
                        screen.add(loadingBar);

                        // Register the loading screen
                        ScreenManager.getInstance().addScreen(screen, false);
                    }
                    screen.paint(g);
                } else {
                    String screenName = ScreenManager.getInstance().getCurrentScreenName();
                    if (screenName != null) {
                        Screen screen = ScreenManager.getInstance().getScreen(screenName);
                        if (screen != null) {
                            screen.paint(g);
                        }
                    }
                }
                break;
            case 1:
                try {
                    // The user canvas always draws first and the pause menu goes on top. The menu
                    // is translated only if useOffset is set, and it is clipped to the view size
                    // rather than the canvas size.
                    midlet.userCanvas.paint(g);
                    //Are we paused?
                    if (midlet.gameCore.isPaused()) {
                        //Yes. render the pause menu.
                        if (midlet.userCanvas.useOffset == true) {
                            g.translate(offsetX, offsetY);
                            g.setClip(0, 0, GameTimer.getInstance().getViewWidth(), GameTimer.getInstance().getViewHeight());
                        }
                        String screenName = ScreenManager.getInstance().getCurrentScreenName();
                        // Falls back to the pause menu when no current screen name is set.
                        if (screenName == null) {
                            screenName = "pausemenuscreen";
                        }
                        Screen screen = ScreenManager.getInstance().getScreen(screenName);
                        screen.paint(g);
                    }
                } catch (NullPointerException n) {
                }
                break;
        }
    }

    /**
     * Loops while running is true. While paused it skips updates and repaints but still sleeps, so
     * the thread keeps polling.
     */
    public final void run() {
        long lastTime;
        while (running) {
            lastTime = System.currentTimeMillis();
            if (!paused) {
                switch (screenState) {
                    case 0:
                        if (!landscape) {
                            if (loading) {
                                ComponentScreen screen = (ComponentScreen) ScreenManager.getInstance().getScreen("loadingscreen");
                                if (screen != null) {

                                    ProgressBar loadingBar =
                                            (ProgressBar) screen.getComponent("loading_bar");
                                    if (loadingBar != null) {
                                        // Progress is a percentage of loaded over total, so 30 of
                                        // 120 gives 25; with a total of 0 the bar is set to 0.
                                        int max = ResourceManager.getInstance().getTotalCount();
                                        int val = max;
                                        if (max > 0) {
                                            val = (ResourceManager.getInstance().getLoadedCount() * 100) / max;
                                        }
                                        loadingBar.setProgress(val);
                                    }
                                }
                            } else {
                                // After loading, menu passes add 50 to the ticker's time, matching
                                // the 50 ms frame target below.
                                TimerTicker.getInstance().setTime(TimerTicker.getInstance().getTime() + 50);
                            }
                        }
                        break;
                    case 1:
                        if (midlet.gameCore != null && midlet.gameCore.isPaused()) {
                            // In game state the ticker advances only while the controller is
                            // paused.
                            TimerTicker.getInstance().setTime(TimerTicker.getInstance().getTime() + 50);
                        }
                }
                repaint();
            }

            try {
                switch (screenState) {
                    case 0:
                        // Sleeps for what remains of a 50 ms frame, so 18 ms of work leaves 32 ms.
                        // Math.max keeps a slow frame to at least 1 ms, because Thread.sleep
                        // rejects negative values.
                        Thread.sleep(
                                Math.max(
                                1,
                                50 - System.currentTimeMillis() + lastTime));
                        break;
                    case 1:
                        // Game frames use the user canvas's frameDelay in place of 50.
                        Thread.sleep(
                                Math.max(
                                1,
                                midlet.userCanvas.frameDelay - System.currentTimeMillis() +
                                lastTime));
                        break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
