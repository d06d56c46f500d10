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
    public abstract void a(int level);

    /** Paints a frame. */
    public abstract void a(Graphics g);

    /** Updates the game by one step. */
    public abstract void a();

    /** A key was pressed; the argument is its KeyMapper action. */
    public abstract void b(int action);

    /** A key was released. */
    public void c(int action) {
    }

    /** The pointer was pressed. */
    public void a(int x, int y) {
    }

    /** The pointer was dragged. */
    public void b(int x, int y) {
    }

    /** The pointer was released. */
    public void c(int x, int y) {
    }

    /** Sets the frame delay. */
    public final void e(int delay) {
        frameDelay = delay;
    }

    /** Sets the update delay. */
    public final void d(int delay) {
        updateDelay = delay;
    }

    final void paint(Graphics g) {
        a(g);
    }

    final void update() {
        a();
    }

    final void keyPressed(int action) {
        b(action);
    }

    /** A held key presses again. */
    final void keyRepeated(int action) {
        b(action);
    }

    final void pointerPressed(int x, int y) {
        a(x, y);
    }

    final void pointerDragged(int x, int y) {
        b(x, y);
    }

    final void pointerReleased(int x, int y) {
        c(x, y);
    }
}
