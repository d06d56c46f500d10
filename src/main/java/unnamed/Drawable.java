/*
 * Wraps one image that the resource manager loads at construction, with a position that
 * setPosition sets and move shifts by offsets. paint draws the image there, anchored at its
 * top-left corner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image of the resource manager, painted at its own position. One made from an image path has
 * one frame.
 */
public final class Drawable {
	private final String imageName;
	private final Image image;
	private int x, y, frame;

	public Drawable(String imageName) {
		this.imageName = imageName;
		this.image = ResourceManager.getInstance().loadImage(imageName);
	}

	public final String getImageName() {
		return this.imageName;
	}

	public final int getWidth() {
		return this.image.getWidth();
	}

	public final int getHeight() {
		return this.image.getHeight();
	}

	public final int getX() {
		return this.x;
	}

	public final void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public final void move(int x, int y) {
		this.x += x;
		this.y += y;
	}

	public final int getFrameCount() {
		return 1;
	}

	public final void setFrame(int frame) {
		this.frame = frame;
	}

	public final void paint(Graphics graphics) {
		// The source region starts frame times the image width in, and getWidth is the whole
		// image's width, so frame 0 draws the full image.
		graphics.drawRegion(this.image, this.frame * this.getWidth(), 0, this.getWidth(), this.getHeight(), 0, this.x, this.y, Graphics.TOP | Graphics.LEFT);
	}
}
