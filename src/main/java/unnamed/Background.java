package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A widget that covers the whole canvas: style 2 with a vertical gradient from the background
 * color to the color, any other style with the background color.
 */
public final class Background extends Widget {
	private int style;

	public Background() {
		super("background");
		// By default style 2 fades from black at the top to 0x203860.
		this.backgroundColor = 0x000000;
		this.color = 0x203860;
	}

	public final void setStyle(int style) {
		this.style = style;
	}

	public final void paint(Graphics graphics) {
		int width = GameTimer.getInstance().getCanvasWidth();
		int height = GameTimer.getInstance().getCanvasHeight();
		if (this.style == 2) {
			for (int i = 0; i < height; i++) {
				// Line i is i / height of the way, so the last line stops one step short of the
				// color.
				graphics.setColor(ColorUtil.blend(this.backgroundColor, this.color, i, height));
				graphics.drawLine(0, i, width, i);
			}
		} else {
			graphics.setColor(this.backgroundColor);
			graphics.fillRect(0, 0, width, height);
		}
	}
}
