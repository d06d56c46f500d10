package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A screen that the ScreenManager knows by its name: it paints itself and takes the KeyMapper's
 * actions and the pointer.
 */
public abstract class Screen {
	/**
	 * The name is the key in ScreenManager and ScreenHistory, so a second screen with the same
	 * name replaces the first.
	 */
	final String name;

	protected Screen(String name) {
		this.name = name;
	}

	public abstract void paint(Graphics graphics);

	public abstract void keyPressed(int action);

	public abstract void keyRepeated(int action);

	public abstract void keyReleased(int action);

	public abstract void pointerPressed(int x, int y);

	public abstract void pointerDragged(int x, int y);

	public abstract void pointerReleased(int x, int y);

	/**
	 * suspend and resume are package-private and are called through ScreenHistory.
	 */
	abstract void suspend();

	abstract void resume();
}
