/*
 * Shows the splash logo drawable for the event reported by GlobalConfig at construction time.
 */
package com.cytevia.daviscup.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.enums.EventEnum;

public class SplashLogoView extends ImageView {

    public SplashLogoView(Context context) {
        super(context);
        addSourceFiles();
    }

    public SplashLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSourceFiles();
    }

    public SplashLogoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSourceFiles();
    }

    private void addSourceFiles() {
        // This overrides any XML source because it runs after super. FED_CUP uses fc_splash_logo;
        // all other events, including null, use dc_splash_logo. The image is set once per view.
        if (GlobalConfig.getInstance().getEvent() == EventEnum.FED_CUP) {
            setImageResource(R.drawable.fc_splash_logo);
        } else {
            setImageResource(R.drawable.dc_splash_logo);

        }
    }
}
