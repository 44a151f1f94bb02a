/*
 * Shows the colour logo, choosing between two drawables by the GlobalConfig event when the view is
 * built.
 */
package com.cytevia.daviscup.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.enums.EventEnum;

public class LogoColorView extends ImageView {
    /**
     * ctor
     * @param context
     */
    public LogoColorView(Context context) {
        super(context);
        addSourceFiles();
    }

    /**
     * ctor
     * @param context
     * @param attrs
     */
    public LogoColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSourceFiles();
    }

    /**
     * ctor
     * @param context
     * @param attrs
     * @param defStyle
     */
    public LogoColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSourceFiles();
    }

    /**
     * dynamically load source file
     */
    private void addSourceFiles() {
        // Each constructor calls this after super, so code-built and XML-inflated views alike get
        // the image, overriding any XML source. Only FED_CUP maps to fc_logo_color; every other
        // value maps to dc_logo_color. The choice is not revisited later.
        if (GlobalConfig.getInstance().getEvent() == EventEnum.FED_CUP) {
            setImageResource(R.drawable.fc_logo_color);
        } else {
            setImageResource(R.drawable.dc_logo_color);

        }

    }
}
