package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * A list of sprites that are painted together inside a clipping rectangle.
 * 
 */
public final class SpriteList {
	/**
	 * A clipping rectangle to all sprites.
	 */
	private int 
		width, 
		height, 
		offsetX, 
		offsetY;

	/**
	 * Total number of sprites in this list.
	 */
	private int count;

	/**
	 * Array of sprite references.
	 */
	private Sprite[] sprites;

	/**
	 * Starts with room for four sprites and an unbounded clip, so painting before setClipRect only
	 * limits by the graphics clip already in force.
	 */
	public SpriteList() {
		this.sprites = new Sprite[4];
		this.setClipRect(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	/**
	 * Adds the specified sprite at the end of the list, removing any
	 * earlier instances of it first.
	 * 
	 * @param sprite Sprite to add.
	 */
	public final void addSprite(Sprite sprite) {
		this.removeSpriteInstances(sprite);

		// New sprites always go at the end, so i equals count and the arraycopy calls below move
		// zero elements.
		int i = this.count;

		if (this.count == this.sprites.length) {
			// Grows by four slots at a time; from a full list of 4 the array becomes 8.
			final Sprite[] sprites = new Sprite[this.count + 4];
			System.arraycopy(this.sprites, 0, sprites, 0, this.count);
			System.arraycopy(this.sprites, i, sprites, i + 1, this.count - i);
			this.sprites = sprites;
		} else {
			System.arraycopy(this.sprites, i, this.sprites, i + 1, this.count - i);
		}

		this.sprites[i] = sprite;
		this.count++;
	}

	/**
	 * Removes all instances of the specified sprite.
	 * 
	 * @param sprite Sprite to remove.
	 */
	public final void removeSprite(Sprite sprite) {
		this.removeSpriteInstances(sprite);
	}

	/**
	 * Paints the visible sprites, from the last added to the first, inside
	 * the clipping rectangle. The translation arguments are not used.
	 */
	public final void paint(Graphics graphics, int translateX, int translateY) {
		final int clipX 		= graphics.getClipX();
		final int clipY 		= graphics.getClipY();
		final int clipWidth 	= graphics.getClipWidth();
		final int clipHeight 	= graphics.getClipHeight();
		translateX = 0;
		translateY = 0;
		// With both translations zeroed this shifts the origin by the negative offset, so clipRect
		// below is given in list coordinates.
		graphics.translate(translateX - this.offsetX, translateY - this.offsetY);
		graphics.clipRect(this.offsetX, this.offsetY, this.width, this.height);

		// Walks from the last added down to the first, so the first added sprite is painted last
		// and ends up on top.
		for (int i = this.count; --i >= 0;) {
			Sprite sprite = this.sprites[i];
			if (sprite.isVisible() == true) {
				sprite.paint(graphics);
			}
		}

		// Undoes the earlier translate exactly, because both used the same offsets and zero
		// translation.
		graphics.translate(translateX + this.offsetX, translateY + this.offsetY);
		// The saved clip is restored because clipRect only narrows the clip and would otherwise
		// leak into later painting.
		graphics.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	/**
	 * Sets the clipping rectangle used when painting the sprites of this
	 * list. The clipping area does not affect the position of sprites. The
	 * X offset is always set to zero. The default area of a newly-created
	 * list is <code>(0, 0), (Integer.MAX_VALUE, Integer.MAX_VALUE)</code>.
	 * 
	 * @param x not used
	 * 
	 * @param y Y coordinate of the upper-left corner of the clipping area
	 * 
	 * @param width width of the clipping rectangle
	 * 
	 * @param height height of the clipping rectangle
	 * 
	 * @throws IllegalArgumentException if <code>width</code> or <code>
	 * height</code> is negative
	 */
	public final void setClipRect(int x, int y, int width, int height) {
		// A negative size is rejected before any field changes, so a failed call leaves the old
		// rectangle intact.
		if (width < 0 || height < 0) {
			throw new IllegalArgumentException();
		}

		this.offsetX = 0;
		this.offsetY = y;
		this.width = width;
		this.height = height;
	}

	private void removeSpriteInstances(Sprite sprite) {
		if (sprite == null) {
			throw new NullPointerException();
		}

		// Walks backwards so that shifting the tail left never skips an element not yet checked.
		for (int i = this.count; --i >= 0;) {
			if (this.sprites[i] == sprite) {
				System.arraycopy(this.sprites, i + 1, this.sprites, i, this.count - i - 1);
				// Clears the freed last slot and shrinks count; a sprite present twice is removed
				// on each match.
				this.sprites[--this.count] = null;
			}
		}
	}
}
