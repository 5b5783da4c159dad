/*
 * Serves every request path through one handler: handle reads the whole body as UTF-8 JSON, and
 * answer picks the step by transcode while holding the object's lock; a body that fails to parse
 * gets ret_code 9999, sent with HTTP 200 like every other reply. Trades are keyed by oid_partner
 * plus no_order, so pay_init or sign_init, the only steps whose partner_sign is checked, must come
 * first for an order; any later transcode on an unknown order gets 600301. The SMS code is stored
 * per trade_no, and each send replaces the previous one. Replacing a sign code that is already set
 * needs, on the same trade, id_check, then sms_send, then the right code on another sms_ step, and
 * finally signcode_save carrying the ID tail again. Tests set state directly through addMerchant,
 * bindCard, setIdNo and approve, and read the issued codes from outbox.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN, not the real payment gateway (a billing service, which is not rebuilt): a plain HTTP
 * server on 127.0.0.1 at a free port that answers the SDK's JSON requests (GatewayTask) from a
 * small store of its own: merchants and their keys, bound cards per user, the card-BIN table in
 * stubs/data/card_bin.txt, trades, and the SMS codes it issues into an outbox (as if sent to the
 * phone). A payment is answered unpaid unless a test's own call switches approval on (approve); a
 * paid trade is not paid again. A bound card whose bank asks for more fields is first answered
 * add_pay_para, and the add_pay step sends its code. A card typed on the new-card page pays by its
 * BIN row: the first request sends the code; where its bank asks for more fields, the right code
 * is answered with a second one.
 */
public class PayGateway implements HttpHandler {
	/** signed fields of an order, sorted */
	static final String[] SIGNED = { "busi_partner", "dt_order", "money_order", "no_order", "oid_partner", "user_id" };

	private final HttpServer server;
	private final Map<String, String[]> merchants = new HashMap<String, String[]>();
	private final Map<String, List<JSONObject>> cards = new HashMap<String, List<JSONObject>>();
	private final Map<String, String> defaultCards = new HashMap<String, String>();
	private final Map<String, JSONObject> trades = new HashMap<String, JSONObject>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final List<String[]> bins = new ArrayList<String[]>();
	/** the SMS sent: phone, text */
	public final List<String[]> outbox = new ArrayList<String[]>();
	private final Random random = new Random();
	private boolean approving;

	public PayGateway(String binFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(binFile), StandardCharsets.UTF_8)) {
			if (!line.startsWith("#") && line.trim().length() > 0) {
				bins.add(line.trim().split(","));
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** The address to give GatewayTask.gateway: the path keeps the "%s" test-mode mark. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/%sapi";
	}

	public void stop() {
		server.stop(0);
	}

	/** A merchant and its signing key; payType "1" or "4" lets bound cards pay. */
	public synchronized void addMerchant(String oidPartner, String key, String payType) {
		merchants.put(oidPartner, new String[] { key, payType });
	}

	/** Binds a card to a user, as the user's default card if preferred. */
	public synchronized void bindCard(String userId, String noAgree, String cardNo, String phone, String status, boolean preferred) {
		String[] bin = bin(cardNo);
		JSONObject card = new JSONObject();
		try {
			card.put("no_agree", noAgree).put("card_id", Long.toHexString(random.nextLong())).put("card_no", cardNo).put("bind_mob", phone).put("status", status)
					.put("bank_code", bin[1]).put("bank_name", bin[2]).put("card_type", bin[3]);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		if (!cards.containsKey(userId)) {
			cards.put(userId, new ArrayList<JSONObject>());
		}
		if (preferred) {
			defaultCards.put(userId, noAgree);
		}
		cards.get(userId).add(card);
	}

	/** A test's own switch: from now on payments are approved. */
	public synchronized void approve(boolean approving) {
		this.approving = approving;
	}

	/** The merchant's sign of an order: MD5 of its signed fields as k=v&...&key=KEY. */
	public static String sign(JSONObject order, String key) {
		return sign(order, key, SIGNED);
	}

	/** MD5 of those fields of the JSON (those it has) as k=v&...&key=KEY. */
	static String sign(JSONObject order, String key, String... names) {
		StringBuilder text = new StringBuilder();
		for (String name : names) {
			if (order.optString(name).length() > 0) {
				text.append(name).append('=').append(order.optString(name)).append('&');
			}
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.append("key=").append(key).toString().getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		JSONObject reply;
		try {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			reply = answer(new JSONObject(body.toString("UTF-8")));
		} catch (JSONException e) {
			reply = error("9999", "请求格式错误");
		}
		byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	synchronized JSONObject answer(JSONObject request) throws JSONException {
		String code = request.optString("transcode");
		String[] merchant = merchants.get(request.optString("oid_partner"));
		if (merchant == null) {
			return error("600101", "商户不存在");
		}
		String tradeKey = request.optString("oid_partner") + "/" + request.optString("no_order");
		if (code.equals("pay_init") || code.equals("sign_init")) {
			if (!sign(request, merchant[0]).equals(request.optString("partner_sign"))) {
				return error("600103", "商户请求签名错误");
			}
			JSONObject trade = trades.get(tradeKey);
			if (trade == null || !trade.getBoolean("paid")) {
				trade = new JSONObject().put("trade_no", "T" + (100000 + random.nextInt(900000)))
						.put("user_id", request.optString("user_id")).put("money_order", request.optString("money_order")).put("paid", false);
				trades.put(tradeKey, trade);
			}
			if (code.equals("sign_init")) {
				// without a card number the user types one (its bank comes from card_bin)
				String[] bin = bin(request.optString("card_no"));
				if (bin == null && request.optString("card_no").length() > 0) {
					return error("600201", "银行卡号无效");
				}
				JSONObject reply = ok("").put("help_contact", HELP_CONTACT);
				return bin == null ? reply : bank(reply, bin);
			}
			Map<String, String> names = new TreeMap<String, String>();
			for (String[] row : bins) {
				names.put(row[1], row[2]);
			}
			JSONArray banks = new JSONArray();
			for (Map.Entry<String, String> bank : names.entrySet()) {
				banks.put(new JSONObject().put("bank_code", bank.getKey()).put("bank_name", bank.getValue()));
			}
			JSONArray list = new JSONArray();
			List<JSONObject> user = cards.get(request.optString("user_id"));
			for (int i = 0; user != null && i < user.size(); i++) {
				list.put(user.get(i));
			}
			return ok("").put("pay_type", merchant[1]).put("trade_no", trade.getString("trade_no")).put("cards", list)
					.put("default_agree", defaultCards.containsKey(request.optString("user_id")) ? defaultCards.get(request.optString("user_id")) : "")
					.put("token", Long.toHexString(random.nextLong())).put("banks", banks);
		}
		JSONObject trade = trades.get(tradeKey);
		if (trade == null) {
			return error("600301", "交易不存在");
		}
		if (code.equals("card_bin")) {
			String[] bin = bin(request.optString("card_no"));
			JSONObject reply = ok("").put("card_no", request.optString("card_no"));
			return bin == null ? reply : bank(reply, bin).put("card_length", bin[4]);
		}
		if (code.equals("pay")) {
			return pay(request, trade);
		}
		if (code.equals("add_pay")) {
			return addPay(request, trade);
		}
		if (code.equals("card_unbind")) {
			return unbind(request, trade);
		}
		if (code.equals("card_sign")) {
			return signCard(request, trade);
		}
		if (code.startsWith("signcode_") || code.equals("id_check") || code.startsWith("sms_")) {
			return signCode(code, request, trade);
		}
		return error("600001", "不支持的交易 " + code);
	}

	private JSONObject pay(JSONObject request, JSONObject trade) throws JSONException {
		if (trade.getBoolean("paid")) {
			return error("900002", "交易已支付");
		}
		String phone = request.optString("bind_mob");
		String flags = "";
		boolean bound = false;
		List<JSONObject> user = cards.get(trade.getString("user_id"));
		for (int i = 0; user != null && i < user.size(); i++) {
			if (user.get(i).getString("no_agree").equals(request.optString("no_agree"))) {
				phone = user.get(i).getString("bind_mob");
				flags = bin(user.get(i).getString("card_no"))[5];
				bound = true;
			}
		}
		// a card the user typed (no bound card named): its bank from its BIN row
		if (!bound) {
			String[] bin = bin(request.optString("card_no"));
			if (bin == null) {
				return error("600201", "银行卡号无效");
			}
			flags = bin[5];
		}
		if (phone.length() == 0) {
			return error("700101", "请输入预留手机号");
		}
		// a bound card whose bank asks for more fields (its BIN row's flags) takes the add_pay step first
		if (bound && flags.indexOf('1', 1) > 0 && !trade.optBoolean("added")) {
			return ok("").put("add_pay_para", flags);
		}
		String tradeNo = trade.getString("trade_no");
		if (request.optString("verify_code").length() == 0) {
			// a typed card's answer names the help to show: bank, ID number (if asked), CVV2 (if asked), limits
			return bound ? sendCode(trade, phone) : sendCode(trade, phone).put("binary_help", "1" + flags.charAt(1) + "0" + flags.charAt(5) + "1");
		}
		if (!request.optString("verify_code").equals(codes.get(tradeNo))) {
			return error("700301", "短信验证码错误");
		}
		// a typed card whose bank asks for more fields: the right code checks the card, a second one pays
		if (!bound && flags.indexOf('1', 1) > 0 && !trade.optBoolean("added")) {
			trade.put("added", true);
			return sendCode(trade, phone);
		}
		if (!approving) {
			return error("900001", "交易未支付").put("result_pay", "WAITING");
		}
		trade.put("paid", true);
		return ok("交易成功").put("result_pay", "SUCCESS").put("oid_partner", request.optString("oid_partner"))
				.put("no_order", request.optString("no_order")).put("money_order", trade.getString("money_order"));
	}

	/** The quick-pay second step: the order's trade, a new code to the phone of the user's card that no_agree names. */
	private JSONObject addPay(JSONObject request, JSONObject trade) throws JSONException {
		List<JSONObject> user = cards.get(trade.getString("user_id"));
		for (int i = 0; user != null && i < user.size(); i++) {
			if (user.get(i).getString("no_agree").equals(request.optString("no_agree"))) {
				trade.put("added", true);
				return sendCode(trade, user.get(i).getString("bind_mob"));
			}
		}
		return error("700201", "签约协议不存在");
	}

	/** Issues the trade's SMS code into the outbox. */
	private JSONObject sendCode(JSONObject trade, String phone) throws JSONException {
		String sms = String.format("%06d", random.nextInt(1000000));
		codes.put(trade.getString("trade_no"), sms);
		outbox.add(new String[] { phone, "您的支付验证码为" + sms + "，金额" + trade.getString("money_order") + "元。" });
		return ok("短信已发送").put("need_sms", "1");
	}

	/** Removes the card that no_agree names from the trade's user's bound cards (and as the default card). */
	private JSONObject unbind(JSONObject request, JSONObject trade) throws JSONException {
		String userId = trade.getString("user_id"), noAgree = request.optString("no_agree");
		List<JSONObject> user = cards.get(userId);
		for (int i = 0; user != null && i < user.size(); i++) {
			if (user.get(i).getString("no_agree").equals(noAgree)) {
				user.remove(i);
				if (noAgree.equals(defaultCards.get(userId))) {
					defaultCards.remove(userId);
				}
				return ok("解除绑定成功");
			}
		}
		return error("700201", "签约协议不存在");
	}

	/** The BIN row whose first digits start the card number. */
	private String[] bin(String cardNo) {
		for (String[] row : bins) {
			if (cardNo.startsWith(row[0])) {
				return row;
			}
		}
		return null;
	}

	private static JSONObject ok(String message) throws JSONException {
		return new JSONObject().put("ret_code", "0000").put("ret_msg", message);
	}

	private static JSONObject error(String code, String message) {
		try {
			return new JSONObject().put("ret_code", code).put("ret_msg", message);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** the users' ID numbers, as known from their sign-up */
	private final Map<String, String> idNos = new HashMap<String, String>();
	/** the users' sign codes: the lock pattern's key */
	private final Map<String, String> signCodes = new HashMap<String, String>();

	public synchronized void setIdNo(String userId, String idNo) {
		idNos.put(userId, idNo);
	}

	/** Whether tail is the last four characters of the user's ID number (x for X). */
	private boolean idTail(String userId, String tail) {
		String idNo = idNos.get(userId);
		return tail.length() == 4 && idNo != null && idNo.toLowerCase().endsWith(tail.toLowerCase());
	}

	/**
	 * The trade user's sign code: its check and its saving; a code already set is replaced only
	 * after the reset's checks on this trade, the ID number's tail and then the SMS code sent to
	 * the phone of the user's card (the one with that phone and those last four digits).
	 */
	private JSONObject signCode(String code, JSONObject request, JSONObject trade) throws JSONException {
		String user = trade.getString("user_id");
		if (code.equals("signcode_verify")) {
			String key = signCodes.get(user);
			return key == null ? error("700401", "未设置签约码") : key.equals(request.optString("sign_code")) ? ok("") : error("700402", "签约码错误");
		}
		if (code.equals("signcode_save")) {
			if (signCodes.containsKey(user) && !(trade.optBoolean("found") && idTail(user, request.optString("id_no")))) {
				return error("700403", "签约码已设置，请先找回");
			}
			signCodes.put(user, request.optString("sign_code"));
			return ok("签约码已设置");
		}
		if (code.equals("id_check")) {
			if (!idTail(user, request.optString("id_tail"))) {
				return error("700501", "证件号码后四位错误");
			}
			trade.put("id_checked", true);
			return ok("");
		}
		JSONObject card = null;
		List<JSONObject> list = cards.get(user);
		for (int i = 0; list != null && i < list.size(); i++) {
			if (list.get(i).getString("bind_mob").equals(request.optString("bind_mob"))
					&& list.get(i).getString("card_no").endsWith(request.optString("card_tail"))) {
				card = list.get(i);
			}
		}
		if (card == null) {
			return error("700201", "签约协议不存在");
		}
		if (!trade.optBoolean("id_checked")) {
			return error("700502", "请先验证证件号码");
		}
		if (code.equals("sms_send")) {
			return sendCode(trade, card.getString("bind_mob"));
		}
		if (!request.optString("verify_code").equals(codes.get(trade.getString("trade_no")))) {
			return error("700301", "短信验证码错误");
		}
		trade.put("found", true);
		return ok("");
	}

	/** the customer service the help texts name */
	static final String HELP_CONTACT = "客服 400-000-0000";

	/** The bank of a BIN row: code, name, card type, field flags and the ID types it takes (code:name;...). */
	private static JSONObject bank(JSONObject reply, String[] bin) throws JSONException {
		JSONObject idTypes = new JSONObject();
		for (String type : bin.length > 6 ? bin[6].split(";") : new String[0]) {
			idTypes.put(type.split(":")[0], type.split(":")[1]);
		}
		return reply.put("bank_code", bin[1]).put("bank_name", bin[2]).put("card_type", bin[3]).put("field_flags", bin[5]).put("id_types", idTypes);
	}

	/**
	 * A sign-up of the card (the order's, or the one the request names) to the trade's user, with
	 * the user's ID number where the gateway knows it: without a code it sends one to the phone;
	 * with the right code the card becomes a bound card of the user, and the reply carries its
	 * agreement number, the merchant's sign back and the gateway's result_sign (the merchant's sign
	 * of no_agree, oid_partner and user_id).
	 */
	private JSONObject signCard(JSONObject request, JSONObject trade) throws JSONException {
		String cardNo = request.optString("card_no"), phone = request.optString("bind_mob");
		if (bin(cardNo) == null) {
			return error("600201", "银行卡号无效");
		}
		if (phone.length() == 0) {
			return error("700101", "请输入预留手机号");
		}
		// an ID number other than the one the user is known by: the name and ID fields' help
		String idNo = idNos.get(trade.getString("user_id"));
		if (idNo != null && !idNo.equalsIgnoreCase(request.optString("id_no"))) {
			return error("700601", "持卡人身份信息不符").put("binary_help", "01010");
		}
		if (request.optString("verify_code").length() == 0) {
			return sendCode(trade, phone);
		}
		if (!request.optString("verify_code").equals(codes.get(trade.getString("trade_no")))) {
			return error("700301", "短信验证码错误");
		}
		codes.remove(trade.getString("trade_no"));
		String noAgree = "2024" + (100000 + random.nextInt(900000));
		bindCard(trade.getString("user_id"), noAgree, cardNo, phone, "0", false);
		JSONObject reply = ok("签约成功").put("no_agree", noAgree).put("oid_partner", request.optString("oid_partner"))
				.put("user_id", trade.getString("user_id")).put("partner_sign_type", request.optString("partner_sign_type"))
				.put("partner_sign", request.optString("partner_sign"));
		return reply.put("result_sign", sign(reply, merchants.get(request.optString("oid_partner"))[0], "no_agree", "oid_partner", "user_id"));
	}
}
