/*
 * Shows the white logo variant matching the event that GlobalConfig reports when the view is
 * constructed.
 */
package com.cytevia.daviscup.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.enums.EventEnum;

public class LogoWhiteView extends ImageView {
    /**
     * ctor
     * @param context
     */
    public LogoWhiteView(Context context) {
        super(context);
        addSourceFiles();
    }

    /**
     * ctor
     * @param context
     * @param attrs
     */
    public LogoWhiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSourceFiles();
    }

    /**
     * ctor
     * @param context
     * @param attrs
     * @param defStyle
     */
    public LogoWhiteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSourceFiles();
    }

    /**
     * dynamically load source file
     */
    private void addSourceFiles() {
        // Because this follows the superclass constructor, it replaces any source given in XML.
        // Only FED_CUP yields fc_logo_white; all other values, including null, yield
        // dc_logo_white. A view built earlier does not switch images if the configured event
        // changes.
        if (GlobalConfig.getInstance().getEvent() == EventEnum.FED_CUP) {
            setImageResource(R.drawable.fc_logo_white);
        } else {
            setImageResource(R.drawable.dc_logo_white);

        }

    }
}
