/*
 * Shows the user's bound bank cards from the pay context's BankConfig and lets the user unbind
 * one. Tapping a card row opens a confirmation dialog whose listener holds that card.
 * requestCardStatus runs RemoveCardTask with the card's agreement number and a bound flag.
 * refreshList loads the adapter again from bankData.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zenbevio.secure.dialog.PayDialog;
import com.zenbevio.secure.layout.BankListView;
import com.zenbevio.secure.model.BankCard;

public class BankListFragment extends BasePage implements AdapterView.OnItemClickListener {
    private PayContext payManager;
    BankConfig bankData;
    /**
     * Only one dialog is held here. It is dismissed before a new one is built, and again in
     * onDestroy.
     */
    PayDialog dialog = null;
    private BankCardAdapter adapter;
    private ListView listView;

    private void confirmRemoveCard(final BankCard card) {
        AppUtils.dismiss(dialog);
        dialog = DialogFactory.build(activity, Strings.UNBIND_DIALOG_TEXT, null, null,
                new BankCardClickListener(this, card), Strings.UNBIND_CONFIRM_TEXT);
    }

    void requestCardStatus(BankCard bankCard) {
        RemoveCardTask task = new RemoveCardTask(this, activity, payManager,
                Strings.UNBIND_PROGRESS, bankCard);
        // The second argument is "1" when BankCardUtils.isBound reports the card as bound,
        // otherwise "0".
        task.execute(new String[]{bankCard.noAgree,
                BankCardUtils.isBound(bankCard) == true ? "1" : "0"});
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(new BankListView(activity));
        this.setHomeEnabled(false);
        this.setStep(0);
        this.setTitle(Strings.BANK_LIST_TITLE);
        payManager = PayContextFactory.create(activity.contextId);
        // If the context or its BankConfig is missing, the list gets no adapter and no click
        // listener. The page then stays empty and onItemClick never fires.
        if (payManager != null) {
            bankData = payManager.getBankConfig();
            if (bankData != null) {
                listView = (ListView) findView(Ids.BANK_LIST);
                adapter = new BankCardAdapter(activity, payManager);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(this);
                refreshList();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        AppUtils.dismiss(dialog);
    }

    void refreshList() {
        // Does nothing when bankData or its card list is null, so the adapter keeps the rows it
        // already has.
        if (bankData != null && bankData.cards != null) {
            this.adapter.setCards(bankData.cards);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        CardItem item = this.adapter.getItemAt(position);
        // Rows without a card are ignored, so only a real card can open the unbind dialog.
        if (item.card != null) {
            confirmRemoveCard(item.card);
        }
    }
}
