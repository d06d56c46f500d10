package unnamed;

import javax.microedition.lcdui.Graphics;

import com.rennolix.efw.manager.FocusListener;

/**
 * A class used to represent a widget.
 * 
 */
public abstract class Widget {
	/**
	 * The name of this widget.
	 */
	String name;

	/**
	 * The X and Y offsets of this widget.
	 */
	int x, y;

	/**
	 * Whether this widget is visible or not.
	 */
	boolean visible;

	/**
	 * Whether this widget should resize itself based on its drawables.
	 */
	boolean autoSize;

	/**
	 * Whether this widget is enabled or not.
	 */
	boolean enabled;

	/**
	 * Whether this widget is active or not.
	 */
	boolean active;

	/**
	 * The width and height of this widget.
	 */
	int width, height;

	/**
	 * Drawable objects for this widget.
	 */
	Drawable background, overlay;	
	int borderColor, borderWidth, backgroundColor, color;

	/**
	 * A convenience place to save the component's last clip, color and stroke.
	 */
	private int savedClipX, savedClipY, savedClipWidth, savedClipHeight,
	savedColor, savedStrokeStyle;

	protected int clipX, clipY, clipWidth, clipHeight;
	protected boolean clipEnabled;

	/**
	 * A listener for this widget's focus changes.
	 */
	FocusListener listener;

	/**
	 * Creates a new widget with the specified name.
	 * 
	 * @param name The name for this widget.
	 * 
	 * @throws IllegalArgumentException if the specified name is empty.
	 * @throws NullPointerException if the specified name is null.
	 */
	public Widget(String name) {
		// A null name is rejected first so the equals check below cannot fail on null.
		if (name == null) {
			throw new NullPointerException();
		}

		if (name.equals("")) {
			throw new IllegalArgumentException();
		}

		this.name = name;
		this.visible = true;
		this.enabled = true;
		this.active = true;
		this.autoSize = true;
		this.borderWidth = 1;
		// 0xFFFFFFFF is used as a marker value; VirtualKeyboard skips filling the background when
		// backgroundColor still holds it.
		this.borderColor = 0xFFFFFFFF;
		this.backgroundColor = 0xFFFFFFFF;
		this.color = 0xFFFFFFFF;
		this.width = 100;
		this.height = 20;
	}

	/**
	 * Returns the focus listener for this widget.
	 * 
	 * @return This widget's focus listener.
	 */
	public final FocusListener getListener() {
		return this.listener;
	}

	/**
	 * Sets the focus listener for this widget.
	 * 
	 * @param listener The focus listener.
	 */
	public final void setListener(FocusListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets whether or not this widget is active.
	 * 
	 * @param active <code>true</code> if this component is active.
	 * 
	 * @see #setVisible(boolean)
	 */
	public final void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Returns the background drawable object for this widget if there is 
	 * one set, or <code>null</code> otherwise.
	 * 
	 * @return The background drawable object for this widget.
	 */
	public final Drawable getBackground() {
		return this.background;
	}

	/**
	 * Sets the background drawable object for this widget. If auto size is
	 * on, the widget takes the larger size of the background and overlay.
	 * 
	 * @param background The drawable background object.
	 */
	public void setBackground(Drawable background) {
		this.background = background;

		if (this.autoSize) {
			// Auto size takes the larger of both drawables per axis; with a 40x10 overlay and a
			// 30x20 background the widget becomes 40x20.
			this.width = this.overlay == null ? background.getWidth() : Math.max(this.overlay.getWidth(), background.getWidth());
			this.height = this.overlay == null ? background.getHeight() : Math.max(this.overlay.getHeight(), background.getHeight());
		}
	}

	/**
	 * Sets the background color for this widget. This widget will use this
	 * color to fill its background.
	 * 
	 * @param color The background color.
	 * 
	 * @see #setBackground(Drawable)
	 */
	public void setBackgroundColor(int color) {
		this.backgroundColor = color;
	}

	/**
	 * Sets the border color for this widget. If the border width is zero,
	 * a border will not appear. The default border width is one pixel.
	 * 
	 * @param color The border color.
	 * 
	 * @see #setBorderWidth(int)
	 */
	public final void setBorderColor(int color) {
		this.borderColor = color;
	}

	/**
	 * Sets the border width for this widget. In order to have a visible
	 * border, this should be greater than zero.
	 * 
	 * @param borderWidth The border width.
	 * 
	 * @see #setBorderColor(int)
	 */
	public final void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	/**
	 * Shows or hides the border: one pixel wide, or none.
	 * 
	 * @param visible Whether to draw a border.
	 */
	public final void setBorderVisible(boolean visible) {
		this.borderWidth = visible ? 1 : 0;
	}

	/**
	 * Draws the border around the widget, one outline for each pixel of its width.
	 */
	final void paintBorder(Graphics graphics) {
		graphics.setColor(this.borderColor);
		for (int i = 0; i < this.borderWidth; i++) {
			graphics.drawRect(this.x + i, this.y + i, this.width - i * 2 - 1, this.height - i * 2 - 1);
		}
	}

	/**
	 * Returns <code>true</code> if this component is enabled, <code>false
	 * </code> if it isn't.
	 * 
	 * @return <code>true</code> if this component is enabled.
	 * 
	 * @see #setEnabled(boolean)
	 */
	public final boolean isEnabled() {
		return this.enabled;
	}

	/**
	 * Enables or disables a component.
	 * 
	 * @param enabled <code>true</code> if the widget is to be enabled,
	 *            <code>false</code> otherwise.
	 * 
	 * @see #isEnabled()
	 */
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Returns the overlay drawable object for this widget if there is 
	 * one set, or <code>null</code> otherwise.
	 * 
	 * @return The overlay drawable object for this widget.
	 * 
	 * @see #setOverlay(Drawable)
	 */
	public final Drawable getOverlay() {
		return this.overlay;
	}

	/**
	 * Sets the overlay drawable object for this widget. If auto size is
	 * on, the widget takes the larger size of the background and overlay.
	 * 
	 * @param overlay The drawable overlay object.
	 */
	public void setOverlay(Drawable overlay) {
		this.overlay = overlay;

		if (this.autoSize) {
			// Same sizing rule as setBackground; passing null here with auto size on fails on
			// overlay.getWidth().
			this.width = this.background == null ? overlay.getWidth() : Math.max(overlay.getWidth(), this.background.getWidth());
			this.height = this.background == null ? overlay.getHeight() : Math.max(overlay.getHeight(), this.background.getHeight());
		}
	}

	/**
	 * Sets the color for this widget.
	 * 
	 * @param color The color to use.
	 */
	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * Returns the name for this widget.
	 * 
	 * @return The name of this widget.
	 */
	public final String getName() {
		return this.name;
	}

	/**
	 * Sets whether this widget should be resized automatically based on its 
	 * background and overlay drawables.
	 * 
	 * @param autoSize Whether to resize this widget automatically.
	 */
	public final void setAutoSize(boolean autoSize) {
		this.autoSize = autoSize;
	}

	/**
	 * Sets whether this widget is visible.
	 * 
	 * @param visible Whether to draw this widget.
	 */
	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Returns the widget's height. With auto size on, this is set from the
	 * larger of the background and overlay drawables.
	 * 
	 * @return The widget's height.
	 */
	public final int getHeight() {
		return this.height;
	}

	/**
	 * Returns the widget's width. With auto size on, this is set from the
	 * larger of the background and overlay drawables.
	 * 
	 * @return The widget's width.
	 */
	public final int getWidth() {
		return this.width;
	}

	/**
	 * Sets the widget's size. If autosize is enabled when a drawable is
	 * set, then these values will be overridden.
	 * 
	 * @param width
	 * @param height
	 */
	public void setSize(int width, int height) {
		// Auto size is not turned off here, so a later setBackground or setOverlay overwrites
		// these values.
		this.width = width;
		this.height = height;
	}

	/**
	 * Returns the widget's X position.
	 * 
	 * @return The widget's X position.
	 */
	public final int getX() {
		return this.x;
	}

	/**
	 * Returns the widget's Y position.
	 * 
	 * @return The widget's Y position.
	 */
	public final int getY() {
		return this.y;
	}

	/**
	 * Sets the widget's position.
	 * 
	 * @param x The position's X coordinate
	 * @param y The position's Y coordinate
	 */
	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Moves the component by a relative amount.
	 * 
	 * @param x The X offset.
	 * @param y The Y offset.
	 */
	public void move(int x, int y) {
		this.x += x;
		this.y += y;
	}

	/**
	 * Draws the widget onto the specified graphics object.
	 * 
	 * @param graphics The graphics object onto which this widget will draw 
	 *            itself.
	 */
	public abstract void paint(Graphics graphics);

	/**
	 * This component's graphics clip, color and stroke are saved, set and
	 * restored using this, for easier use. 
	 */
	final void saveClip(Graphics graphics) {
		// Saves clip, color and stroke together so restoreClip can undo all three after painting.
		this.savedClipX = graphics.getClipX();
		this.savedClipY = graphics.getClipY();
		this.savedClipWidth = graphics.getClipWidth();
		this.savedClipHeight = graphics.getClipHeight();
		this.savedColor = graphics.getColor();
		this.savedStrokeStyle = graphics.getStrokeStyle();
	}

	/**
	 * Must follow a saveClip on the same Graphics; without one the fields are still zero and the
	 * clip becomes empty.
	 */
	final void restoreClip(Graphics graphics) {
		graphics.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
		graphics.setColor(savedColor);
		graphics.setStrokeStyle(savedStrokeStyle);
	}

}
