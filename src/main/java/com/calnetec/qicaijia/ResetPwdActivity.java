/*
 * Password reset screen that receives the mobile and code extras through the Intent and offers a
 * new password with a repeat field. Submit goes to ResetPwdClickListener, and the back header goes
 * to OpenMainClickListener.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calnetec.util.PreferenceHelper;

public class ResetPwdActivity extends SwipeBackActivity {

    EditText passwordInput;
    EditText repeatPasswordInput;
    private Button submitButton;

    private String installationId = "";
    String resetType = "reset_pwd";
    String mobile = "";
    String code = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_pwd);

        Intent intent = this.getIntent();
        // getStringExtra returns null for a missing extra, so mobile and code can become null even
        // though both start as "".
        mobile = intent.getStringExtra("mobile");
        code = intent.getStringExtra("code");

        installationId = PreferenceHelper.getInstance().getInstallationId();
        activity = this;

        passwordInput = (EditText) findViewById(R.id.etx_pwd);
        repeatPasswordInput = (EditText) findViewById(R.id.etx_repwd);
        submitButton = (Button) findViewById(R.id.reg_submit);

        LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
        backLayout.setOnClickListener(new OpenMainClickListener(this));

        submitButton.setOnClickListener(new ResetPwdClickListener(this));
    }
}
