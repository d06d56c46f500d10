package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import com.rennolix.efw.manager.FocusListener;

/**
 * A screen of widgets, painted in the order they were added. The selectable buttons and the
 * keyboards can be selected in turn with the move actions; fire activates the selected one. A
 * focused keyboard takes the keys itself. A pointer press acts on the topmost button or keyboard
 * under it. Each frame the widgets' listeners are updated.
 */
public class ComponentScreen extends Screen {
	private final Vector widgets = new Vector();
	/**
	 * -1 means nothing selectable has been added, and keys are then ignored.
	 */
	private int selected = -1;
	private String font;
	protected int viewWidth, viewHeight;

	public ComponentScreen(String name) {
		super(name);
		this.viewWidth = GameTimer.getInstance().getViewWidth();
		this.viewHeight = GameTimer.getInstance().getViewHeight();
	}

	public final void add(Widget widget) {
		this.widgets.addElement(widget);
		// The first selectable widget added becomes selected.
		if (this.selected == -1 && isSelectable(widget)) {
			this.select(this.widgets.size() - 1);
		}
	}

	public final Widget getComponent(String name) {
		for (int i = 0; i < this.widgets.size(); i++) {
			Widget widget = (Widget) this.widgets.elementAt(i);
			// The first widget with the name wins; null when none has it.
			if (widget.name.equals(name)) {
				return widget;
			}
		}
		return null;
	}

	public final void clear() {
		this.widgets.removeAllElements();
		this.selected = -1;
	}

	/**
	 * Sets the name of the FontManager font that this screen paints with.
	 */
	public final void setFont(String font) {
		this.font = font;
	}

	public void paint(Graphics graphics) {
		// Without a font name, whatever font is current stays in use.
		if (this.font != null) {
			FontManager.getInstance().setFont(FontManager.getInstance().getFont(this.font));
		}
		for (int i = 0; i < this.widgets.size(); i++) {
			Widget widget = (Widget) this.widgets.elementAt(i);
			if (widget.visible) {
				widget.paint(graphics);
			}
		}
		// Listeners run after all widgets are painted, so an update shows on the next frame.
		for (int i = 0; i < this.widgets.size(); i++) {
			Widget widget = (Widget) this.widgets.elementAt(i);
			if (widget.listener != null) {
				widget.listener.onUpdate();
			}
		}
	}

	public void keyPressed(int action) {
		if (this.selected == -1) {
			return;
		}
		Widget widget = (Widget) this.widgets.elementAt(this.selected);
		// A focused keyboard gets every key, including the move and fire actions.
		if (widget instanceof VirtualKeyboard && ((VirtualKeyboard) widget).isFocused()) {
			((VirtualKeyboard) widget).onKeyPressed(action);
			return;
		}
		switch (action) {
		// Digits 2 and 4, and up and left, move back.
		case 202:
		case 204:
		case 221:
		case 223:
			this.move(-1);
			break;
		// Digits 6 and 8, and down and right, move forward.
		case 206:
		case 208:
		case 222:
		case 224:
			this.move(1);
			break;
		// The left soft key, digit 5 and fire activate the selection.
		case -203:
		case 205:
		case 225:
			if (widget instanceof Button) {
				((Button) widget).activate();
			} else {
				((VirtualKeyboard) widget).setFocused(true);
			}
			break;
		}
	}

	/**
	 * A held key presses again.
	 */
	public void keyRepeated(int action) {
		this.keyPressed(action);
	}

	/**
	 * Widgets act on the press; a release does nothing.
	 */
	public void keyReleased(int action) {
	}

	public void pointerPressed(int x, int y) {
		// Scans from the last added, so the widget painted on top wins.
		for (int i = this.widgets.size() - 1; i >= 0; i--) {
			Widget widget = (Widget) this.widgets.elementAt(i);
			// The hit area includes x and y but stops one pixel short of x + width and y + height.
			if (widget.visible && widget.enabled && isSelectable(widget)
					&& x >= widget.x && x < widget.x + widget.width && y >= widget.y && y < widget.y + widget.height) {
				this.select(i);
				if (widget instanceof Button) {
					((Button) widget).activate();
				} else {
					((InputHandler) widget).onPointerPressed(x, y);
				}
				return;
			}
		}
	}

	/**
	 * Widgets act on the press; a drag does nothing.
	 */
	public void pointerDragged(int x, int y) {
	}

	/**
	 * Widgets act on the press; a release does nothing.
	 */
	public void pointerReleased(int x, int y) {
	}

	final void suspend() {
		this.tellListeners(true);
	}

	final void resume() {
		this.tellListeners(false);
	}

	private void tellListeners(boolean pause) {
		for (int i = 0; i < this.widgets.size(); i++) {
			FocusListener listener = ((Widget) this.widgets.elementAt(i)).listener;
			if (listener != null && pause) {
				listener.onPause();
			} else if (listener != null) {
				listener.onResume();
			}
		}
	}

	private static boolean isSelectable(Widget widget) {
		return widget instanceof VirtualKeyboard || (widget instanceof Button && ((Button) widget).selectable);
	}

	/**
	 * Selects the next selectable widget in the direction, wrapping around the list.
	 */
	private void move(int direction) {
		// Only reached with a selection, so at least one selectable widget exists and the loop
		// ends.
		int count = this.widgets.size();
		int i = this.selected;
		do {
			// Adding count keeps the index positive when moving back from 0.
			i = (i + direction + count) % count;
		} while (!isSelectable((Widget) this.widgets.elementAt(i)));
		this.select(i);
	}

	private void select(int index) {
		// The old widget loses its highlight before the index changes.
		this.highlight(false);
		this.selected = index;
		this.highlight(true);
	}

	private void highlight(boolean on) {
		if (this.selected == -1) {
			return;
		}
		Widget widget = (Widget) this.widgets.elementAt(this.selected);
		if (widget instanceof Button) {
			((Button) widget).selected = on;
		} else {
			((VirtualKeyboard) widget).setHighlighted(on);
		}
	}
}
