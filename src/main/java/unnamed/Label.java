package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A widget that shows a text: its key's text in the loaded language, or the text itself when it is
 * not a key.
 */
public final class Label extends Widget {
	private String text;

	public Label(String name, String text) {
		super(name);
		this.text = text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final void paint(Graphics graphics) {
		graphics.setColor(this.color);
		// The text is looked up on every paint, so setText or a new language shows on the next
		// frame.
		FontManager.getInstance().drawString(graphics, Texts.get(this.text), this.x, this.y);
		this.paintBorder(graphics);
	}
}
