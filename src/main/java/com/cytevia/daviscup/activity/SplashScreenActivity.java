/*
 * Shows a splash screen with the app's version name and registers the app fonts in FontCache,
 * where other screens look them up by name. A background thread keeps trying to load the common
 * data from the feed and then opens MainActivity. The screen finishes itself on pause, and the
 * thread checks isFinishing so that it stops retrying and opens nothing once the user has left.
 */
package com.cytevia.daviscup.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.ThreadHelper;

import java.net.UnknownHostException;

public class SplashScreenActivity extends Activity {

    public static final String EXTRA_SCORES_DOMAIN = "com.cytevia.daviscup.SplashScreenActivity.EXTRA_SCORES_DOMAIN";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash);

        // Setup fonts cache
        setFontsCache();

        Thread timerThread = new Thread(){
            ScoresDomain scoresDomain;

            public void run(){
                // Retries with no limit: every exception is logged and the next attempt waits 4 s.
                // Without network, the splash stays up. Once the user has left the splash (it
                // finishes on pause), the retries stop and the main screen is not opened.
                while (!DataManager.getCommonData().isInitialized() && !isFinishing()) {
                    try {
                        DataManager.getCommonData().initDataFromFeed();
                    }
                    catch (UnknownHostException ex) {
                        ex.printStackTrace();
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The 4 s wait happens only after a failed attempt, so a success goes straight
                    // on to the main screen.
                    if (!DataManager.getCommonData().isInitialized()) {
                        ThreadHelper.sleep(4000L);
                    }
                }

                if (!isFinishing()) {
                    // Passes the thread's scoresDomain field, which nothing in this thread
                    // assigns.
                    gotoMainActivity(scoresDomain);
                }
            }
        };

        timerThread.start();

        // Runs after setFontsCache, because it reads the condensed bold typeface.
        initializeComponent();
    }

    private void setFontsCache() {
        // Maps each font name from the string resources to its font file; every screen that looks
        // fonts up by these names depends on this step.
        FontCache.getInstance().addFont(getResources().getString(R.string.font_app_condensed_bold), "proxima_nova_alt_extra_condensed_bold.ttf");
        FontCache.getInstance().addFont(getResources().getString(R.string.font_app_bold_bold), "proxima_nova_bold_bold.ttf");
        FontCache.getInstance().addFont(getResources().getString(R.string.font_app_light), "proxima_nova_light.ttf");
        FontCache.getInstance().addFont(getResources().getString(R.string.font_app_regular), "proxima_nova_regular_regular.ttf");
    }

    private void initializeComponent() {
        TextView textView = (TextView)findViewById(R.id.version_name);
        textView.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_condensed_bold)));

        try {
            // Reads this app's own package info; when the lookup fails, the label is left blank.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            textView.setText(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            textView.setText("");
        }
    }

    private void gotoMainActivity(ScoresDomain scoresDomain){
        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        intent.putExtra(EXTRA_SCORES_DOMAIN, scoresDomain);
        startActivity(intent);
    }

    public void stopSplashScreen() {
        // Opens MainActivity with no extras.
        Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing here is what ends the retry loop and blocks the later start of the main
        // screen.
        finish();
    }
}
