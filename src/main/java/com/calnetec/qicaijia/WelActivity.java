/*
 * Shows the splash layout full screen and fades it from half to full opacity over two seconds. A
 * listener bound to this activity receives the animation's callbacks.
 */
package com.calnetec.qicaijia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

/**
 * 欢迎页面
 *
 */
public class WelActivity extends Activity {
    /**
     * Holds this activity as a Context; it is set in onCreate.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(this, R.layout.splashscreen, null);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(view);
        context = this;

        // 启动动画
        AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
        // The fade length in milliseconds: 2000 gives the two-second fade.
        aa.setDuration(2000);
        view.startAnimation(aa);
        aa.setAnimationListener(new WelcomeAnimationListener(
                this));

    }

}
