package unnamed;

import java.util.Hashtable;

/**
 * The current level number, and the levels by number, each made when first asked for.
 */
public final class LevelManager {
	private static LevelManager instance;
	private final Hashtable levels = new Hashtable();
	private int currentLevel;

	public static LevelManager getInstance() {
		if (instance == null) {
			instance = new LevelManager();
		}
		return instance;
	}

	public final int getCurrentLevel() {
		return this.currentLevel;
	}

	public final void setCurrentLevel(int level) {
		this.currentLevel = level;
	}

	public final Level getLevel(int number) {
		// Hashtable keys must be objects, so the number is wrapped.
		Integer key = new Integer(number);
		Level level = (Level) this.levels.get(key);
		// The first request makes an empty level and keeps it; levels are never removed.
		if (level == null) {
			level = new Level();
			this.levels.put(key, level);
		}
		return level;
	}
}
