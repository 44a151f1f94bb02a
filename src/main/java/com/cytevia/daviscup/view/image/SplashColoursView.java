/*
 * Shows the splash colour artwork, choosing its drawable from the GlobalConfig event as the view
 * is built.
 */
package com.cytevia.daviscup.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.enums.EventEnum;

public class SplashColoursView extends ImageView {

    /**
     * ctor
     * @param context
     */
    public SplashColoursView(Context context) {
        super(context);
        addSourceFiles();
    }

    /**
     * ctor
     * @param context
     * @param attrs
     */
    public SplashColoursView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSourceFiles();
    }

    /**
     * ctor
     * @param context
     * @param attrs
     * @param defStyle
     */
    public SplashColoursView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSourceFiles();
    }

    /**
     * dynamically load source file
     */
    private void addSourceFiles() {
        // All three constructors call this after super, so views built in code or inflated from
        // XML get the image, replacing any XML source. FED_CUP maps to fc_splash_colours; every
        // other value maps to dc_splash_colours. It is not re-evaluated afterwards.
        if (GlobalConfig.getInstance().getEvent() == EventEnum.FED_CUP) {
            setImageResource(R.drawable.fc_splash_colours);
        } else {
            setImageResource(R.drawable.dc_splash_colours);

        }
    }
}
