/*
 * Drawer menu rows are built by ArrayAdapter from a string array, and this subclass only restyles
 * each row's label with a cached condensed bold typeface.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.helper.FontCache;

public class DrawerMenuListAdapter extends ArrayAdapter {
    private Context mContext;

    public DrawerMenuListAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);

        mContext = context;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // The base class inflates or recycles the row and sets its text, so the row layout must
        // contain drawerItemName or the next line fails.
        View view = super.getView(position, v, parent);

        TextView linkLabel = (TextView) view.findViewById(R.id.drawerItemName);
        linkLabel.setTypeface(FontCache.getInstance().get(mContext.getString(R.string.font_app_condensed_bold)));

        return view;
    }
}
