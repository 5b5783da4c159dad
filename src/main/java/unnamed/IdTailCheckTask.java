/*
 * Gateway check that IdTailInputPage's Next button runs with the entered tail. On success it
 * records the tail on the current card, sets an OK result on the activity and closes the page.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

class IdTailCheckTask extends IdCheckTask {
    final IdTailInputPage page;
    private final String idNo;

    IdTailCheckTask(IdTailInputPage page, Context context, PayContext payContext, String action, String idTail) {
        super(context, payContext, action);
        this.page = page;
        this.idNo = idTail;
    }

    /**
     * Copies the entered value into the current card's idNo. For product 1, it is also returned to
     * the caller as intent_id_no.
     */
    @Override
    public void onSuccess(JSONObject result) {
        super.onSuccess(result);
        if (this.page.payContext != null) {
            BankConfig config = this.page.payContext.getBankConfig();
            // A missing config or current card skips only the copy; the result is still set and
            // the page is still finished.
            if (!(config == null || config.currentCard == null)) {
                config.currentCard.idNo = this.idNo;
            }
        }
        if (this.page.order.payProduct.equals("1")) {
            Intent intent = new Intent();
            intent.putExtra("intent_id_no", this.idNo);
            // -1 is Activity.RESULT_OK, so both product branches report success.
            this.page.activity.setResult(-1, intent);
        } else {
            this.page.activity.setResult(-1);
        }
        this.page.finish();
    }
}
