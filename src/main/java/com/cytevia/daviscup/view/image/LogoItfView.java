/*
 * Displays the event-specific ITF logo, picked from GlobalConfig when the view is created.
 */
package com.cytevia.daviscup.view.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.enums.EventEnum;

public class LogoItfView extends ImageView {

    public LogoItfView(Context context) {
        super(context);
        addSourceFiles();
    }

    public LogoItfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSourceFiles();
    }

    public LogoItfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addSourceFiles();
    }

    private void addSourceFiles() {
        // This runs after super, so any XML image is replaced. FED_CUP picks fc_itf_logo; every
        // other event, null included, picks dc_itf_logo. The image is fixed from then on.
        if (GlobalConfig.getInstance().getEvent() == EventEnum.FED_CUP) {
            setImageResource(R.drawable.fc_itf_logo);
        } else {
            setImageResource(R.drawable.dc_itf_logo);

        }
    }
}
