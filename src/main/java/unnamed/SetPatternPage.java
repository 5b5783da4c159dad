/*
 * Sets or checks a lock pattern, with the action extra from the intent giving the starting stage.
 * In the SET and FOUND stages two drawings are needed: the first is stored as a key and shown on
 * the indicator, and the second must match before SavePatternTask saves the key with an ID number.
 * Any other stage sends a single drawing to SubmitPatternTask. From VERIFY, the link starts an ID
 * card check and then an SMS check; passing both switches to FOUND, so a new pattern can be set.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.auth.PatternSetupView;
import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.widget.LockIndicator;
import com.zenbevio.secure.widget.LockPatternView;

import java.util.List;

public class SetPatternPage extends BasePage implements View.OnClickListener, PatternListener {
    /**
     * Stage reached after both checks pass; setStage draws it the same way as SET.
     */
    private static final String STAGE_FOUND = "FOUND";
    private static final String STAGE_VERIFY = "VERIFY";
    String action;
    /**
     * Key of the first drawing, set by confirmPattern and compared by verifyPattern.
     */
    private String firstPattern;
    private LockIndicator indicator;
    /**
     * ID number from the intent or from the ID card result; it is used only when the order's
     * payProduct is 1.
     */
    private String idNo;
    LockPatternView patternView;
    private TextView linkView;
    private PayContext payContext;
    /**
     * 0 while waiting for the first drawing and 1 while waiting for the confirmation; a mismatch
     * sets it back to 0.
     */
    private int patternStep = 0;
    private BankCard selectedCard;
    private TextView titleView;
    private String stage;
    private PayOrder order;

    /**
     * Clears the indicator and the drawing, then sets up the views. VERIFY hides the indicator and
     * shows the link; any other stage shows the indicator. stage must not be null.
     */
    private void setStage(String stage) {
        this.indicator.reset();
        this.patternView.clearPattern();
        this.stage = stage;
        if (this.stage.equals(STAGE_VERIFY)) {
            this.indicator.setVisibility(View.GONE);
            this.titleView.setText(Strings.verifyPrompt);
            this.linkView.setVisibility(View.VISIBLE);
            setTitle((CharSequence) AppUtils.getString(this.activity, "ll_title"));
            setBackground(AppUtils.getDrawable(this.activity, "ll_title_logo"));
            return;
        }
        this.indicator.setVisibility(View.VISIBLE);
        this.titleView.setText(Strings.setPrompt);
        this.linkView.setVisibility(View.GONE);
        setTitle(Strings.setTitleText);
        setStep(0);
    }

    /**
     * First drawing: stores its key, shows it on the indicator in the animated state and clears
     * the view for the second drawing.
     */
    private void confirmPattern(List<Object> pattern) {
        this.firstPattern = PatternUtils.toKey(pattern);
        this.titleView.setText(Strings.confirmPrompt);
        this.indicator.setPattern(PatternUtils.toPattern(this.firstPattern));
        this.indicator.setDisplayMode(ValidationState.Animate);
        this.patternView.clearPattern();
    }

    /**
     * Second drawing. On a match, the ID number sent with the key is the current card's idNo,
     * replaced by idNo when payProduct is 1. On a mismatch, the user starts again from the first
     * drawing.
     */
    private void verifyPattern(List<Object> pattern) {
        String nextPattern = PatternUtils.toKey(pattern);
        if (this.firstPattern.equals(nextPattern)) {
            this.patternView.clearPattern();
            String identifier = "";
            if (this.payContext != null) {
                BankConfig config = this.payContext.getBankConfig();
                if (config != null && config.currentCard != null) {
                    identifier = config.currentCard.idNo;
                }
            }
            if (this.order.payProduct.equals("1")) {
                identifier = this.idNo;
            }
            // The page is not finished here; SavePatternTask closes it on success.
            new SavePatternTask(this, this.activity, this.payContext, Strings.savePatternAction).execute(new String[]{this.firstPattern, identifier});
            return;
        }
        AppUtils.showToast(this.activity, Strings.patternMismatch, Toast.LENGTH_SHORT);
        this.patternStep = 0;
        this.indicator.reset();
        this.patternView.clearPattern();
    }

    /**
     * Stages other than setting pass the drawing's key to SubmitPatternTask in one step, with no
     * confirmation drawing.
     */
    private void submitPattern(List<Object> pattern) {
        String key = PatternUtils.toKey(pattern);
        new SubmitPatternTask(this, this.activity, this.payContext, Strings.submitPatternAction, key).execute(new String[]{key});
    }

    /**
     * All views are found before setStage, which uses indicator, titleView and linkView.
     */
    private void initViews() {
        this.patternView = (LockPatternView) findView(Ids.patternView);
        this.patternView.setOnPatternListener(this);
        this.indicator = (LockIndicator) findView(Ids.indicator);
        this.titleView = (TextView) findView(Ids.titleView);
        this.linkView = (TextView) findView(Ids.linkView);
        setStage(this.action);
        this.linkView.setOnClickListener(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2 is the ID card check started from the link. On success, its ID number is kept
        // when payProduct is 1, and the SMS check follows as request 3. Success of request 3
        // switches to FOUND.
        if (resultCode == -1 && requestCode == 2) {
            Intent activityIntent = new Intent(this.activity, BaseActivity.class);
            if (this.order.payProduct.equals("1")) {
                this.idNo = data.getStringExtra("intent_id_no");
            }
            activityIntent.putExtra("activity_proxy", "PayAuthSms");
            startActivityForResult(activityIntent, 3);
        } else if (resultCode == -1 && requestCode == 3) {
            setStage(STAGE_FOUND);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(new PatternSetupView(this.activity));
        // The order is read before the action and the ID number, because payProduct decides
        // whether the intent's ID number is taken.
        this.payContext = PayContextFactory.create(this.activity.contextId);
        this.order = this.payContext.getOrder();
        this.action = this.activity.getIntent().getStringExtra("SIGNCODE_EXTRA_ACTION");
        if (this.order.payProduct.equals("1")) {
            this.idNo = this.activity.getIntent().getStringExtra("intent_id_no");
        }
        initViews();
    }

    @Override
    public void onPatternCellAdded(List list) {
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {
        return false;
    }

    @Override
    public void onResume() {
        // Closes the page when the card list is missing or empty or the selected card no longer
        // appears in it; the selected card found there is the current card.
        this.selectedCard = (BankCard) this.activity.getIntent().getParcelableExtra("SIGNCODE_SELECT_CARD");
        if (this.payContext != null && this.payContext.getBankConfig() != null) {
            List<BankCard> cards = PayContextFactory.create(this.activity.contextId).getBankConfig().cards;
            if (cards == null || cards.isEmpty()) {
                finish();
            } else if (this.selectedCard != null) {
                boolean isExist = false;
                for (BankCard bankCard : cards) {
                    if (this.selectedCard.cardId.equals(bankCard.cardId)) {
                        isExist = true;
                        this.payContext.getBankConfig().currentCard = bankCard;
                        break;
                    }
                }
                if (!isExist) {
                    finish();
                }
            }
        }
    }

    @Override
    public void onSaveState(Bundle outState) {
    }

    @Override
    public void onPatternDetected(List list) {
        // Drawings with fewer than 4 cells are rejected and cleared without changing patternStep.
        if (list.size() < 4) {
            AppUtils.showToast(this.activity, Strings.tooShortWarning, Toast.LENGTH_SHORT);
            this.patternView.clearPattern();
        } else if ("SET".equals(this.stage) || STAGE_FOUND.equals(this.stage)) {
            // the first drawing is remembered, the second one must match it
            if (this.patternStep == 0) {
                confirmPattern(list);
                this.patternStep = this.patternStep + 1;
                return;
            }
            verifyPattern(list);
        } else {
            // Any stage other than SET and FOUND, including VERIFY, submits the drawing at once.
            submitPattern(list);
        }
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPatternStart() {
    }

    @Override
    public void onPatternCleared() {
    }

    @Override
    public void onClick(View v) {
        // Only the link uses this listener. It starts the ID card check, whose result comes back
        // in onActivityResult as request 2.
        if (v.getId() == Ids.linkView) {
            Intent intent = new Intent(this.activity, BaseActivity.class);
            intent.putExtra("activity_proxy", "PayAuthIdCard");
            startActivityForResult(intent, 2);
        }
    }
}
