package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An on-screen keyboard widget for entering text.
 * 
 */
public final class VirtualKeyboard extends Widget implements InputHandler {
	private int[] 
	              keyX, keyY;

	private int 
	columns = 0, 					// The number of key columns; calculated in layoutKeys().
	rowCount = 0, 					// The number of key rows; calculated in layoutKeys().
	rowGap = 5, 					// The default row gaps
	keyGap = 5, 					// The default gap betwween keys 
	topMargin = 40, 				// The Y offset of the first row of keys
	keyWidth = 0, 					// The width of the key; calculated as the widest key and their width will be the same
	keyHeight = 0,					// The height of the key; taken from the first key label
	selected, 						// Selected key
	pulse,							// Value between 0 and 255, used to show a pulsing effect for the active key when the ocmponent is focused 
	maxLength;						// Maximum text number of characters.

	private boolean 
	pulseUp, 
	focused,
	highlighted,
	replaceOnType;				// Set by setText(); the next typed key clears the text first.

	private String 
	text, 							// The current text field text
	keyLabels[];					// The labels of the keys


	/**
	 * Constructors
	 * Initialization of the object
	 */
	public VirtualKeyboard(String name) {
		super(name);

		//Set a font if none is set yet
		if (FontManager.getInstance().getFont() == null) {
			FontManager.getInstance().setFont(2);
		}

		this.keyLabels = new String[] {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "1", "2", "3", "4", "5", "6", "7", "8", "9", "0", " ", "c", "OK"};

		this.highlighted = false;
		this.focused = false;

		this.x = 0;
		this.y = 0;

		this.replaceOnType = false;

		//Black text with a red border
		this.color = 0x000000;
		this.borderColor = 0xFF0000;

		//Default width, with auto size
		this.width = 145;
		this.autoSize = true;

		//Default gaps between keys and rows
		this.keyGap = 5;
		this.rowGap = 5;

		this.pulse = 0;
		this.pulseUp = true;
		this.topMargin = 40;

		this.keyWidth = 0;
		this.keyHeight = 0;
		this.rowCount = 0;
		this.columns = 0;

		this.maxLength = 8;
		this.text = "";
		this.selected = 0;
	}

	public final void setKeyGap (int keyGap) {
		this.keyGap = keyGap;
		this.layoutKeys();
	}

	public final void setSize (int width, int height) {
		super.setSize(width, height);
		this.layoutKeys();
	}

	public final void setRowGap (int rowGap) {
		this.rowGap = rowGap;
		this.layoutKeys();
	}

	public final void setMaxLength (int maxLength) {
		this.maxLength = maxLength;
	}

	public final void setText (String text) {
		this.replaceOnType = true;
		this.text = text;
	}

	public final void setTopMargin (int topMargin) {
		this.topMargin = topMargin;
	}

	/**
	 * 
	 * @return The component's text
	 */
	public final String getText () {
		return this.text;
	}

	public final void layoutKeys() {
		this.keyX = new int[this.keyLabels.length];
		this.keyY = new int[this.keyLabels.length];

		//Get the width of the widest single-character key
		for (int i = 0; i < this.keyLabels.length; i++) {
			// Only one-character labels count, so the wider "OK" key does not widen every key.
			if (FontManager.getInstance().stringWidth(this.keyLabels[i]) > this.keyWidth && this.keyLabels[i].length() == 1) {
				this.keyWidth = FontManager.getInstance().stringWidth(this.keyLabels[i]);
			}
		}

		//Key height is taken from the first key label
		this.keyHeight = FontManager.getInstance().stringHeight(this.keyLabels[0]);

		//The number of key columns (will be the first row)
		this.columns = this.width / (this.keyWidth + this.keyGap);

		//Compute the number of row that will show all letters + the ok button
		if (this.keyLabels.length % this.columns != 0) {
			// If keyWidth plus keyGap is larger than the width, columns is zero and this division
			// throws.
			this.rowCount = this.keyLabels.length / this.columns + 1;
		} else {
			this.rowCount = this.keyLabels.length / this.columns;
		}

		//Calculate key x and y position
		int t = 0;
		for (int i = 0; i < this.rowCount; i ++) {
			for (int j = 0; j < this.columns; j ++) {
				this.keyX[t] = j * (this.keyWidth + this.keyGap); 
				this.keyY[t] = this.topMargin + i * (this.keyHeight + this.rowGap);
				// Stops once every label has a position, so the last row may be short.
				if (++t == this.keyLabels.length) {
					break;
				}
			}
		}

		//Position all keys calculated and automatically set the current width and height of the component 
		if (autoSize)
			super.setSize(this.width, this.keyY[this.keyLabels.length - 1] + this.keyHeight + this.rowGap);

		//Center the keys in the remaining width, if there are more keys than columns
		if (columns < this.keyX.length) {
			// Spare width to the right of a full first row; half of it moves every key right so
			// the grid is centered.
			int spare = this.width - this.keyX[columns - 1] - this.keyWidth;
			if (spare != 0) {
				for (int i = 0; i < this.keyX.length; i++) {
					this.keyX[i] += spare / 2;
				}
			}
		}
	}

	/**
	 * Draws the item onto the specified graphics object.
	 */
	public final void paint(Graphics graphics) {		
		//Do not draw invisible widgets
		if (this.visible == false) {
			return;
		}

		//Translate to the current position
		graphics.translate(this.x, this.y);

		//Save the current graphics clip
		this.saveClip(graphics);

		//Use the custom clip if one is set
		if (this.clipEnabled == true) {
			graphics.setClip(this.clipX, this.clipY, this.clipWidth, this.clipHeight);
		} else {
			graphics.setClip(0, 0, this.width, this.height);
		}

		//Draw the backgroundColor
		if (this.backgroundColor != 0xFFFFFFFF) {
			graphics.setColor(this.backgroundColor);
			graphics.fillRect(0, 0, this.width, this.height);
		}

		//Set the component text color
		graphics.setColor(this.color);

		//Draw image drawables
		if (this.background != null) {
			this.background.paint(graphics);
		}

		//Draw text at the center
		FontManager.getInstance().drawString(graphics, this.text, this.width/2 - FontManager.getInstance().stringWidth(this.text)/2 - this.keyGap, 0);
		
		//Show all keyboard keys
		for (int i = 0; i < this.keyLabels.length; i ++) {
			//Draw normal button label
			graphics.setColor(this.color);
			
			//Draw the key label
			FontManager.getInstance().drawString(graphics, this.keyLabels[i], this.keyX[i], this.keyY[i]);

			//Highlight the default selected item if the component is focused by the user
			if (this.enabled == true && this.focused == true) {
				if (i == selected) {
					// The pulse steps by 50 each paint and bounces between 0 and 255, so it takes
					// about six frames each way.
					pulse += pulseUp ? 50 : -50;
					if(pulse >= 255){
						pulse = 255;
						pulseUp = false;
					} else if(pulse <= 0){
						pulse = 0;
						pulseUp = true;
					}
					// Red is fixed at 255 while green and blue follow pulse, fading from red
					// towards white.
					graphics.setColor(255 << 16 | (pulse << 8) | pulse);
					graphics.drawRect(this.keyX[i], this.keyY[i], FontManager.getInstance().stringWidth(this.keyLabels[i]), this.keyHeight);
					// Puts back the widget color for the next key; the widget clip stays.
					graphics.setColor(this.color);
				}
			}
		}

		//Draw a pulsing cursor at the end of the text
		if (this.enabled == true && this.focused == true && this.text.length() < this.maxLength) {
			graphics.setColor(255 << 16 | (pulse << 8) | pulse);
			// The cursor x is the right end of the text, which is drawn keyGap left of the center.
			graphics.drawLine((width + FontManager.getInstance().stringWidth(text))/2 - this.keyGap, 0, (width + FontManager.getInstance().stringWidth(text))/2 - this.keyGap, this.keyHeight);
		}

		//Draw image overlay
		if (this.overlay != null) {
			this.overlay.paint(graphics);
		}

		//Draws the border
		graphics.setColor(this.borderColor);
		for (int i = 0; i < this.borderWidth; i++) {
			// Each pass draws one pixel further in, so a border width of 3 gives three nested
			// outlines.
			graphics.drawRect(i, i, this.width - i * 2 - 1, this.height - i * 2 - 1);
		}

		//Draw a dotted highlight rect around the component
		if (this.highlighted == true && this.focused == false) {
			graphics.setStrokeStyle(Graphics.DOTTED);
			graphics.setColor(0x797777);
			graphics.drawRect(0, 0, this.width - 1, this.height - 1);
		}
		
		//Restores the previous clip
		this.restoreClip(graphics);

		//Restores the previous translation
		graphics.translate(-this.x, -this.y);
	}

	/**
	 * Handles a pointer press on the keyboard.
	 */
	public final void onPointerPressed(int x, int y) {
		//Ignore disabled widgets and presses at or beyond the top-left edge
		if (this.enabled == false || x <= 0 || y <= 0) {
			return;
		}
		
		System.out.println ("yeahaaa");

		//Use the next text entety as a new entry
		if (this.replaceOnType == true) {
			this.text = "";
			this.replaceOnType = false;
		}

		System.out.println ("X: " + (x - this.x));
		System.out.println ("Y: " + (y - this.y));
		System.out.println ("Ax: " + this.keyX[0]);
		System.out.println ("Ay: " + this.keyY[0]);
		System.out.println ("Ax: " + this.keyX[1]);
		System.out.println ("Ay: " + (this.keyY[0] + this.keyHeight));
		
		//Check if any key is pressed currently
		for (int i = 0; i < this.keyLabels.length; i ++) {
			// The last key is "OK"; any press that reaches it ends focus instead of typing.
			if (i != this.keyLabels.length - 1) {
				//Last key of a row: only the row is checked
				if (this.keyY[i] != this.keyY[i + 1]) {
					if ((y - this.y) > this.keyY[i] && (y - this.y) < this.keyY[i] + keyHeight) {							
						selected = i;
						if (this.text.length() < this.maxLength) {
							this.text += this.keyLabels[this.selected];    							
						}
						System.out.println("Text Edge: " + this.keyLabels[i]);
						return;
					}
				} else if (x - this.x > this.keyX[i] && (x - this.x) < this.keyX[i + 1]) {
					if ((y - this.y) > this.keyY[i] && (y - this.y) < this.keyY[i] + keyHeight) {							
						selected = i;
						// The second to last label is "c", which deletes one character instead of
						// typing.
						if (this.selected == this.keyLabels.length - 2) {
							if (this.text.length() != 0) {
								this.text = this.text.substring(0, this.text.length() - 1);	
							}
						} else {
							if (this.text.length() < this.maxLength) {
								this.text += this.keyLabels[this.selected];    							
							}
						}
						System.out.println("Text: " + this.keyLabels[i]);
						return;
					}
				}
			} else {
				selected = i;
				this.focused = false;
				System.out.println("AMA FOCUS..");
				return;
			}
		}
	}

	/**
	 * Handles a key press: moves the selection or types the selected key.
	 */
	public final void onKeyPressed(int key) {
		//Not interested 
		if (this.enabled == false) {
			return;
		}

		//Get the current active task and handle actions
		switch (key) {
		case 204:
		case 223: {
			//Move the selection left, wrapping to the last key
			selected = --selected < 0 ? this.keyLabels.length - 1 : selected;
			break;
		}
		case 206:
		case 224: {
			//Move the selection right, wrapping to the first key
			selected = ++selected % this.keyLabels.length;
			break;
		}
		case 202:
		case 221: {
			if (selected - this.columns >= 0) {
				selected -= this.columns;	
			} else {
				// Moving up from the first row goes to the same column in the last row, or in the
				// row above it when the last row is too short for that column.
				if (selected < this.keyLabels.length % this.columns) {
					selected = this.keyLabels.length - this.keyLabels.length % this.columns + selected;
				} else {
					selected = this.keyLabels.length - this.keyLabels.length % this.columns - this.columns + selected;
				}
			}
			break;
		}
		case 208:
		case 222: {
			if (selected + this.columns < this.keyLabels.length) {
				selected += columns;	
			} else {
				// Moving down from the last rows wraps to the same column in the first row.
				selected = selected % columns;
			}
			break;
		}
		case -203: 
		case 205:
		case 225: {
			//Use the next text entety as a new entry
			if (this.replaceOnType == true) {
				this.text = "";
				this.replaceOnType = false;
			}

			if (this.selected == this.keyLabels.length - 2) {
				if (this.text.length() != 0) {
					this.text = this.text.substring(0, this.text.length() - 1);	
				}
			}  else if (this.selected == this.keyLabels.length - 1) {
				this.focused = false;
			} else {
				if (this.text.length() < this.maxLength) {
					this.text += this.keyLabels[this.selected];    							
				}
			}
			break;
		}
		}
	}

	public final void setFocused(boolean focused) {
		this.focused = focused;
	}

	public final boolean isFocused() {
		return this.focused;
	}

	public final void setHighlighted(boolean highlighted) {
		//Only respond to change in value
		if (this.listener != null && this.highlighted != highlighted) {
			//Handle highlight based event 
			if (highlighted) {
				//Highlight the button
				this.listener.focusGained();
			} else {
				//Dehiglight the button
				this.listener.focusLost();
			}
		}

		this.highlighted = highlighted;
	}

	public final boolean isHighlighted() {
		return this.highlighted;
	}
}
