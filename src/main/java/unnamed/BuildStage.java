/*
 * Enumerates the build stages; AppConfig fixes the current one as PRODUCTION.
 */
package unnamed;

public enum BuildStage {
    TEST, SIT, PRE, PRODUCTION;
}
