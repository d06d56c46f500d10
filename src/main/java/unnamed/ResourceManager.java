package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads each image once and keeps it by its path. It counts the images loaded against the number
 * the game has to load, for the loading bar.
 */
public final class ResourceManager {
	private static ResourceManager instance;
	private final Hashtable images = new Hashtable();
	private int totalCount, loadedCount;

	public static ResourceManager getInstance() {
		if (instance == null) {
			instance = new ResourceManager();
		}
		return instance;
	}

	public final Image getImage(String name) {
		return (Image) this.images.get(name);
	}

	/**
	 * Returns the image, loading it first when it is not loaded yet; null when it cannot be read.
	 */
	public final Image loadImage(String name) {
		Image image = this.getImage(name);
		// A path is read only once. Later calls return the kept image and do not count it again.
		if (image == null) {
			try {
				image = Image.createImage(name);
				this.images.put(name, image);
				// This counts only after a successful load. A path that fails is not kept, is
				// tried again on the next call, and never reaches totalCount.
				this.loadedCount++;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return image;
	}

	/**
	 * The game sets totalCount; loads never change it.
	 */
	public final void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public final int getTotalCount() {
		return this.totalCount;
	}

	public final int getLoadedCount() {
		return this.loadedCount;
	}
}
