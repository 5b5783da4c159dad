/*
 * A single method with no arguments or result; what it reloads is up to the implementer.
 */
package unnamed;

/**
 * What RefreshRunnable refreshes when it runs.
 */
interface RefreshHost {

    void refresh();
}
