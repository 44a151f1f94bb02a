/*
 * Groups are laid out as a spinner list in which each top-level group is followed by its
 * sub-groups and then by a synthetic draw-sheet entry, with one blank entry in front of them all.
 * The constructor flattens the group list once into spinnerItems and spinnerCount, and getCount,
 * getItem, getView and getDropDownView then read only these. Both view methods subtract one from
 * the position to skip the blank entry.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.helper.FontCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupSpinnerAdapter extends ArrayAdapter<GroupDomain> {

    private List<GroupDomain> groupDomains;
    private Context context;
    /**
     * Number of flattened entries, not counting the leading blank one.
     */
    private int spinnerCount;
    /**
     * Flattened entries keyed from 0; spinner position p maps to key p - 1.
     */
    private Map<Integer, GroupDomain> spinnerItems;

    static private final int EMPTY_ITEM = 1;
    static final private int DRAW_SHEET_ITEM_COUNT = 1;

    public GroupSpinnerAdapter(Context context, int resource) {
        super(context, resource);

        this.context = context;
        this.groupDomains = new ArrayList<>();
        initialize();
    }

    public GroupSpinnerAdapter(Context context, int resource, List<GroupDomain> objects) {
        super(context, resource, objects);

        this.context = context;
        this.groupDomains = objects;
        initialize();
    }

    public GroupSpinnerAdapter(Context context, int resource, int textViewResourceId, List<GroupDomain> objects) {
        super(context, resource, textViewResourceId, objects);

        this.context = context;
        this.groupDomains = objects;
        initialize();
    }

    /**
     * Must run after groupDomains is assigned; all three constructors call it last.
     */
    private void initialize() {
        initializeVariables();
        calculateCount();

        prepareSpinnerItems();
    }

    private void initializeVariables() {
        spinnerItems = new HashMap<>();
    }

    /**
     * Each group takes one entry, and each group that is not a sub-group adds one more for its
     * draw sheet. For [A, A1, A2, B] with A1 and A2 as sub-groups, the count is 4 + 2 = 6.
     */
    private void calculateCount() {
        spinnerCount = groupDomains.size();

        for (GroupDomain item : groupDomains) {
            if (!item.isSubGroup()) {
                spinnerCount++;
            }
        }
    }

    /**
     * Walks groupDomains once. It stores the current item, stores the sub-groups that follow it,
     * then appends a draw sheet copied from that outer item. For [A, A1, A2, B] this gives 0:A,
     * 1:A1, 2:A2, 3:draw sheet of A, 4:B, 5:draw sheet of B. The outer item is treated as a group
     * even if it is itself a sub-group.
     */
    private void prepareSpinnerItems() {
        int index = -1;
        int domainIndex = 0;

        GroupDomain item = getGroupDomain(domainIndex);

        while (item != null) {
            GroupDomain group = item;

            index++;
            spinnerItems.put(index, item);
            domainIndex++;

            for (item = getGroupDomain(domainIndex); item != null && item.isSubGroup() ;
                 item = getGroupDomain(domainIndex)) {
                index++;
                spinnerItems.put(index, item);
                domainIndex++;
            }

            // The draw sheet copies the division, event and zone codes and the name of its group,
            // so it carries the same identifying values.
            GroupDomain drawSheet = new GroupDomain(group.getDivisionCode(), group.getEventCode(),
                    group.getZoneCode());
            drawSheet.setIsDrawsheet(true);
            drawSheet.setName(group.getName());

            index++;
            spinnerItems.put(index, drawSheet);
        }
    }

    /**
     * Returns null past the end, which ends both loops above.
     */
    private GroupDomain getGroupDomain(int i) {
        return i < groupDomains.size() ? groupDomains.get(i) : null;
    }

    @Override
    public int getCount() {
        // Example: 6 flattened entries give 7 rows, the first of them blank.
        return spinnerCount + EMPTY_ITEM;
    }

    @Override
    public GroupDomain getItem(int position) {
        // Indexed by flattened key, not by spinner position, so callers subtract one first; a
        // missing key yields null.
        return spinnerItems.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // a fresh view is created for every item
        View v = null;

        // Position 0 is the blank entry and gets an empty LinearLayout.
        int domainPosition = position - 1;

        if (domainPosition < 0) {
            v = new LinearLayout(context);
        }
        else {
            GroupDomain domain = getItem(domainPosition);

            if (domain != null) {
                boolean isRound = domain.isSubGroup();

                // Checked before the sub-group flag, so a draw sheet always shows the draw sheet
                // label in the accent colour, whatever that flag returns.
                if (domain.isDrawsheet()) {
                    if (v == null) {
                        LayoutInflater vi = LayoutInflater.from(getContext());
                        v = vi.inflate(R.layout.group_spinner_dropdown_subitem, parent, false);
                    }

                    TextView groupName = (TextView) v.findViewById(R.id.group_name);
                    groupName.setText(context.getString(R.string.draw_sheet));
                    groupName.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));
                    groupName.setTextColor(context.getResources().getColor(R.color.colorSecondaryAccent));

                    View separator = v.findViewById(R.id.group_spinner_bottom_separator);

                    // The separator is hidden only when the sub-item layout provides one.
                    if (separator != null) {
                        separator.setVisibility(View.GONE);
                    }
                }
                else if (isRound) {
                    if (v == null) {
                        LayoutInflater vi = LayoutInflater.from(getContext());
                        v = vi.inflate(R.layout.group_spinner_dropdown_subitem, parent, false);
                    }

                    TextView groupName = (TextView) v.findViewById(R.id.group_name);
                    groupName.setText(domain.getSubName());
                    groupName.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));
                }
                else {
                    if (v == null) {
                        v = LayoutInflater.from(getContext()).inflate(R.layout.group_spinner_dropdown_item, null);
                    }

                    TextView groupName = (TextView) v.findViewById(R.id.group_name);
                    // Group headers use their own layout and put a prefix symbol before the group
                    // name, in the regular typeface.
                    groupName.setText("\u25B2 " + domain.getName());
                    groupName.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_regular)));

                    // group headers swallow clicks so they cannot be selected
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        }

        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // a fresh view is inflated for every item
        View v = null;

        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.group_spinner_item, null);
        }

        // Position 0 leaves the closed spinner showing the layout with no text set.
        int i = position - 1;

        if(i >= 0) {
            GroupDomain domain = getItem(i);
            if (domain != null) {
                boolean isRound = domain.isSubGroup();

                TextView groupName = (TextView) v.findViewById(R.id.group_name);
                groupName.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));
                groupName.setText(domain.getName());

                TextView roundName = (TextView) v.findViewById(R.id.round_name);
                roundName.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));

                // The second line shows the draw sheet label, the round name, or nothing for a
                // group header.
                if (domain.isDrawsheet()) {
                    roundName.setText(context.getResources().getString(R.string.draw_sheet));
                } else if (isRound) {
                    roundName.setText(domain.getSubName());
                } else {
                    roundName.setText("");
                }
            }
        }

        return v;
    }
}
