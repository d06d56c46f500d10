package unnamed;

/**
 * The tile maps of the two locations, each table a set of maps of 11 rows by 8 columns: cells index
 * the tile strip, 0 is empty. The far maps are the far layers, the near maps the walls in front;
 * the tree location's maps are the grass location's the other way round.
 */
public final class LookupTables {
	/**
	 * Each map is 11 rows by 8 columns. Tile takes its column count from the first row and its row
	 * count from the number of rows, so every row must be 8 long.
	 */
	public static final int[][][] grassFarMaps = {
		{
			{0, 1, 0, 1, 0, 1, 0, 1},
			{1, 0, 1, 0, 1, 0, 1, 0},
			{0, 1, 0, 1, 0, 1, 0, 1},
			{1, 0, 1, 0, 1, 0, 1, 0},
			{0, 1, 0, 1, 0, 1, 0, 1},
			{1, 0, 1, 0, 1, 0, 1, 0},
			{0, 1, 0, 1, 0, 1, 0, 1},
			{1, 0, 1, 0, 1, 0, 1, 0},
			{0, 1, 0, 1, 0, 1, 0, 1},
			{1, 0, 1, 0, 1, 0, 1, 0},
			{0, 1, 0, 1, 0, 1, 0, 1}
		},
		{
			{1, 1, 0, 0, 1, 1, 0, 0},
			{1, 1, 0, 0, 1, 1, 0, 0},
			{0, 0, 1, 1, 0, 0, 1, 1},
			{0, 0, 1, 1, 0, 0, 1, 1},
			{1, 1, 0, 0, 1, 1, 0, 0},
			{1, 1, 0, 0, 1, 1, 0, 0},
			{0, 0, 1, 1, 0, 0, 1, 1},
			{0, 0, 1, 1, 0, 0, 1, 1},
			{1, 1, 0, 0, 1, 1, 0, 0},
			{1, 1, 0, 0, 1, 1, 0, 0},
			{0, 0, 1, 1, 0, 0, 1, 1}
		}
	};

	/**
	 * Walls stand only in the outer columns 0 and 7. The all-zero rows leave gaps in both walls.
	 */
	public static final int[][][] grassNearMaps = {
		{
			{1, 0, 0, 0, 0, 0, 0, 1},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{1, 0, 0, 0, 0, 0, 0, 1}
		},
		{
			{0, 0, 0, 0, 0, 0, 0, 0},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{1, 0, 0, 0, 0, 0, 0, 1},
			{1, 0, 0, 0, 0, 0, 0, 1}
		}
	};

	/**
	 * These reuse the grass maps' own row arrays rather than copies, so a cell written in one
	 * table changes the other.
	 */
	public static final int[][][] treeFarMaps = {grassFarMaps[1], grassFarMaps[0]};

	public static final int[][][] treeNearMaps = {grassNearMaps[1], grassNearMaps[0]};
}
