package unnamed;

import java.util.Random;

/**
 * Random numbers.
 */
public final class MathUtil {
	private static final Random random = new Random();

	/**
	 * Returns a random number from min to max, both included.
	 */
	public static int randomInt(int min, int max) {
		// max - min + 1 must be positive, or nextInt throws. For example, randomInt(2, 4) returns
		// 2, 3 or 4.
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * Returns one of the values at random.
	 */
	public static int pickRandom(int[] values) {
		// An empty array gives a bound of zero, which throws.
		return values[randomInt(0, values.length - 1)];
	}
}
