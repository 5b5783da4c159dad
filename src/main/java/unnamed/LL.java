package unnamed;

/**
 * The name BankCardFragment2 uses for Strings.
 */
public class LL extends Strings {
}
