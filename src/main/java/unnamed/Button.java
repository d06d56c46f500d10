package unnamed;

import javax.microedition.lcdui.Graphics;

import com.rennolix.efw.manager.Action;

/**
 * A widget that the player activates with the fire key while it is selected, or with a tap. It
 * shows its image, if it has one, and its name looked up in the texts, placed by its anchor. Once
 * activated it is done, and its action, if it has one, is performed.
 */
public final class Button extends Widget implements GameCore {
	private Drawable image;
	private Action action;
	private int anchor;
	private boolean done;
	boolean selectable;
	boolean selected;

	public Button(String name) {
		super(name);
	}

	public final void setAnchor(int anchor) {
		this.anchor = anchor;
	}

	public final void setImage(Drawable image) {
		this.image = image;
	}

	public final void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	public final void setAction(Action action) {
		this.action = action;
	}

	public final boolean isDone() {
		return this.done;
	}

	/**
	 * Done is set before the action runs, even when there is no action, and nothing here clears
	 * it.
	 */
	final void activate() {
		this.done = true;
		if (this.action != null) {
			this.action.perform();
		}
	}

	public final void paint(Graphics graphics) {
		if (this.image != null) {
			this.image.setPosition(this.x, this.y);
			this.image.paint(graphics);
		}
		graphics.setColor(this.color);
		// The screen's paint sets the current font before its widgets paint.
		graphics.setFont(FontManager.getInstance().getFont());
		// With no anchor set, 0 is used, which MIDP treats as top left.
		graphics.drawString(Texts.get(this.name), this.x + 2, this.y + 2, this.anchor);
		if (this.selected) {
			// A selected button shows a red frame instead of its border; the minus one keeps the
			// frame inside the button.
			graphics.setColor(0xFF0000);
			graphics.drawRect(this.x, this.y, this.width - 1, this.height - 1);
		} else {
			this.paintBorder(graphics);
		}
	}
}
