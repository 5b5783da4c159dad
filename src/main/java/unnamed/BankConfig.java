/*
 * Plain holder of one payment's gateway answer, filled elsewhere and read by the card pickers, the
 * SMS dialogs and CardUtils.
 */
package unnamed;

import com.zenbevio.secure.model.BankCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the gateway answers for a payment: the user's bound cards, the pay type, the trade, the
 * banks it takes and the form fields each bank asks for (the SMS dialogs and card pages read it as
 * their pay info).
 */
public class BankConfig {
	/**
	 * BankPickerDialog lists these cards in this order.
	 */
	public List<BankCard> cards = new ArrayList<BankCard>();
	/**
	 * BankCardUtils.isCurrentCard compares its noAgree with the card checked, so it must have one
	 * when set.
	 */
	public BankCard currentCard;
	public String defaultCardNo = "";
	/** "1" or "4" can pay */
	public String payType = "";
	/** the trade number */
	public String payParam = "";
	public Object data;
	public String token = "";
	/** bankCode + cardType to the fields that bank asks for */
	public Map<String, String> bankFieldFlags = new HashMap<String, String>();
	/** the codes and names of the banks the trade takes */
	public List<String> bankCodes = new ArrayList<String>();
	/**
	 * BankListDialog reads these lists by the same index as bankCodes, so both must have the same
	 * length and order.
	 */
	public List<String> bankNames = new ArrayList<String>();
}
