package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A widget that shows one image, sized to it.
 */
public final class ImageItem extends Widget {

	public ImageItem(String name, String imageName) {
		super(name);
		// The image is kept as the widget's background and painted before the border.
		this.setBackground(new Drawable(imageName));
	}

	public final void paint(Graphics graphics) {
		this.background.setPosition(this.x, this.y);
		this.background.paint(graphics);
		this.paintBorder(graphics);
	}
}
