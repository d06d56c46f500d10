/*
 * Keeps one lazily made instance holding named fonts and one current font. A font is looked up by
 * name and then made current, after which stringWidth, stringHeight and drawString all use it.
 * Those three throw NullPointerException until a font is set.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The fonts by name, and the current font that strings are measured and drawn with.
 */
public final class FontManager {
	private static FontManager instance;
	private final Hashtable fonts = new Hashtable();
	private Font font;

	public static FontManager getInstance() {
		if (instance == null) {
			instance = new FontManager();
		}
		return instance;
	}

	public final void addFont(String name, Font font) {
		this.fonts.put(name, font);
	}

	public final Font getFont(String name) {
		// An unknown name gives null.
		return (Font) this.fonts.get(name);
	}

	public final Font getFont() {
		return this.font;
	}

	public final void setFont(Font font) {
		this.font = font;
	}

	/**
	 * Sets the medium system font of the style.
	 */
	public final void setFont(int style) {
		this.font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_MEDIUM);
	}

	public final int stringWidth(String text) {
		return this.font.stringWidth(text);
	}

	public final int stringHeight(String text) {
		// The text is ignored, so every string gets the font's line height.
		return this.font.getHeight();
	}

	public final void drawString(Graphics graphics, String text, int x, int y) {
		graphics.setFont(this.font);
		graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
