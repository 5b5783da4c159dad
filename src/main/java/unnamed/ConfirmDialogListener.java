/*
 * Confirm button of the error dialog: it closes the dialog, reports the server reply as a
 * PayResult when a pay context exists, and resets the countdown.
 */
package unnamed;

import android.view.View;

import com.zenbevio.secure.model.PayResult;

import org.json.JSONObject;

class ConfirmDialogListener
  implements View.OnClickListener
{
  final BankCardFragment owner;
  private final JSONObject resultJson;
  
  ConfirmDialogListener(BankCardFragment owner, JSONObject reply)
  {
    this.owner = owner;
    this.resultJson = reply;
  }
  
  @Override
  public void onClick(View v)
  {
    AppUtils.dismissDialog(this.owner.alertDialog);
    if (this.owner.requestContext != null)
      this.owner.requestContext.showResult(new PayResult(this.resultJson.toString()));
    this.owner.smsController.reset();
  }
}
