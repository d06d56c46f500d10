package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A widget that shows a progress percentage as a bar, an arc or a drawable frame.
 */
public final class ProgressBar extends Widget {
	/**
	 * Possible styles for the progress bar.
	 */
	private static final int 
	HORIZONTAL = 11, 
	VERTICAL = 12, 
	HORIZONTAL_CENTERED = 13,
	SOLID = 100,
	VERTICAL_GRADIENT = 101,
	HORIZONTAL_GRADIENT = 102,
	IMAGE = 10;

	/**
	 * The padding, progress percentage, shape, fill style, inner gap and
	 * gradient start color of this bar.
	 */
	private int 
	paddingX = 0, 
	paddingY = 0, 
	progress = 0,
	shape = HORIZONTAL,
	fillStyle = SOLID,
	innerGap = 1,
	gradientStart,
	maximum = 100;		

	public final void setFillStyle (int fillStyle) {
		// This tests the current shape, not the new fillStyle, and the range test cannot be true,
		// so it never throws.
		if (this.shape < ProgressBar.SOLID && this.shape > ProgressBar.HORIZONTAL_GRADIENT) {
			throw new IllegalArgumentException();
		}
		
		this.fillStyle = fillStyle;
	}
	
	public final int getPaddingX () {
		return this.paddingX;
	}
	
	public final int getPaddingY () {
		return this.paddingY;
	}
	
	public final void setPadding (int paddingX, int paddingY) {
		this.paddingX = paddingX;
		this.paddingY = paddingY;
	}
	
	public final void setInnerGap (int innerGap) {
		this.innerGap = innerGap;
	}
	
	public final void setGradientStart (int gradientStart) {
		this.gradientStart = gradientStart;
	}
	
	public ProgressBar (String name) {
		super(name);
		this.backgroundColor = 0x000000;
		this.color = 0xFFFFFF;
		this.borderColor = 0xFFFFFF;
		this.gradientStart = 0xFFFFFF;
		this.width = 100;
		this.height = 10;
	}
	
	/**
	 * Sets the shape of the progress bar.
	 * @param shape
	 */
	public final void setShape (int shape) {
		// No int is below 10 and above 13 at once, so any shape value is accepted.
		if (shape < ProgressBar.IMAGE && shape > ProgressBar.HORIZONTAL_CENTERED) {
			throw new IllegalArgumentException();
		}
		
		this.shape = shape;
		
		if (shape == ProgressBar.IMAGE && this.overlay != null) {
			// In IMAGE shape the size is the overlay plus a border on each side; a 50x8 overlay
			// with border 1 gives 52x10.
			this.width = this.overlay.getWidth() + (this.borderWidth << 1);
			this.height = this.overlay.getHeight() + (this.borderWidth << 1);
		}
	}
	
	/**
	 * Sets the value that fills the bar.
	 */
	public final void setMaximum (int maximum) {
		this.maximum = maximum;
	}

	/**
	 * Sets the value currently seen, kept as a percentage of the maximum.
	 */
	public final void setProgress (int progress) {
		this.progress = progress * 100 / this.maximum;
	}

	/**
	 * Overwrite to set the size of the progress bar, by the size of the overlay image.
	 */
	public final void setOverlay (Drawable overlay) {
		super.setOverlay(overlay);
		
		if (this.shape == ProgressBar.IMAGE) {
			this.width = this.overlay.getWidth() + (this.borderWidth << 1);
			this.height = this.overlay.getHeight() + (this.borderWidth << 1);
		}
	}
	
	public final void paint(Graphics graphics) {
		this.saveClip (graphics);
		
		// The starting translation is saved because the style branches below translate again by
		// different amounts.
		int startX = graphics.getTranslateX();
		int startY = graphics.getTranslateY();
		
		//Translate to the current position
		graphics.translate(this.x, this.y);

		// Inner fill width: the widget width minus padding, border and inner gap on both sides;
		// 100 - 2 * (0 + 1 + 1) = 96 with the defaults.
		int fillWidth = width - (paddingX + this.borderWidth + this.innerGap << 1);
		// Inner fill height: the widget height minus padding, border and inner gap on both sides.
		int fillHeight = height - (paddingY + this.borderWidth + this.innerGap << 1);
		
		switch (this.shape) {
		case IMAGE : {
			if (this.borderWidth > 0) {
				// IMAGE shape draws no border and clears borderWidth for good, which changes later
				// size computations.
				this.borderWidth = 0;
			}

			//Size to the background and show the frame matching the progress
			if (this.background != null) {
				ResourceManager.getInstance().loadImage (this.background.getImageName());
				this.setSize(this.background.getWidth(), this.background.getHeight());
				// The frame is picked in proportion to progress; 10 frames at 50 percent gives
				// frame 9 * 50 / 100 = 4.
				this.background.setFrame((this.background.getFrameCount() - 1) * this.progress / 100);
				this.background.paint(graphics);	
			}

			if (this.overlay != null) {
				ResourceManager.getInstance().loadImage (this.overlay.getImageName());
				this.overlay.setFrame((this.overlay.getFrameCount() - 1) * this.progress / 100);
				this.overlay.paint(graphics);	
			}
			break;
		}
		case HORIZONTAL : {	
			if (this.background != null) {
				//Draw the background at the origin
				this.background.setPosition(0, 0);
				this.background.paint(graphics);

				graphics.translate(this.innerGap + this.paddingX, this.innerGap + this.paddingY);
			} else if (this.borderWidth > 0) {
				//Draw a sort of a border
				graphics.setColor(this.borderColor);
				graphics.fillRect(0, 0, this.width, this.height);

				graphics.setColor(this.backgroundColor);
				graphics.fillRect(this.borderWidth, this.borderWidth, this.width - (this.borderWidth << 1), this.height - (this.borderWidth << 1));

				graphics.translate(this.borderWidth + this.innerGap + this.paddingX, this.borderWidth + this.innerGap + this.paddingY);
			}
			
			if (this.overlay != null) { 
				//This is how far we can draw horizontally (while it is still in the clip)
				if (this.clipEnabled) {
					graphics.setClip(this.clipX, this.clipY, this.clipWidth, this.clipHeight);
				} else {
					// The clip ends at the filled width, so the last overlay copy is cut at the
					// progress edge.
					graphics.setClip(0, 0, fillWidth * this.progress / 100, fillHeight);
				}
				
				//Start tiling the overlay from the origin
				this.overlay.setPosition(0, 0);

				//Tile the overlay across the filled width
				while (this.overlay.getX() < fillWidth * this.progress / 100) {	
					this.overlay.paint(graphics);
					this.overlay.move(this.overlay.getWidth(), 0);
				}
			} else {
				switch (this.fillStyle) {
				case (SOLID) : {
					graphics.setColor(this.color);
					graphics.fillRect(0, 0, fillWidth * this.progress / 100, fillHeight);
					break;
				}
				case (VERTICAL_GRADIENT) : {
					graphics.setColor(ColorUtil.blend(this.gradientStart, this.color, this.progress, 100));
					graphics.fillRect(0, 0, fillWidth * this.progress / 100, fillHeight);
					break;
				}
				case (HORIZONTAL_GRADIENT) : {
					// Draws one column at a time, with the color blended by column position across
					// the full inner width.
					for (int i = this.progress * fillWidth / 100 - 1; i >= 0; i --) {
						graphics.setColor (ColorUtil.blend(this.gradientStart, this.color, i, fillWidth));
						graphics.drawLine(i, 0, i, fillHeight - 1);
					}
					break;
				}
				}
			}
			break;
		}
		case (VERTICAL) : {
			if (this.background != null) {
				//Draw the background at the origin
				this.background.setPosition(0, 0);
				this.background.paint(graphics);

				graphics.translate(this.innerGap + this.paddingX, this.innerGap + this.paddingY);
			} else if (this.borderWidth > 0) {
				graphics.setColor(this.borderColor);
				graphics.fillArc(0, 0, this.width, this.height, 0, 360);

				graphics.setColor(this.backgroundColor);
				graphics.fillArc(this.borderWidth, this.borderWidth, this.width - (this.borderWidth << 1), this.height - (this.borderWidth << 1), 0, 360);

				graphics.translate(this.borderWidth + this.innerGap + this.paddingX, this.borderWidth + this.innerGap + this.paddingY);
			}
			
			switch (this.fillStyle) {
			case (SOLID) : {
				graphics.setColor(this.color);
				// Starting at 450 - sweep makes the arc end at 90 degrees (the top), so it grows
				// counterclockwise from there as progress rises.
				graphics.fillArc(0, 0, fillWidth, fillHeight, 450 - this.progress * 360 / 100, this.progress * 360 / 100);
				break;
			}
			case (VERTICAL_GRADIENT) : {
				graphics.setColor(ColorUtil.blend(this.gradientStart, this.color, this.progress, 100));
				graphics.fillArc(0, 0, fillWidth, fillHeight, 450 - this.progress * 360 / 100, this.progress * 360 / 100);
				break;
			}
			case (HORIZONTAL_GRADIENT) : {
				for (int i = this.progress * 360 / 100; i >= 0; i --) {
					graphics.setColor(ColorUtil.blend(this.gradientStart, this.color, this.progress * 360 / 100 - i, 360));
					// Draws one-degree slices, each with its own blended color, so the color
					// changes along the arc.
					graphics.fillArc(0, 0, fillWidth, fillHeight, 450 - (this.progress * 360 / 100 - i), 1);
				}
				break;
			}
			}
			break;
		}
		case HORIZONTAL_CENTERED : {
			if (this.background != null) {
				//Draw the background at the origin
				this.background.setPosition(0, 0);
				this.background.paint(graphics);

				graphics.translate(this.innerGap + this.paddingX, this.innerGap + this.paddingY);
			} else if (this.borderWidth > 0) {
				graphics.setColor(this.borderColor);
				graphics.fillArc(0, 0, this.width, this.height, 0, 360);

				graphics.setColor(this.backgroundColor);
				graphics.fillArc(this.borderWidth, this.borderWidth, this.width - (this.borderWidth << 1), this.height - (this.borderWidth << 1), 0, 360);

				graphics.translate(this.borderWidth + this.innerGap + this.paddingX, this.borderWidth + this.innerGap + this.paddingY);
			}
			
			switch (this.fillStyle) {
			case (SOLID) : {
				graphics.setColor(this.color);
				graphics.drawArc(0, 0, fillWidth, fillHeight, 450 - this.progress * 360 / 100, this.progress * 360 / 100);
				break;
			}
			case (VERTICAL_GRADIENT) : {
				graphics.setColor(ColorUtil.blend(this.gradientStart, this.color, this.progress, 100));
				graphics.drawArc(0, 0, fillWidth, fillHeight, 450 - this.progress * 360 / 100, this.progress * 360 / 100);
				break;
			}
			case (HORIZONTAL_GRADIENT) : {
				for (int i = this.progress * 360 / 100; i >= 0; i --) {
					graphics.setColor(ColorUtil.blend(this.gradientStart, this.color, this.progress * 360 / 100 - i, 360));
					graphics.drawArc(0, 0, fillWidth, fillHeight, 450 - (this.progress * 360 / 100 - i), 1);
				}
				break;
			}
			}
			break;
		}
		}
		
		//Restore the original translation
		graphics.translate(startX - graphics.getTranslateX(), startY - graphics.getTranslateY());
		// Restored last, after the translation is back, so the saved clip applies in the original
		// coordinates.
		this.restoreClip(graphics);
	}
}
