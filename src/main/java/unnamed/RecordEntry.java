package unnamed;

/**
 * One saved value and its key.
 */
public final class RecordEntry {
	/**
	 * Both are written with writeUTF, so neither may be null.
	 */
	private final String key, value;

	public RecordEntry(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public final String getKey() {
		return this.key;
	}

	public final String getValue() {
		return this.value;
	}
}
