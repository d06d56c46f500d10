package unnamed;

/**
 * Color arithmetic.
 */
public final class ColorUtil {

	/**
	 * Blends two RGB colors channel by channel: part of whole of the way from the first to the
	 * second.
	 */
	public static int blend(int from, int to, int part, int whole) {
		int color = 0;
		for (int shift = 0; shift <= 16; shift += 8) {
			int a = (from >> shift) & 0xFF;
			int b = (to >> shift) & 0xFF;
			// Integer division per channel: from 0x00 to 0x60 at 1 of 2 gives 0x30; part equal to
			// whole gives the second color, and bits above 24 are dropped.
			color |= (a + (b - a) * part / whole) << shift;
		}
		return color;
	}
}
