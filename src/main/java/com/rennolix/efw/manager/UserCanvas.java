package com.rennolix.efw.manager;

import javax.microedition.lcdui.Graphics;

/**
 * The game's own canvas. While a game runs, the framework's canvas hands it paint, key and pointer
 * events, and the GameController its updates.
 */
public abstract class UserCanvas {
    /** Milliseconds a frame lasts, read by the canvas loop. */
    int frameDelay;
    /** Milliseconds between updates, read by the GameController. */
    int updateDelay;
    /** Whether the pause menu is painted at the canvas's centring offsets. */
    boolean useOffset;

    /** Sets the level. */
    public abstract void setLevel(int level);

    /** Paints a frame. */
    public abstract void paint(Graphics g);

    /** Updates the game by one step. */
    public abstract void update();

    /** A key was pressed; the argument is its KeyMapper action. */
    public abstract void keyPressed(int action);

    /** A key was released. */
    public void keyReleased(int action) {
    }

    /** The pointer was pressed. */
    public void pointerPressed(int x, int y) {
    }

    /** The pointer was dragged. */
    public void pointerDragged(int x, int y) {
    }

    /** The pointer was released. */
    public void pointerReleased(int x, int y) {
    }

    /** Sets the frame delay. */
    public final void setFrameDelay(int delay) {
        // No range is checked; the canvas loop takes the new value when it next reads it.
        frameDelay = delay;
    }

    /** Sets the update delay. */
    public final void setUpdateDelay(int delay) {
        // The GameController reads this every pass; 0 means no pause between updates, and a
        // negative value makes its sleep throw.
        updateDelay = delay;
    }

    /** A held key presses again. */
    final void keyRepeated(int action) {
        // Repeats arrive as presses, so a subclass handles both in keyPressed; this method cannot
        // be overridden.
        keyPressed(action);
    }
}
