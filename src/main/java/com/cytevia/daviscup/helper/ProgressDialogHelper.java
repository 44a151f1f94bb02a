/*
 * Shows an indeterminate progress dialog that the user can cancel.
 */
package com.cytevia.daviscup.helper;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogHelper {
    static public ProgressDialog show(Context context, String title, String message)
    {
        // default method doesn't support cancelable property
        return ProgressDialog.show(context, title, message, true, true);
    }
}
