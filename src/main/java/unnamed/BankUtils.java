package unnamed;

/**
 * The name the card pages use for CardValidator's name and ID checks.
 */
public class BankUtils extends CardValidator {
}
