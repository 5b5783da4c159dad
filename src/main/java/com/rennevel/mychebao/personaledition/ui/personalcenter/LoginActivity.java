/*
 * Owner login screen with a phone field, a verification-code field, a login button and a countdown
 * button that requests the code. onCreate must call initViews before setListeners, because the
 * listeners attach to the views it looks up. A PhoneTextWatcher receives this activity and the
 * phone field. getValidateButton gives outside code that holds the activity access to the
 * countdown button.
 */
package com.rennevel.mychebao.personaledition.ui.personalcenter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.ui.BaseActionBarActivity;
import com.rennevel.mychebao.personaledition.weight.TimeButton;

import unnamed.PhoneTextWatcher;

public class LoginActivity extends BaseActionBarActivity implements View.OnClickListener {
    private EditText phoneEdit, validateCodeEdit;
    private Button loginButton;
    private TimeButton validateButton;

    /**
     * Gives code outside this class, such as the watcher that is handed this activity, access to
     * the countdown button.
     */
    public static TimeButton getValidateButton(LoginActivity activity) {
        return activity.validateButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleBar("车主登录", 0, null, 0);

        initState();
        initViews();
        setListeners();
    }

    private void setListeners() {
        loginButton.setOnClickListener(this);
        validateButton.setOnClickListener(this);
        // The watcher is attached only to the phone field, not to the code field.
        TextWatcher watcher = new PhoneTextWatcher(this, phoneEdit);
        phoneEdit.addTextChangedListener(watcher);
    }

    private void initViews() {
        loginButton = (Button) findViewById(R.id.login_bt);
        phoneEdit = (EditText) findViewById(R.id.login_phone_et);
        validateButton = (TimeButton) findViewById(R.id.login_validate_bt);
        validateCodeEdit = (EditText) findViewById(R.id.login_validate_code_et);

        //初始化验证码按钮
        validateButton.setEnabled(false);
        // The countdown runs for 60000 ms, or 60 seconds. The chained setters show one text before
        // the countdown starts and another text while it runs.
        validateButton.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setCountdownMillis(60000L);
    }

    private void initState() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
