/*
 * A Spinner subclass with no behaviour of its own. Each constructor passes its arguments unchanged
 * to the matching Spinner constructor, so it can be inflated from XML or built in code, with or
 * without a mode.
 */
package com.cytevia.daviscup.view.extended;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class GroupSpinner extends Spinner {

    public GroupSpinner(Context context) {
        super(context);
    }

    public GroupSpinner(Context context, int mode) {
        super(context, mode);
    }

    public GroupSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GroupSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    /**
     * Only calls Spinner's own detach handling.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
