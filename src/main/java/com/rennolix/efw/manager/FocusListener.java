package com.rennolix.efw.manager;

/**
 * Told what happens to a widget: its highlight, each frame of its screen, and the screen being
 * suspended and resumed.
 */
public interface FocusListener {

    void focusGained();

    void focusLost();

    /**
     * Called once per frame, after every widget of the screen is painted.
     */
    void onUpdate();

    /**
     * Called when the screen is suspended; onResume when it resumes.
     */
    void onPause();

    void onResume();
}
