/*
 * Drives a focused keyboard, placed at (10, 10) and 160 wide, with key codes and pointer presses.
 * It reads the selection and the key offsets by reflection to check typing, deletion, wrapping and
 * ending the entry.
 */
package Escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

import unnamed.VirtualKeyboard;

/**
 * The activation screen's keyboard: 39 keys, A to Z, 1 to 0, space, "c" and "OK", row by row.
 */
public class VirtualKeyboardTest {
    /**
     * Device key codes that onKeyPressed reacts to.
     */
    private static final int FIRE = 225, LEFT = 223, RIGHT = 224, UP = 221, DOWN = 222;

    private VirtualKeyboard keyboard;

    @Before
    public void layOut() {
        Host.start();
        keyboard = new VirtualKeyboard("code");
        keyboard.setPosition(10, 10);
        keyboard.setSize(160, 0);
        keyboard.setFocused(true);
    }

    private void keys(int... keys) {
        for (int i = 0; i < keys.length; i++) {
            keyboard.onKeyPressed(keys[i]);
        }
    }

    private int selected() throws Exception {
        return (Integer) Host.field(keyboard, "selected");
    }

    @Test
    public void typingStopsAtTheMaximumLengthAndCDeletes() {
        // Ten fire presses on A, the starting selection, give only eight letters, so the rest are
        // dropped.
        keys(FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE, FIRE);
        assertEquals("AAAAAAAA", keyboard.getText());
        // Left from A wraps to OK at 38, and a second left reaches c at 37.
        keys(LEFT, LEFT, FIRE);
        assertEquals("c is the key before OK", "AAAAAAA", keyboard.getText());
        keys(RIGHT, FIRE);
        assertFalse(keyboard.isFocused());
        assertEquals("AAAAAAA", keyboard.getText());
    }

    @Test
    public void movesWrapAroundTheRowsAndTheEnds() throws Exception {
        int columns = (Integer) Host.field(keyboard, "columns");
        // Index where the short last row begins: with 8 columns, 39 % 8 is 7, so 39 - 7 = 32.
        int lastRow = 39 - 39 % columns;
        keys(LEFT);
        assertEquals(38, selected());
        keys(RIGHT);
        assertEquals(0, selected());
        keys(UP);
        assertEquals("up from the first row goes to the last", lastRow, selected());
        keys(DOWN);
        assertEquals("down from the last row goes to the first", 0, selected());
        for (int i = 1; i < columns; i++) {
            keys(RIGHT);
        }
        keys(UP);
        // After columns - 1 right presses the selection is in the last column, 7 with 8 columns.
        // The last row has no key 39 there, so up lands on 31.
        assertEquals("a column the short last row lacks goes to the row above", lastRow - 1, selected());
    }

    @Test
    public void aPressOnAKeyTypesItAndOneOnOkEndsTheEntry() throws Exception {
        int[] keyX = (int[]) Host.field(keyboard, "keyX");
        int[] keyY = (int[]) Host.field(keyboard, "keyY");
        // Presses 2 pixels inside key 1 (B) and key 27 (2). The key offsets are shifted by the
        // keyboard's position of 10.
        keyboard.onPointerPressed(10 + keyX[1] + 2, 10 + keyY[1] + 2);
        keyboard.onPointerPressed(10 + keyX[27] + 2, 10 + keyY[27] + 2);
        assertEquals("B2", keyboard.getText());
        keyboard.onPointerPressed(10 + keyX[37] + 2, 10 + keyY[37] + 2);
        assertEquals("B", keyboard.getText());
        keyboard.onPointerPressed(10 + keyX[38] + 2, 10 + keyY[38] + 2);
        assertFalse(keyboard.isFocused());
    }
}
