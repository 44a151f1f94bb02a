/*
 * Shows the splash-screen ITF logo matching the event set in GlobalConfig when the view is
 * created.
 */
package com.cytevia.daviscup.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.enums.EventEnum;

public class SplashLogoItfView extends ImageView {

    public SplashLogoItfView(Context context) {
        super(context);
        addSourceFiles();
    }

    public SplashLogoItfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSourceFiles();
    }

    public SplashLogoItfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSourceFiles();
    }

    private void addSourceFiles() {
        // Runs after the superclass constructor, so it replaces any XML image. Only FED_CUP
        // selects fc_splash_itf; any other event, null included, selects dc_splash_itf. Later
        // config changes leave the view unchanged.
        if (GlobalConfig.getInstance().getEvent() == EventEnum.FED_CUP) {
            setImageResource(R.drawable.fc_splash_itf);
        } else {
            setImageResource(R.drawable.dc_splash_itf);

        }
    }
}
