/*
 * Presents the login form and prefills the mobile number from preferences or, failing that, from
 * the value typed in the last destroyed instance. Each button and link gets its own listener built
 * with this activity. Back returns to MainActivity.
 */
package com.calnetec.qicaijia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnetec.util.AppUtils;
import com.calnetec.util.PreferenceHelper;
import com.calnetec.util.RippleHelper;

/**
 * 用户登录页。
 */
public class LoginActivity extends SwipeBackActivity {

    EditText mobileEdit;
    EditText passwordEdit;
    private TextView forgetPwdView;
    private Button loginButton;
    /**
     * Static, so the typed number carries from one instance to the next within the same process;
     * onDestroy writes it.
     */
    private static String savedMobile = "";

    String loginTag = "login";

    /**
     * REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one, and
     * finish() then drops this screen.
     */
    final void backToMain() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        backToMain();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        activity = this;

        mobileEdit = (EditText) findViewById(R.id.ext_reg_mobile);
        passwordEdit = (EditText) findViewById(R.id.etx_reg_pwd);
        loginButton = (Button) findViewById(R.id.login_button);
        forgetPwdView = (TextView) findViewById(R.id.txt_login_forgetpwd);
        String mobile = PreferenceHelper.getInstance().getString("mobile");
        // A stored number wins and moves focus to the password field; savedMobile is used only
        // when no number is stored.
        if (!AppUtils.isBlank(mobile)) {
            mobileEdit.setText(mobile);
            passwordEdit.requestFocus();
        } else {
            mobileEdit.setText(savedMobile);
        }
        forgetPwdView.setOnClickListener(new FindPwdClickListener(this));
        //返回
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.header_left);
        backLayout.setOnClickListener(new LoginBackClickListener(this));
        //用户注册
        LinearLayout regLayout = (LinearLayout) findViewById(R.id.line_reg);
        regLayout.setOnClickListener(new RegClickListener(this));
        RippleHelper.applyRipple(loginButton);
        loginButton.setOnClickListener(new LoginSubmitListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Saves whatever was typed, whether or not login succeeded.
        savedMobile = mobileEdit.getText().toString();
    }
}
