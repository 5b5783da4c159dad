/*
 * Page that collects the last four characters of the card holder's ID number. onCreate sets the
 * IdTailInputView, loads the pay context and order for the activity's contextId, and only then
 * builds the views and listeners, which read both. IdTailWatcher normalises the X and enables Next
 * at four characters. A Next click sends the value, with spaces stripped, through IdTailCheckTask,
 * which finishes the page on success. Depending on payProduct, the hint describes either the
 * current card or the last listed card.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.auth.IdTailInputView;
import com.zenbevio.secure.model.BankCard;

import java.util.Locale;

/**
 * Asks for the last four characters of the holder's ID number, with a hint naming the card, and
 * sends them through IdTailCheckTask.
 */
public class IdTailInputPage extends BasePage implements View.OnClickListener {
    Button nextButton;
    EditText idTailInput;
    private TextView idTailHint;
    PayContext payContext;
    PayOrder order;


    /**
     * Reads order.payProduct, so order must be set first. Html.fromHtml turns the builders' font
     * tags into coloured text.
     */
    private void initViews() {
        this.nextButton = (Button) findView(Ids.nextButton);
        this.idTailInput = (EditText) findView(Ids.cardInput);
        this.idTailHint = (TextView) findView(Ids.cardHint);
        // Uses endsWith("1") rather than equals("1"), so any product ending in 1 takes the
        // last-card hint.
        if (this.order.payProduct.endsWith("1")) {
            this.idTailHint.setText(Html.fromHtml(buildLastCardHint()));
        } else {
            this.idTailHint.setText(Html.fromHtml(buildCurrentCardHint()));
        }
    }

    /**
     * The watcher reaches back through the page to idTailInput and nextButton, so both must
     * already be found.
     */
    private void bindListeners() {
        this.nextButton.setOnClickListener(this);
        this.idTailInput.addTextChangedListener(new IdTailWatcher(this));
    }

    /**
     * Hint for the current card: bank name, debit or credit (type "1" means credit), the last four
     * digits highlighted, and the count 4. Returns an empty string when there is no card.
     */
    private String buildCurrentCardHint() {
        String type;
        BankCard card = null;
        BankConfig config = this.payContext.getBankConfig();
        if (config != null) {
            card = config.currentCard;
        }
        if (card != null) {
            type = Strings.debitLabel;
            // Any cardType other than "1" is labelled debit.
            if (card.cardType.equals("1")) {
                type = Strings.creditLabel;
            }
            String lastFour = card.cardNo;
            // Card numbers shorter than four characters are shown whole. For example, 6222021234
            // gives 1234.
            if (lastFour.length() >= 4) {
                lastFour = lastFour.substring(lastFour.length() - 4);
            }
            return String.format(Locale.getDefault(), Strings.cardInfoFormat, new Object[]{card.bankName, type, "<font color='#fe5000'>" + lastFour + "</font>", "<font color='#fe5000'>4</font>"});
        }
        return "";
    }

    /**
     * Same hint, but for the last card in the list. If config is present, config.cards must be
     * non-null and non-empty.
     */
    private String buildLastCardHint() {
        String type;
        BankCard card = null;
        BankConfig config = this.payContext.getBankConfig();
        if (config != null) {
            // This takes the list's last entry, not currentCard, so the hint can name a different
            // card than buildCurrentCardHint would.
            card = (BankCard) config.cards.get(config.cards.size() - 1);
        }
        if (card != null) {
            type = Strings.debitLabel;
            if (card.cardType.equals("1")) {
                type = Strings.creditLabel;
            }
            String lastFour = card.cardNo;
            if (lastFour.length() >= 4) {
                lastFour = lastFour.substring(lastFour.length() - 4);
            }
            return String.format(Locale.getDefault(), Strings.cardInfoFormat, new Object[]{card.bankName, type, "<font color='#fe5000'>" + lastFour + "</font>", "<font color='#fe5000'>4</font>"});
        }
        return "";
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(new IdTailInputView(this.activity));
        // The context is looked up by the activity's contextId. setContentView runs first so that
        // findView in initViews finds IdTailInputView's children.
        this.payContext = PayContextFactory.create(this.activity.contextId);
        this.order = this.payContext.getOrder();
        initViews();
        bindListeners();
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.nextButton) {
            // Spaces are stripped so that only the entered characters are sent and stored.
            String idTail = this.idTailInput.getText().toString().replaceAll(" ", "");
            // The tail is passed twice: to the constructor, so that onSuccess can store and return
            // it, and as the task's execute argument.
            new IdTailCheckTask(this, this.activity, this.payContext, Strings.commonAction, idTail).execute(new String[]{idTail});
        }
    }

    @Override
    public void onDestroy() {
    }
}
