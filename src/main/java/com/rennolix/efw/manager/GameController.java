package com.rennolix.efw.manager;

/**
 * Drives the user canvas's update, every update delay while the game is not paused, on a thread
 * of its own until stop().
 */
final class GameController implements Runnable {
    private final UserCanvas userCanvas;
    private volatile boolean paused;
    private volatile boolean running;

    GameController(UserCanvas userCanvas) {
        this.userCanvas = userCanvas;
        running = true;
        // The thread starts here, so updates can begin before the constructor returns.
        new Thread(this).start();
    }

    public void run() {
        while (running) {
            // A paused game still sleeps each pass, so resuming takes up to one delay.
            if (!paused) {
                userCanvas.update();
            }
            try {
                // The delay is read every pass, so a change applies at the next sleep; a negative
                // one makes sleep throw.
                Thread.sleep(userCanvas.updateDelay);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    void setPaused(boolean paused) {
        this.paused = paused;
    }

    boolean isPaused() {
        return paused;
    }

    void stop() {
        // The loop ends after its current sleep; the thread is not interrupted.
        running = false;
    }
}
