package unnamed;

import com.zenbevio.secure.model.BankCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the gateway answers for a payment: the user's bound cards, the pay type, the trade and the
 * form fields each bank asks for.
 */
public class BankConfig {
	public List<BankCard> cards = new ArrayList<BankCard>();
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
}
