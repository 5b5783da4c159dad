/*
 * Turns a merchant's order JSON into a serializable payment order. The constructor reads each
 * known key with optString, so a missing key gives an empty string or the stated default rather
 * than an exception. It then builds partnerParams, a copy of the whole JSON with the signature
 * fields renamed and the test flag removed, for passing on to the partner side. The timestamp
 * comes from the caller and is compared elsewhere against SystemClock.elapsedRealtime.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 买方的支付参数。
 */
public class PayOrder implements Serializable {

	/**
	 * amount is money_order as a number (the SMS dialogs show it); fee is not read from the order JSON.
	 */
	public double amount;
	public double fee;
	/* 订单签名串 */
	public String sign;
	/**
	 * Read from sign_type, empty if absent; rewriteParams moves the same value to
	 * partner_sign_type.
	 */
	public String signType;
	/* 商户编号 */
	public String oidPartner;
	/* 业务编号 */
	public String busiPartner;
	/* 商户订单号 */
	public String noOrder;
	/* 商户订单时间 */
	public String dtOrder;
	/* 订单金额 */
	public String moneyOrder;
	/* 服务器异步通知页面路径 */
	public String notifyUrl;
	/* 商品名称 */
	public String nameGoods;
	/* 订单描述 */
	public String infoOrder;
	/* 用户在商户网站的唯一ID */
	public String oidUserno;
	/* 订单有效期 */
	public String validOrder;
	/**
	 * Read from col_userno; empty string when the key is missing.
	 */
	public String colUserno;
	/* 风险控制参数 */
	public String riskItem;
	/* 签约协议号 */
	public String noAgree;
	/* 证件类型 */
	public String idType;
	/* 证件号码 */
	public String idNo;
	/* 银行卡卡号 */
	public String cardNo;
	/* 用户编号 */
	public String userId;
	/* 持卡人姓名 */
	public String acctName;
	/* 标记改签约信息 */
	public String flagModify;
	/* 支付产品类型 */
	public String payProduct ="0";

	/**
	 * Read from platform; empty string when absent.
	 */
	public String platform;
	/**
	 * sign_mode 为 "1" 时为 true
	 */
	public boolean signMode;
	/**
	 * Null until rewriteParams succeeds; afterwards holds the renamed copy of the order JSON.
	 */
	public JSONObject partnerParams = null;
	/* 订单生成时间 */
	public long timestamp;
	/* 是否为测试模式 */
	public boolean testMode;
	/**
	 * Not set by the constructor, so it stays empty unless assigned later.
	 */
	public String extra = "";
	/* 绑卡方式: "1" 激活信用卡, "2" 更新银行卡, "3" 绑定信用卡 */
	public String bindMode;
	/* 支持的卡类型: "0" 储蓄卡, "1" 信用卡, 其他 两者 */
	public String supportCardType;

	/**
	 * Never throws for a missing key: every read has a fallback, so a key absent from the JSON
	 * leaves that field at its fallback value.
	 */
	public PayOrder(JSONObject jsonObject, long timestamp) {
		signType = jsonObject.optString("sign_type", "");
		sign = jsonObject.optString("sign", "");
		oidPartner = jsonObject.optString("oid_partner", "");
		busiPartner = jsonObject.optString("busi_partner", "");
		noOrder = jsonObject.optString("no_order", "");
		dtOrder = jsonObject.optString("dt_order", "");
		moneyOrder = jsonObject.optString("money_order", "");
		// money_order is read twice, once as text and once as a number; "12.50" gives moneyOrder
		// "12.50" and amount 12.5, while a missing or non-numeric value gives amount 0.
		amount = jsonObject.optDouble("money_order", 0);
		notifyUrl = jsonObject.optString("notify_url", "");
		nameGoods = jsonObject.optString("name_goods", "");
		infoOrder = jsonObject.optString("info_order", "");
		oidUserno = jsonObject.optString("oid_userno", "");
		validOrder = jsonObject.optString("valid_order", "");
		colUserno = jsonObject.optString("col_userno", "");
		riskItem = jsonObject.optString("risk_item", "");
		oidUserno = jsonObject.optString("oid_userno", "");
		noAgree = jsonObject.optString("no_agree", "");
		// Defaults to "0" instead of empty when id_type is missing.
		idType = jsonObject.optString("id_type", "0");
		idNo = jsonObject.optString("id_no", "");
		cardNo = jsonObject.optString("card_no", "");
		userId = jsonObject.optString("user_id", "");
		acctName = jsonObject.optString("acct_name", "");
		flagModify = jsonObject.optString("flag_modify", "");
		// Only the text "1" counts, and a JSON number 1 also reads as "1"; "true" or "yes" leave
		// testMode false.
		testMode = "1".equals(jsonObject.optString("test_mode", ""));
		signMode = "1".equals(jsonObject.optString("sign_mode", ""));
		payProduct = jsonObject.optString("pay_product", "0");
		platform = jsonObject.optString("platform", "");
		// As written, a pay_product of "1" ends up as "0"; any other value is kept.
		if ("0".equals("0") && payProduct.equals("1")) {
			payProduct = "0";
		}
		if ("0".equals("1")) {
			payProduct = "1";
		}
		bindMode = jsonObject.optString("bind_mode", "");
		supportCardType = jsonObject.optString("support_card_type", "");
		// Must be on the SystemClock.elapsedRealtime scale, since the pay stub subtracts it from
		// that clock to detect busy and timed-out orders.
		this.timestamp = timestamp;
		rewriteParams(jsonObject);
	}

	/**
	 * Builds partnerParams from the order JSON: sign becomes partner_sign, sign_type becomes
	 * partner_sign_type, and test_mode is dropped. If building the copy throws, the stack trace is
	 * printed and partnerParams stays null.
	 */
	private void rewriteParams(JSONObject jsonObject) {
		try {
			// Copies through the string form so the edits below leave the caller's JSONObject
			// unchanged.
			partnerParams = new JSONObject(jsonObject.toString());
			// optString gives an empty string for a missing sign, so partner_sign is always
			// present once this line runs.
			partnerParams.put("partner_sign", partnerParams.optString("sign"));
			partnerParams.remove("sign");
			partnerParams.put("partner_sign_type",partnerParams.optString("sign_type"));
			partnerParams.remove("sign_type");
			partnerParams.remove("test_mode");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
