package unnamed;

/**
 * The menus' clock in milliseconds, which the canvas advances each frame.
 */
public final class TimerTicker {
	private static TimerTicker instance;
	private long time;

	public static TimerTicker getInstance() {
		if (instance == null) {
			instance = new TimerTicker();
		}
		return instance;
	}

	public final long getTime() {
		return this.time;
	}

	/**
	 * Time changes only through setTime; nothing here advances it.
	 */
	public final void setTime(long time) {
		this.time = time;
	}
}
