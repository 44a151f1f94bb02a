/*
 * Offers a spinner with a "MATCH" entry followed by one "SET n" entry per set, and reports each
 * selection to an OnSetChangeListener. The set count comes from the arguments when the view is
 * created, and updateData can rebuild the entries. setSelectedItem moves the spinner only while
 * the view exists.
 */
package com.cytevia.daviscup.fragment.scores;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.StatsSetsSpinnerAdapter;

public class StatsSetsSpinnerFragment extends Fragment {

    /**
     * Holds the number of sets, not a selection.
     */
    public static final String ARG_STAT_COUNT = "com.cytevia.daviscup.StatsSetSpinnerFragment.ARG_STAT_COUNT";

    private OnSetChangeListener listener;
    private StatsSetsSpinnerAdapter listAdapter;
    private View view;
    private int statCount;
    Spinner spinner;
    /**
     * Last selected position, reset to 0 when nothing is selected.
     */
    private int selectedMatchSetStatus = 0;
    private int currentPosition;

    public interface OnSetChangeListener {
        void onSetChanged(int position);
    }

    public StatsSetsSpinnerFragment() {
        super();
    }

    /**
     * Has no effect before onCreateView. currentPosition is recorded only while a view exists.
     */
    public void setSelectedItem(int position) {
        if (this.view != null) {
            if (this.spinner != null) {
                this.spinner.setSelection(position);
            }
            this.currentPosition = position;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Clearing spinner makes later setSelectedItem calls skip the selection.
        spinner = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * For example, statCount 3 gives {"MATCH", "SET 1", "SET 2", "SET 3"}, and 0 gives only
     * {"MATCH"}.
     */
    private String[] getStatNameArray() {
        String[] statNames = new String[statCount + 1];
        statNames[0] = "MATCH";
        for (int i = 0; i < statCount; i++) {
            statNames[i + 1] = "SET " + (i + 1);
        }
        return statNames;
    }

    public static StatsSetsSpinnerFragment newInstance(int matchSetStatus) {
        StatsSetsSpinnerFragment p = new StatsSetsSpinnerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_STAT_COUNT, matchSetStatus);
        p.setArguments(args);
        return p;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_stats_spinner, container, false);

        spinner = (Spinner) view.findViewById(R.id.sets_spinner);

        statCount = getArguments().getInt(ARG_STAT_COUNT);

        listAdapter = new StatsSetsSpinnerAdapter(getActivity(), R.layout.drawer_list_item, getStatNameArray());
        listAdapter.setDropDownViewResource(R.layout.stats_spinner_dropdown_item);

        spinner.setAdapter(listAdapter);

        // A Spinner also fires onItemSelected for its initial selection, so the listener can hear
        // position 0 after layout.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedMatchSetStatus = position;

                if (listener != null) {
                    listener.onSetChanged(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                selectedMatchSetStatus = 0;
            }
        });

        return view;
    }

    public void setOnSetChangeListener(OnSetChangeListener onSetChangeListener) {
        listener = onSetChangeListener;
    }

    /**
     * Needs listAdapter from onCreateView. It rebuilds the entries from the new set count.
     */
    public void updateData(int matchSetStatus) {
        statCount = matchSetStatus;
        listAdapter.setList(getStatNameArray());
        listAdapter.notifyDataSetChanged();
    }
}
