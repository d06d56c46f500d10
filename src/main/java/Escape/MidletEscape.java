/*
 * Starts the game: restores the unlock value from settings, falling back to 2 if it is missing or
 * not a number, and installs a GameScreen with frame and update delays of 50.
 */
package Escape;

import com.rennolix.efw.manager.EMidlet;

public class MidletEscape 
    extends EMidlet {

    private GameScreen gameCanvas;  
    public static int lastLevelValue = 2;


    public void start() {
        try {
        	lastLevelValue = Integer.parseInt(getSettings().get("lastlevel"));
        } catch (Exception e) {
        	lastLevelValue = 2;
        }
        gameCanvas  = new GameScreen(this);
        gameCanvas.setFrameDelay(50);
        gameCanvas.setUpdateDelay(50);
        setUserCanvas(gameCanvas);
    }

    public void pause() {

    }

    public void resume() {

    }

    public void destroy() {

    }       
}
