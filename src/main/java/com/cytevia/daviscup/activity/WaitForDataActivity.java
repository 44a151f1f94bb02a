/*
 * Shows a waiting layout and, after 5 seconds on a background thread, starts the activity class
 * passed in EXTRA_NEXT_CLASS, handing it every extra of this screen's intent. The screen finishes
 * itself on pause, which stops the forward.
 */
package com.cytevia.daviscup.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.domain.scores.ScoresDomain;

public class WaitForDataActivity extends AppCompatActivity {

    public static final String EXTRA_NEXT_CLASS = "com.cytevia.daviscup.WaitForDataActivity.EXTRA_NEXT_CLASS";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wait_for_data);

        Thread timerThread = new Thread(){
            ScoresDomain scoresDomain;

            public void run(){
                try {
                    // Waits 5000 ms; an interruption is only logged, and the forward still
                    // happens.
                    sleep(5000);
                } catch(InterruptedException e){
                    e.printStackTrace();
                }

                Intent currentIntent = WaitForDataActivity.this.getIntent();

                // The extra must hold a Class object; the cast takes whatever was stored under
                // this key.
                Class<?> c = (Class<?>) currentIntent.getSerializableExtra(EXTRA_NEXT_CLASS);
                Intent intent = new Intent(WaitForDataActivity.this, c);

                Bundle bundle = currentIntent.getExtras();
                // All extras are copied, including EXTRA_NEXT_CLASS itself.
                intent.putExtras(bundle);

                // Not once the user has left this screen, which finishes on pause.
                if (!isFinishing()) {
                    startActivity(intent);
                }
            }
        };

        timerThread.start();
    }

    public void stopSplashScreen() {
        // Opens MainActivity with no extras, bypassing the forward.
        Intent intent = new Intent(WaitForDataActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
