/*
 * An AsyncTask base for one gateway call. onPreExecute shows an optional loading dialog.
 * doInBackground builds and POSTs the JSON and parses the reply, giving null on any failure.
 * onPostExecute closes the dialog, turns null into a fixed error reply and splits on ret_code.
 * Subclasses supply field names or override putFields, onSuccess and onError.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one gateway request under every task base: shows the loading dialog with the task's
 * progress text, POSTs the transaction code, the order's partner parameters and the task's fields
 * as JSON, and calls onSuccess or onError from the reply's ret_code ("0000" is success) and ret_msg.
 */
public abstract class GatewayTask extends BaseAsyncTask<String, Void, JSONObject> {

	/** The gateway address; "%s" takes "test." when the order's test_mode is "1". */
	public static String gateway = "https://%sgateway.example/mpay/api";

	protected Context context;
	private final String transCode;
	private final PayOrder order;
	private final String progressText;
	private final String[] fields;
	/**
	 * Kept so onPostExecute can close it; it stays null when there is no progress text.
	 */
	Dialog loading;

	/** progressText null: no loading dialog; fields: the request's names of the execute arguments, in order */
	GatewayTask(Context context, String transCode, PayOrder order, String progressText, String... fields) {
		this.context = context;
		this.transCode = transCode;
		this.order = order;
		this.progressText = progressText;
		this.fields = fields;
	}

	/** Puts the task's own fields, from the execute arguments, into the request: by default argument i under fields[i]. */
	void putFields(JSONObject request, String[] params) throws JSONException {
		// params must have at least fields.length entries; extra ones are ignored.
		for (int i = 0; i < fields.length; i++) {
			request.put(fields[i], params[i]);
		}
	}

	static String address(PayOrder order) {
		// A testMode order gets "test." inserted; a null order gets the plain address.
		return String.format(gateway, order != null && order.testMode ? "test." : "");
	}

	@Override
	protected void onPreExecute() {
		if (progressText != null) {
			loading = DialogUtil.showLoadingDialog(context, progressText);
		}
	}

	@Override
	protected JSONObject doInBackground(String[] params) {
		try {
			// Reparsing makes a new object, so the puts below leave the order's params unchanged.
			// transcode and the task fields are put after the partner params and overwrite keys of
			// the same name.
			JSONObject request = order != null && order.partnerParams != null ? new JSONObject(order.partnerParams.toString()) : new JSONObject();
			request.put("transcode", transCode);
			putFields(request, params);
			HttpURLConnection connection = (HttpURLConnection) new URL(address(order)).openConnection();
			// It waits 15 s to connect and 30 s to read; a timeout lands in the catch.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = connection.getOutputStream();
			out.write(request.toString().getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// It reads until read gives no more bytes; the body is decoded once as UTF-8 at the
			// end.
			for (int n; (n = in.read(buffer)) > 0;) {
				reply.write(buffer, 0, n);
			}
			in.close();
			return new JSONObject(reply.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(JSONObject reply) {
		// Closed before the finishing check, so the dialog never outlives a finished activity.
		AppUtils.dismiss(loading);
		// No callbacks run once the activity is finishing.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		if (reply == null) {
			reply = new JSONObject();
			try {
				// The synthetic error reply goes through onError like a gateway error, showing
				// this message.
				reply.put("ret_code", "9999").put("ret_msg", "网络异常，请稍后再试");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		String code = reply.optString("ret_code");
		// Only "0000" counts as success. A missing ret_code gives "" and goes to onError.
		if ("0000".equals(code)) {
			onSuccess(reply);
		} else {
			onError(reply, code, reply.optString("ret_msg"));
		}
	}

	public void onSuccess(JSONObject reply) {
	}

	/** Puts each string of a reply's object (none when null) into map. */
	static void putAll(JSONObject json, Map<String, String> map) {
		// A null object gives a null iterator, so nothing is put. Existing keys are overwritten.
		for (Iterator<String> keys = json != null ? json.keys() : null; keys != null && keys.hasNext();) {
			String key = keys.next();
			map.put(key, json.optString(key));
		}
	}

	/** By default shows the gateway's message. */
	public void onError(JSONObject reply, String code, String message) {
		// The toast uses the task's context.
		AppUtils.showToast(context, message, Toast.LENGTH_SHORT);
	}
}
