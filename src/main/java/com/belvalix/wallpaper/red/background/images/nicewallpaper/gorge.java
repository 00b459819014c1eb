/*
 * Shows a full-screen page with the "ding" extra centred in white text. After "monaco"
 * milliseconds it returns RESULT_OK with an extra keyed by the stored "lawyers" value and closes.
 * On create it writes the stored "warming" value into the shared "vioxx" string, which gangol's
 * onResume treats as a reason to stay open. When there are no extras or the delay is 0, no timer
 * runs and the screen stays until closed some other way.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class gorge extends Activity {
    long delay;
    SharedPreferences howell;
    String resultKey;
    String message;
    Bundle extras;
    CountDownTimer countdown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        if (extras == null) {
            delay = 0;
            message = "";
        } else {
            // Bundle.getLong gives 0 when "monaco" is absent, which skips the timer.
            delay = extras.getLong("monaco");
            message = extras.getString("ding");
        }

        howell = getSharedPreferences("lives", 0);
        // Only this key matters to the receiver; the value put under it is an empty string.
        resultKey = howell.getString("lawyers", "");

        howell.edit().putString("vioxx", howell.getString("warming", "")).apply();

        // The title feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams
                .FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);

        TextView messageView = new TextView(this);

        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));


        messageView.setText(message);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        messageView.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                .WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,
                RelativeLayout.TRUE);
        layout.addView(messageView, layoutParams);

        setContentView(layout);

        // Return a result and close after the given delay
        if (delay > 0) {
            // Interval equals duration, so onFinish fires after about delay ms, e.g. 3000
            // closes after roughly 3 s.
            countdown = new CountDownTimer(delay, delay) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Intent intent = new Intent();
                    // The key is resultKey as read in onCreate, so a later change to "lawyers" is
                    // not picked up.
                    intent.putExtra(resultKey, "");
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        // A countdown still running when the screen goes returns no result.
        if (countdown != null) countdown.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
    }
}
