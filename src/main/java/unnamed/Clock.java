package unnamed;

/**
 * The clock of a run. The game makes one for each run and reads nothing from it yet.
 */
public final class Clock {
}
