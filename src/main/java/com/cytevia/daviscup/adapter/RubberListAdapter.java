/*
 * Rubbers are listed by binding each RubberDomain to a RubberListItem row, and updateData replaces
 * the whole content in order.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.view.extended.RubberListItem;

import java.util.ArrayList;
import java.util.List;

public class RubberListAdapter extends ArrayAdapter<RubberDomain> {

    public RubberListAdapter(Context context, int resource) {
        super(context, resource);
    }

    public RubberListAdapter(Context context, int resource, List<RubberDomain> rubberDomains) {
        super(context, resource, rubberDomains);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.fragment_rubberlist, null);
        }

        RubberDomain domain = getItem(position);
        // The root of the fragment_rubberlist layout must be a RubberListItem, or this cast
        // throws.
        RubberListItem item = (RubberListItem) v;

        if (domain != null && item != null) {
            item.setMatch(domain);
        }

        return v;
    }

    /**
     * Clears first, then appends each item at the current end so the order is kept. A null list
     * leaves the adapter empty, and the change is announced once at the end.
     */
    public void updateData(ArrayList<RubberDomain> updatedRubberDomains) {
        clear();

        if (updatedRubberDomains != null) {
            for (RubberDomain object : updatedRubberDomains) {
                insert(object, getCount());
            }
        }

        notifyDataSetChanged();
    }
}
