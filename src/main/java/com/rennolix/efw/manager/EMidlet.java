/*
 * Base MIDlet for a game that a subclass completes through four abstract hooks. The first startApp
 * loads the config, shows a GameScreen and starts its thread, then loads resources, screens and a
 * saved language. pauseApp and the canvas route pause and resume through the game controller and
 * those hooks. On destroy, releaseGame stops the controller and writes the settings entries to a
 * record store named from the game id before dropping the controller. Other classes reach the
 * running MIDlet through the static instance.
 */
package com.rennolix.efw.manager;

import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.ConfigException;
import unnamed.KeyMapper;
import unnamed.Localization;
import unnamed.RecordEntry;
import unnamed.RecordStoreManager;
import unnamed.ScreenManager;

public abstract class EMidlet extends MIDlet {

    /**
     * Set in the first startApp, so getInstance returns null before that.
     */
    private static EMidlet instance = null;
    GameScreen canvas;
    GameController gameCore;
    UserCanvas userCanvas;
    Settings settings;
    private GameProperties properties;
    int gameId = 0;
    private String gameRecName;
    String appName;
    String version;

    /**
     * MIDP calls startApp again after every pauseApp. The first call loads the game and starts the
     * canvas thread; a later call lets the same canvas go on, with a run paused under the pause
     * menu, and resumes.
     */
    public final void startApp() {
        if (canvas != null) {
            if (gameCore != null) {
                pauseGame(true);
            }
            // Clearing canvas.paused lets run repaint again, while the pause menu opened by
            // pauseGame stays up because gameCore remains paused.
            canvas.paused = false;
            resume();
            return;
        }
        instance = this;
        properties = new GameProperties(this);
        ConfigLoader configLoader = new ConfigLoader();
        try {
            configLoader.loadConfig(this);
            // gameId 7 would give "JB7"; the name stays null if loadConfig throws first.
            gameRecName = "JB" + String.valueOf(gameId);
        } catch (ConfigException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            System.out.println("******CONFIG.XML FILE NOT FOUND UNDER \"/res\" DIRECTORY******");
            e.printStackTrace();
        }
        // The canvas and its thread start before loadResources, so the loading screen and its
        // progress bar can be drawn while resources load.
        canvas = new GameScreen(this);
        Display.getDisplay(this).setCurrent(canvas);
        new Thread(canvas).start();
        KeyMapper.getInstance().setCanvas(canvas);
        try {
            configLoader.loadResources();
            configLoader.loadScreens();
        } catch (ConfigException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Settings cfg = new Settings();
        if (cfg.get("lang") != null) {
            Localization.language = new Settings().get("lang");
            Localization.load();
            Event.refresh();
        }
    }

    public final void pauseApp() {
        if (gameCore != null) {
            gameCore.setPaused(true);
        }
        // Needs the canvas created by startApp.
        canvas.paused = true;
        pause();
    }

    public final void destroyApp(boolean unconditional) {
        releaseGame();
    }

    public static EMidlet getInstance() {
        return instance;
    }

    public String getGameRecName() {
        return gameRecName;
    }

    /**
     * Shows the pause menu whatever the flag says, and needs a non-null gameCore.
     */
    public void pauseGame(boolean paused) {
        ScreenManager.getInstance().showScreen("pausemenuscreen");
        gameCore.setPaused(paused);
    }

    /**
     * With no controller the game counts as paused.
     */
    public final boolean isGamePaused() {
        if (gameCore != null) {
            return gameCore.isPaused();
        } else {
            return true;
        }
    }

    public Settings getSettings() {
        return settings;
    }

    public GameProperties getProperties() {
        return properties;
    }

    public UserCanvas getUserCanvas() {
        return userCanvas;
    }

    public void setUserCanvas(UserCanvas userCanvas) {
        this.userCanvas = userCanvas;
    }

    /**
     * With no controller it only clears gameCore. Otherwise it pauses and stops the controller,
     * runs the subclass destroy hook, and then saves the settings.
     */
    final void releaseGame() {
        if (gameCore != null) {
            gameCore.setPaused(true);
            gameCore.stop();
            destroy();
            if (settings.values.size() > 0) {
                // One RecordEntry per key, in the order keys() yields them; the array is sized
                // before the loop, so values must not change while it runs.
                RecordEntry[] entries = new RecordEntry[settings.values.size()];
                //Open RecordStore....
                RecordStoreManager.getInstance().open(getInstance().getGameRecName());
                int x = 0;
                Enumeration keys = settings.values.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    String value = (String) settings.values.get(key);
                    entries[x] = new RecordEntry(key, value);
                    x++;
                }

                RecordStoreManager.getInstance().write(entries);
                // The in-memory settings are emptied after the write and modified is reset.
                settings.values.clear();
                RecordStoreManager.getInstance().close();
                settings.modified = false;

            }
        }
        gameCore = null;
    }

    public abstract void start();

    public abstract void pause();

    public abstract void resume();

    public abstract void destroy();
}
