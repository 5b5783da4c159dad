/*
 * Four callbacks: drawing starts, each cell joins, the drawing is cleared, or the pattern is
 * complete; the lists are raw Lists.
 */
package unnamed;

import java.util.List;

/**
 * What LockPatternView tells its page while a pattern is drawn; the cells are numbered 0-8, row
 * by row.
 */
public interface PatternListener {
	void onPatternStart();

	void onPatternCleared();

	void onPatternCellAdded(List pattern);

	/** The finger was lifted: the pattern drawn. */
	void onPatternDetected(List pattern);
}
