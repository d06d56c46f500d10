package unnamed;

import java.util.Enumeration;

import javax.microedition.lcdui.Image;

/**
 * A level's score, shown by the "labelOutputScore" labels of the screens.
 */
public final class Level {
	private int score;

	/**
	 * Makes a sprite of an image that holds the frames side by side.
	 */
	public static AnimatedSprite createSprite(String imageName, int frames) {
		Image image = ResourceManager.getInstance().loadImage(imageName);
		// The remainder is dropped: a 100 pixel image with 3 frames gives 33 pixel frames.
		return new AnimatedSprite(imageName, image.getWidth() / frames, image.getHeight());
	}

	public final void setScore(int score) {
		this.score = score;
	}

	/**
	 * Shows the score on every screen that has a "labelOutputScore" label.
	 */
	public final void refresh() {
		Enumeration screens = ScreenManager.getInstance().screens.elements();
		while (screens.hasMoreElements()) {
			// Every screen must be a ComponentScreen, and a widget by this name must be a Label.
			Label label = (Label) ((ComponentScreen) screens.nextElement()).getComponent("labelOutputScore");
			if (label != null) {
				// The score is shown as a plain decimal number.
				label.setText(String.valueOf(this.score));
			}
		}
	}
}
