/*
 * Registers screens in a table keyed by each screen's name and tracks which name is shown. Showing
 * a screen also moves its name to the end of ScreenHistory, and removing a screen drops it from
 * both the table and the history.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Knows the screens by name and which one is shown.
 */
public final class ScreenManager {
	private static ScreenManager instance;
	final Hashtable screens = new Hashtable();
	private String current;

	public static ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	/**
	 * A screen whose name is already registered replaces the old one in the table.
	 */
	public final void addScreen(Screen screen, boolean show) {
		this.screens.put(screen.name, screen);
		if (show) {
			this.showScreen(screen.name);
		}
	}

	public final void removeScreen(String name) {
		this.screens.remove(name);
		ScreenHistory.getInstance().remove(name);
	}

	public final Screen getScreen(String name) {
		return (Screen) this.screens.get(name);
	}

	public final String getCurrentScreenName() {
		return this.current;
	}

	public final void showScreen(String name) {
		this.current = name;
		ScreenHistory.getInstance().add(name);
	}
}
