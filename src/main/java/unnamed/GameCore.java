package unnamed;

/**
 * Something that reports when it is done.
 */
public interface GameCore {

	/**
	 * A Button reports true once activated and never goes back.
	 */
	boolean isDone();
}
