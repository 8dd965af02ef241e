/*
 * Shows the welcome layout for two seconds, then starts MainActivity and finishes itself so Back
 * skips the welcome screen.
 */
package com.lorvenix.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class WeicomActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weicom);
        // Posted to the main looper so the hand-off runs on the UI thread after 2000 ms.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 2000);
    }
}
