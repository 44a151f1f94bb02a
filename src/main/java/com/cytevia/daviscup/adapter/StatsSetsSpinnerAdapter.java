package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The set names of the statistics spinner: MATCH, then SET n for each set.
 */
public class StatsSetsSpinnerAdapter extends ArrayAdapter<String> {

    public StatsSetsSpinnerAdapter(Context context, int resource, String[] setNames) {
        super(context, resource, new ArrayList<>(Arrays.asList(setNames)));
    }

    public void setList(String[] setNames) {
        setNotifyOnChange(false);
        clear();
        addAll(setNames);
    }
}
