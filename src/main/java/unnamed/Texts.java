package unnamed;

/**
 * The name the SMS dialogs use for Strings.
 */
public class Texts extends Strings {
}
