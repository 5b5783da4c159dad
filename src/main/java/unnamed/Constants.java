package unnamed;

/**
 * The name the auth views use for Strings.
 */
public class Constants extends Strings {
}
