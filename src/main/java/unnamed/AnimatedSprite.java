package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite whose frames are cut from one image of the resource manager. The MIDP sprite does the
 * frames, transforms and collisions.
 */
public class AnimatedSprite extends Sprite {

	public AnimatedSprite(String imageName, int frameWidth, int frameHeight) {
		super(squareGrid(ResourceManager.getInstance().loadImage(imageName), frameWidth, frameHeight), frameWidth, frameHeight);
	}

	/**
	 * MicroEmulator 2.0.4's pixel-level collision finds a frame by the number of frame rows where
	 * it means the number of columns, so the frames are laid out again, row by row, in a square
	 * grid where the two are equal. Frame numbers stay as they were; spare cells are transparent.
	 */
	private static Image squareGrid(Image image, int frameWidth, int frameHeight) {
		// Integer division drops a partial frame at the right or bottom edge.
		int columns = image.getWidth() / frameWidth;
		int rows = image.getHeight() / frameHeight;
		int side = 1;
		// The smallest side whose square holds every frame: 6 columns by 1 row gives 6 frames and
		// side 3, leaving 3 spare cells.
		while (side * side < columns * rows) {
			side++;
		}
		// An image already square in frames is used as it is, with no copy.
		if (columns == side && rows == side) {
			return image;
		}
		// A new int array is all zero, so the spare cells get alpha 0.
		int[] grid = new int[side * frameWidth * side * frameHeight];
		for (int frame = 0; frame < columns * rows; frame++) {
			// Frame f goes to grid row f / side, column f % side; with 6 columns and side 3, frame
			// 4 moves from column 4 to row 1, column 1.
			image.getRGB(grid, (frame / side) * frameHeight * side * frameWidth + (frame % side) * frameWidth, side * frameWidth,
					(frame % columns) * frameWidth, (frame / columns) * frameHeight, frameWidth, frameHeight);
		}
		return Image.createRGBImage(grid, side * frameWidth, side * frameHeight, true);
	}
}
