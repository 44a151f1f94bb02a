/*
 * Shows the splash background drawable for the event configured in GlobalConfig at construction.
 */
package com.cytevia.daviscup.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.enums.EventEnum;

public class SplashBgView extends ImageView {

    public SplashBgView(Context context) {
        super(context);
        addSourceFiles();
    }

    public SplashBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSourceFiles();
    }

    public SplashBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSourceFiles();
    }

    private void addSourceFiles() {
        // This runs after super, so it replaces any XML source. FED_CUP loads fc_splash_bg; any
        // other event, null included, loads dc_splash_bg. The choice is made only once per view.
        if (GlobalConfig.getInstance().getEvent() == EventEnum.FED_CUP) {
            setImageResource(R.drawable.fc_splash_bg);
        } else {
            setImageResource(R.drawable.dc_splash_bg);

        }
    }
}
