package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the request through CardSignTask and reports a success as a PayResult only when an SMS code
 * was given.
 */
class ProtocolTask
  extends CardSignTask
{
  final BankCardInputFragment owner;
  private final String smsCode;
  
  ProtocolTask(BankCardInputFragment owner, Context context, PayContext payContext, String progressText, String smsCode)
  {
    super(context, payContext, progressText);
    this.owner = owner;
    this.smsCode = smsCode;
  }
  
  /**
   * Errors are swallowed here. Nothing is shown and no result is reported.
   */
  @Override
  public void onError() {}
  
  @Override
  public void onFailure(JSONObject reply, String code, String message)
  {
    super.onFailure(reply, code, message);
  }
  
  /**
   * Only runs when smsCode is non-empty. The partner_sign_type and partner_sign fields are renamed
   * to sign_type and sign, and any missing field becomes an empty string.
   */
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    if (this.smsCode.length() > 0)
    {
      JSONObject localJSONObject = new JSONObject();
      try
      {
        localJSONObject.put("ret_code", paramJSONObject.optString("ret_code", ""));
        localJSONObject.put("ret_msg", paramJSONObject.optString("ret_msg", ""));
        localJSONObject.put("sign_type", paramJSONObject.optString("partner_sign_type", ""));
        localJSONObject.put("sign", paramJSONObject.optString("partner_sign", ""));
        localJSONObject.put("oid_partner", paramJSONObject.optString("oid_partner", ""));
        localJSONObject.put("user_id", paramJSONObject.optString("user_id", ""));
        localJSONObject.put("result_sign", paramJSONObject.optString("result_sign", ""));
        localJSONObject.put("no_agree", paramJSONObject.optString("no_agree", ""));
      }
      catch (JSONException localJSONException)
      {
        // A put failure is only logged. The result is still delivered with whatever fields were
        // already added.
        localJSONException.printStackTrace();
      }
      this.resultHandler.showResult(new PayResult(localJSONObject.toString()));
    }
  }
  
  @Override
  public void onNeedHelp(JSONObject reply)
  {
    this.owner.showHelpHint(reply.optString("binary_help", ""));
  }
}
