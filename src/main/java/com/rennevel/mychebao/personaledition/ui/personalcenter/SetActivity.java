/*
 * Settings screen that shows the app's version name and connects the logout button to a
 * LogoutClickListener that receives this activity. onCreate must call initApp before initViews,
 * because initViews reads the version from app, and initViews before setListeners, because the
 * listener attaches to the button.
 */
package com.rennevel.mychebao.personaledition.ui.personalcenter;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.rennevel.mychebao.personaledition.App;
import com.rennevel.mychebao.personaledition.R;
import com.rennevel.mychebao.personaledition.ui.BaseActionBarActivity;

import unnamed.LogoutClickListener;

public class SetActivity extends BaseActionBarActivity {
	private Button logoutButton;
	private App app;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		setTitleBar("设置", 0,
				null, 0);

		initApp();
		initViews();
		setListeners();
	}

	private void setListeners(){
		logoutButton.setOnClickListener(new LogoutClickListener(this));
	}


	private void initViews() {
		versionText= (TextView) findViewById(R.id.text_version);
		logoutButton = (Button) findViewById(R.id.logout_btn);

		// Depends on initApp having cast getApplication() to App already; otherwise app is null
		// here.
		versionText.setText(app.getVersionName());
	}

	private void initApp() {
		app = (App) getApplication();
	}
}
