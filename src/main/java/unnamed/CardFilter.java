package unnamed;

/**
 * The name the card dialogs use for BankCardUtils.
 */
public class CardFilter extends BankCardUtils {
}
