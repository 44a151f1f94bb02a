/*
 * Shows a down-arrow image whose drawable is chosen, once at construction, by the event configured
 * in GlobalConfig.
 */
package com.cytevia.daviscup.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.enums.EventEnum;

public class ArrowImageView extends ImageView {

    /**
     * ctor
     * @param context
     */
    public ArrowImageView(Context context) {
        super(context);
        addSourceFiles();
    }

    /**
     * ctor
     * @param context
     * @param attrs
     */
    public ArrowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSourceFiles();
    }

    /**
     * ctor
     * @param context
     * @param attrs
     * @param defStyle
     */
    public ArrowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSourceFiles();
    }

    /**
     * dynamically load source file
     */
    private void addSourceFiles() {
        // This runs after the superclass constructor, so it replaces any image set through XML.
        // FED_CUP selects the fc_ drawable; any other event value, null included, selects the dc_
        // one. A later change to the configured event leaves existing views as they are.
        if (GlobalConfig.getInstance().getEvent() == EventEnum.FED_CUP) {
            setImageResource(R.drawable.fc_arrow_down);
        } else {
            setImageResource(R.drawable.dc_arrow_down);

        }

    }
}
