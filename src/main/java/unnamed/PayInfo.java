/*
 * A mutable holder with public fields; the strings start empty and the map starts empty rather
 * than null.
 */
package unnamed;

import java.util.HashMap;

/**
 * What the gateway answers for a sign-up: the card the order names, its bank and the fields to ask for.
 */
public class PayInfo {
	/**
	 * The only field without a default; it stays null until set.
	 */
	public Object data;
	/** the ID types the bank takes: code to name */
	public HashMap<String, String> bankMap = new HashMap<String, String>();
	public String cardType = "";
	public String fieldFlags = "";
	public String bankName = "";
	public String bankCode = "";
	public String helpContact = "";
}
