package unnamed;

import java.util.Hashtable;

/**
 * The texts of the loaded language, by key.
 */
public final class Texts {
	static final Hashtable texts = new Hashtable();

	/**
	 * Returns the key's text, or the key itself when the language has no text for it.
	 */
	public static String get(String key) {
		String text = (String) texts.get(key);
		// A missing text shows its key instead of null. For example, get("title") gives "title"
		// when no language is loaded.
		return text == null ? key : text;
	}
}
