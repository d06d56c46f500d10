/*
 * Reads the whole language file into bytes, decodes it as UTF-8 and then fills Texts.texts anew
 * from its lines. If reading fails, the stack trace is printed and the earlier texts stay.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Loads the texts of a language from /res/lang_LANGUAGE.txt: UTF-8, one "key=value" a line.
 */
public final class Localization {
	public static String language;

	public static void load() {
		String content;
		try {
			InputStream in = Localization.class.getResourceAsStream("/res/lang_" + language + ".txt");
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[512];
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			content = new String(bytes.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		Texts.texts.clear();
		int start = 0;
		while (start < content.length()) {
			int end = content.indexOf('\n', start);
			if (end == -1) {
				end = content.length();
			}
			String line = content.substring(start, end).trim();
			int separator = line.indexOf('=');
			// trim drops a trailing carriage return and outer spaces. Lines without '=' or
			// starting with it are skipped, and a later duplicate key wins; for example,
			// "title=Game" maps title to Game.
			if (separator > 0) {
				Texts.texts.put(line.substring(0, separator), line.substring(separator + 1));
			}
			start = end + 1;
		}
	}
}
