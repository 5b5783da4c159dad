package unnamed;

/**
 * The name the auth views and BankCardFragment2 use for Ids.
 */
public class ResIds extends Ids {
}
