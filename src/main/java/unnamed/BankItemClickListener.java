/*
 * Handles a tap on a row of the bank list. It looks up the bank at that row in the shared
 * BankListDialog instance, passes it to the picker callback, then closes the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zenbevio.secure.dialog.CustomDialog;
import com.zenbevio.secure.model.BankItem;

class BankItemClickListener implements AdapterView.OnItemClickListener {

    private final BankItemCallback bankPicker;

    private final CustomDialog dialog;

    BankItemClickListener(BankItemCallback bankPicker,
                          CustomDialog dialog) {
        this.bankPicker = bankPicker;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BankItem bank = BankListDialog.instance.getBankItem(position);
        this.bankPicker.onBankSelected(bank);

        dialog.dismiss();
    }

}
