package unnamed;

import java.util.Vector;

/**
 * The screens shown so far, each once, the last shown at the end.
 */
public final class ScreenHistory {
	private static ScreenHistory instance;
	private final Vector names = new Vector();

	public static ScreenHistory getInstance() {
		if (instance == null) {
			instance = new ScreenHistory();
		}
		return instance;
	}

	final void add(String name) {
		// Removing before adding keeps each name once and moves a screen shown again to the end.
		this.names.removeElement(name);
		this.names.addElement(name);
	}

	final void remove(String name) {
		this.names.removeElement(name);
	}

	public final String getCurrentName() {
		// Returns null when nothing has been shown yet.
		return this.names.isEmpty() ? null : (String) this.names.lastElement();
	}

	/**
	 * Tells the screen's widgets' listeners that it is suspended.
	 */
	public final void suspend(String name) {
		// The name must still be in ScreenManager. Otherwise getScreen returns null and this call
		// throws.
		ScreenManager.getInstance().getScreen(name).suspend();
	}

	public final void suspendAll() {
		// Suspends every screen shown so far, oldest first.
		for (int i = 0; i < this.names.size(); i++) {
			this.suspend((String) this.names.elementAt(i));
		}
	}

	/**
	 * Tells the screen's widgets' listeners that it goes on.
	 */
	public final void resume(String name) {
		ScreenManager.getInstance().getScreen(name).resume();
	}
}
