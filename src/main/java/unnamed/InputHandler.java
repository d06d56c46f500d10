package unnamed;

/**
 * A widget that takes keys and pointer presses itself.
 */
public interface InputHandler {

	/**
	 * The key is a KeyMapper action.
	 */
	void onKeyPressed(int key);

	/**
	 * Called after the screen has selected the widget under the pointer.
	 */
	void onPointerPressed(int x, int y);
}
