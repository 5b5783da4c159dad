/*
 * Sends the sign request through CardSignTask and routes its replies to BankCardFragment. Failures
 * lead to help icons or an error dialog. On success, a non-empty smsCode turns the reply into a
 * PayResult JSON for resultHandler; otherwise nothing happens.
 */
package unnamed;

import android.content.Context;

import com.zenbevio.secure.model.BankItem;
import com.zenbevio.secure.model.PayResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签定协议，并进行支付
 * */
class QuickCardSignTask
  extends CardSignTask
{
  /**
   * Shows the error dialog and the help icons.
   */
  final BankCardFragment owner;
  /**
   * The SMS code BankCardFragment sent. Confirm sends "", so success reports
   * nothing.
   */
  private final String smsCode;
  
  /**
   * context, payContext, progressText and bankItem go to CardSignTask; owner and smsCode are kept
   * for the reply handlers.
   */
  QuickCardSignTask(BankCardFragment owner, Context context, PayContext payContext, String progressText, BankItem bankItem, String smsCode)
  {
    super(context, payContext, progressText, bankItem);
    this.owner = owner;
    this.smsCode = smsCode;
  }
  
  @Override
  public void onError() {}
  
  /**
   * Checks run in order. A code ending in "888888" goes to onError, which is empty here. Any '1'
   * in binary_help shows help icons. Anything else opens an error dialog.
   */
  @Override
  public void onFailure(JSONObject reply, String code, String message)
  {
    // code must not be null, since endsWith is called on it. optString with a default never
    // returns null, so a reply without binary_help reaches the error dialog.
    if (code.endsWith("888888"))
      onError();
    else if (reply.optString("binary_help", "").indexOf("1") >= 0)
      onNeedHelp(reply);
    else
      this.owner.showErrorDialog(reply);
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    // Only runs when smsCode is non-empty. The partner_sign_type and partner_sign fields are
    // renamed to sign_type and sign, and missing fields become empty strings.
    if (this.smsCode.length() > 0)
    {
      // Built from scratch, so only these eight keys reach the caller; every other field of the
      // reply is dropped.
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
        // A put failure is only logged. The partly built result is still delivered.
        localJSONException.printStackTrace();
      }
      this.resultHandler.showResult(new PayResult(localJSONObject.toString()));
    }
  }
  
  @Override
  public void onNeedHelp(JSONObject reply)
  {
    // Passes the raw binary_help string, which is empty when the field is absent.
    this.owner.showHelpIcons(reply.optString("binary_help", ""));
  }
}
