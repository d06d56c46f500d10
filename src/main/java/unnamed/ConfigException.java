package unnamed;

/**
 * Thrown when the game's configuration cannot be used.
 */
public class ConfigException extends Exception {

	/**
	 * The message names what was wrong, such as a widget kind or an attribute.
	 */
	public ConfigException(String message) {
		super(message);
	}
}
