package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Turns the device's key codes into the actions the game reads: the digits 2, 4, 5, 6 and 8 give
 * 202 to 208, the game actions up, down, left, right and fire give 221 to 225, the left soft key
 * gives -203 and the right soft key -202. Other keys give 0.
 */
public final class KeyMapper {
	private static KeyMapper instance;
	private Canvas canvas;

	public static KeyMapper getInstance() {
		if (instance == null) {
			instance = new KeyMapper();
		}
		return instance;
	}

	public final void setCanvas(Canvas canvas) {
		this.canvas = canvas;
	}

	public final int getAction(int keyCode) {
		switch (keyCode) {
		case Canvas.KEY_NUM2:
		case Canvas.KEY_NUM4:
		case Canvas.KEY_NUM5:
		case Canvas.KEY_NUM6:
		case Canvas.KEY_NUM8:
			// The digit key codes are consecutive from KEY_NUM0, so KEY_NUM4 gives 204.
			return 200 + keyCode - Canvas.KEY_NUM0;
		// Digits and soft keys are checked first, so they never yield a game action value.
		case -6:
			return -203;
		case -7:
			return -202;
		}
		// setCanvas must have been called before this is reached.
		switch (this.canvas.getGameAction(keyCode)) {
		case Canvas.UP:
			return 221;
		case Canvas.DOWN:
			return 222;
		case Canvas.LEFT:
			return 223;
		case Canvas.RIGHT:
			return 224;
		case Canvas.FIRE:
			return 225;
		}
		return 0;
	}
}
