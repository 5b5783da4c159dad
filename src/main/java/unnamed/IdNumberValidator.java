package unnamed;

/**
 * The name the sign pages use for CardValidator.
 */
public class IdNumberValidator extends CardValidator {
}
