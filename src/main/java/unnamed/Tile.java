package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * A tiled layer built from one tile map: rows of cells that index the tile strip, 0 for empty.
 */
public final class Tile extends TiledLayer {

	public Tile(Image tiles, int[][] map, int tileSize, int column, LayerManager layers) {
		// Columns come from the first row and rows from the map's length, so all rows must match
		// the first row's length.
		super(map[0].length, map.length, tiles, tileSize, tileSize);
		for (int row = 0; row < map.length; row++) {
			for (int col = 0; col < map[row].length; col++) {
				// setCell takes the column before the row, the reverse of the map's index order.
				// Cell values must lie within the strip's tile count.
				this.setCell(col, row, map[row][col]);
			}
		}
	}
}
