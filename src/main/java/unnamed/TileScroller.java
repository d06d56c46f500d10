package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

/**
 * Appends tiles as the map scrolls and removes the ones that left the screen.
 * 
 */
public final class TileScroller {
	private Vector 
	tiles;
	
	/**
	 * Arrays set when calling setTileMap().
	 */
	private int[] 
	           rowY, 
	           columnX, 
	           columnGap, 
	           columnShift, 
	           tileSetOrder;

	/**
	 * Name of the common tile set image.
	 */
	private String tileSetName;

	/**
	 * The multiplier used to place the first row of tiles.
	 */
	private int tileScale;

	/**
	 * Used to manage all Sprites.
	 */
	private LayerManager layers;

	/**
	 * The tile grid to use, a 3D integer matrix.
	 */
	private int[][][] tileMap;

	/**
	 * Extra offset used when deciding to append new tiles and to remove old ones.
	 */
	private int lookahead;

	/**
	 * The column of the next tile to append.
	 */
	private int columnIndex;

	/**
	 * Whether the first tile has been appended.
	 */
	private boolean started;

	/**
	 * The current scroll position.
	 */
	private double scrollPosition;

	/**
	 * The tile size passed to each tile.
	 */
	private int tileSize;

	/**
	 * Set by setLayout(). Used for placing the first tile.
	 */
	private int screenBottom;

	public TileScroller(LayerManager layerManager, String tileSetName, int tileSize, int columnWidth) {
		if (ResourceManager.getInstance().getImage(tileSetName) == null) {
			ResourceManager.getInstance().loadImage(tileSetName);
		}

		this.tileSetName = tileSetName;
		this.layers = layerManager;
		this.tileSize = tileSize;
		this.columnIndex = 0;
		this.scrollPosition = 0;
		this.lookahead = 1;
		this.tiles = new Vector();
		this.started = false;
	}

	/**
	 * Sets where the first row of tiles is placed.
	 * @param ignored not used
	 * @param screenBottom
	 * @param tileScale
	 */
	public final void setLayout (int ignored, int screenBottom, int tileScale) {
		this.screenBottom = screenBottom;
		this.tileScale = tileScale;
	}

	/**
	 * Sets the tile map and computes the column and row positions.
	 * @param tileMap
	 * @param gap not used; all column gaps are zero
	 */
	public final void setTileMap (int[][][] tileMap, int gap) {
		this.tileMap = tileMap;
		this.tileSetOrder = new int[tileMap.length];
		this.columnShift = new int[tileMap.length];
		this.columnGap = new int[tileMap.length];
		for (int i = 0; i < tileMap.length; i ++) {
			tileSetOrder[i] = i;
			columnShift[i] = 0;
			columnGap[i] = 0;
		}

		this.columnX = new int[tileSetOrder.length];

		//Always starts from zero
		this.columnX[0] = 0;
		for (int j = 1; j < columnX.length; j++) {
			columnX[j] = 0;
		}

		//Calculate rows according to the last column
		this.computeRowY(0);
	}

	/**
	 * The row position of the columns for the tileset
	 * @param positionOffsetY
	 */
	private void computeRowY (int positionOffsetY) {
		this.rowY = new int[this.tileSetOrder.length];

		rowY[0] = positionOffsetY;
		for (int j = 1; j < rowY.length; j++) {
			// Each row sits higher than the previous by that tile map's height in tiles times
			// tileSize; for example 3 rows of 16 pixels gives rowY[1] = rowY[0] - 48.
			rowY[j] = rowY[j - 1] - this.tileMap[tileSetOrder[j]].length * tileSize - columnGap[j-1];
		}
	}

	/**
	 * Returns the current scroll position over the map
	 * @return the scroll position
	 */
	public final int getScrollPosition() {
		return (int)this.scrollPosition;
	}

	/**
	 * Appends the next tile, and the next row when the last column was reached.
	 */
	private void appendTile() {
		// The first tile always uses tile map 0 and is placed from screenBottom and tileScale
		// instead of rowY.
		if (!started) { 
			//The place where the tiles start appearing 
			Tile t = new Tile(ResourceManager.getInstance().getImage(tileSetName), this.tileMap[tileSetOrder[0]], this.tileSize, columnIndex, layers);
			//Position it
			t.setPosition(columnX[columnIndex], screenBottom - this.tileMap[0].length * this.tileScale);
			//Advance to the next row if the last column has been processed
			if (columnIndex == tileSetOrder.length - 1) {
				//Compute next y for columns
				computeRowY(rowY[columnIndex] - this.tileMap[0].length * tileSize);
				//Go back to the first column
				columnIndex = 0;
				// When the last column is reached, rowY is recomputed one block higher and the
				// next row begins at once by recursion. A single column is also the first of the
				// next row, so its next tile waits for the next call.
				if (tileSetOrder.length > 1) {
					this.appendTile();
				}
			} else {
				//Go to the next column
				columnIndex ++; 
			}
			//Add to vector - this shows all appended tiles
			tiles.addElement(t);
			//Append tile to the layer
			layers.append(t);
			started = true;

			return;
		}  

		if (started) {
			//Append remaining row of tiles
			Tile t = new Tile(ResourceManager.getInstance().getImage(tileSetName), this.tileMap[this.tileSetOrder[MathUtil.randomInt(Math.min(1, this.tileMap.length - 1), this.tileMap.length - 1)]], this.tileSize, columnIndex, layers);
			t.setPosition(this.columnX[columnIndex], this.rowY[columnIndex]);
			if (columnIndex == tileSetOrder.length - 1) {
				computeRowY(rowY[columnIndex] - this.tileMap[0].length * tileSize);
				columnIndex = 0;
				if (tileSetOrder.length > 1) {
					this.appendTile();
				}
			} else {
				columnIndex ++;
			}
			tiles.addElement(t);
			layers.append(t);
		}
	}

	/**
	 * Advances the scroll position, appends tiles when needed and removes
	 * the tiles that went below the screen.
	 */
	public final void scroll(double scroll) {
		//Starting offset
		this.scrollPosition += scroll;
		
		//Lowest Y at which tiles are kept
		int h = (int) this.scrollPosition + GameTimer.getInstance().getScreenHeight() + lookahead;

		//Check what can be appended
		if (columnIndex > 0) {
			// A tile is appended when the scroll position minus lookahead has reached the row of
			// the previous column, or of column 0 when a row has just wrapped.
			if (scrollPosition - lookahead <= rowY[columnIndex - 1]) {
				this.appendTile();	
			}
		} else {
			if (scrollPosition - lookahead <= rowY[columnIndex]) {
				this.appendTile();
			}
		}

		//Delete out of screen tiles
		for (int i = this.tiles.size() - 1; i >= 0; i--) {
			Tile t = (Tile) this.tiles.elementAt(i);
			// Tiles whose Y is past the screen height plus scroll and lookahead are dropped from
			// both the layer manager and the list.
			if (t.getY() > h) {
				this.layers.remove(t);
				tiles.removeElementAt(i);
			}
		}
	}
}
