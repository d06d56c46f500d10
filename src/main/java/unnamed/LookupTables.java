package unnamed;

/**
 * The tile maps of the two locations, each table a set of maps of 11 rows by 8 columns: cells index
 * the tile strip, 0 is empty. The primary and tertiary tables are the far layers, the secondary and
 * quaternary tables the walls in front; the grass location uses the first two, the tree location
 * the other two, which hold the same maps the other way round.
 */
public final class LookupTables {
	public static final int[][][] primaryTable = {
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

	public static final int[][][] secondaryTable = {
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

	public static final int[][][] tertiaryTable = {primaryTable[1], primaryTable[0]};

	public static final int[][][] quaternaryTable = {secondaryTable[1], secondaryTable[0]};
}
