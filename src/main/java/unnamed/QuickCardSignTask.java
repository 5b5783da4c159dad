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
  extends NetworkTask
{
  /**
   * BankCardFragment passes the SMS code here as signKey. Confirm sends "", so success reports
   * nothing.
   */
  final BankCardFragment owner;
  private final String signKey;
  
  QuickCardSignTask(BankCardFragment paramBankCardFragment, Context paramContext, PayContext paramPayContext, String paramString1, BankItem paramBankItem, String paramString2)
  {
    super(paramContext, paramPayContext, paramString1, paramBankItem);
    this.owner = paramBankCardFragment;
    this.signKey = paramString2;
  }
  
  @Override
  public void onError() {}
  
  /**
   * Checks run in order. A code ending in "888888" goes to onError, which is empty here. Any '1'
   * in binary_help shows help icons. Anything else opens an error dialog.
   */
  @Override
  public void onFailure(JSONObject paramJSONObject, String paramString1, String paramString2)
  {
    if (paramString1.endsWith("888888"))
      onError();
    else if (paramJSONObject.optString("binary_help", "").indexOf("1") >= 0)
      onNeedHelp(paramJSONObject);
    else
      this.owner.showErrorDialog(paramJSONObject);
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    // Only runs when signKey is non-empty. The partner_sign_type and partner_sign fields are
    // renamed to sign_type and sign, and missing fields become empty strings.
    if (this.signKey.length() > 0)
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
        // A put failure is only logged. The partly built result is still delivered.
        localJSONException.printStackTrace();
      }
      this.resultHandler.showResult(new PayResult(localJSONObject.toString()));
    }
  }
  
  @Override
  public void onNeedHelp(JSONObject paramJSONObject)
  {
    this.owner.showHelpIcons(paramJSONObject.optString("binary_help", ""));
  }
}
