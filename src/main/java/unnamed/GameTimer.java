package unnamed;

/**
 * The sizes the framework lays out with: the device's screen, the canvas the game was made for,
 * and the view, the part of that canvas the screen has room for.
 */
public final class GameTimer {
	private static GameTimer instance;
	/**
	 * All zero until set; the view is then zero too.
	 */
	private int screenWidth, screenHeight, canvasWidth, canvasHeight;

	public static GameTimer getInstance() {
		if (instance == null) {
			instance = new GameTimer();
		}
		return instance;
	}

	public final void setScreenSize(int width, int height) {
		this.screenWidth = width;
		this.screenHeight = height;
	}

	public final void setCanvasSize(int width, int height) {
		this.canvasWidth = width;
		this.canvasHeight = height;
	}

	public final int getScreenWidth() {
		return this.screenWidth;
	}

	public final int getScreenHeight() {
		return this.screenHeight;
	}

	public final int getCanvasWidth() {
		return this.canvasWidth;
	}

	public final int getCanvasHeight() {
		return this.canvasHeight;
	}

	public final int getViewWidth() {
		// The smaller per axis: a 240 by 320 screen with a 176 by 208 canvas gives a 176 by 208
		// view.
		return Math.min(this.screenWidth, this.canvasWidth);
	}

	public final int getViewHeight() {
		return Math.min(this.screenHeight, this.canvasHeight);
	}
}
