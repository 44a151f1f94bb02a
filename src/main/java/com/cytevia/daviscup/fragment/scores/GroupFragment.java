/*
 * Shows a spinner of groups taken from the ScoresDomain passed in the arguments, and below it
 * swaps a child fragment to match the chosen entry: a tie list for sub-groups and a draw sheet for
 * draw-sheet entries. The child container starts with an empty tie list. Between onStart and
 * onStop the fragment listens to the shared scores data. Each scores change, and each updateData
 * call, rebuilds the spinner adapter and reapplies the last selected index, so a refresh keeps the
 * user's choice.
 */
package com.cytevia.daviscup.fragment.scores;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.GroupSpinnerAdapter;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.data.RestUrls;
import com.cytevia.daviscup.data.ScoresData;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.ScoresDomain;

import java.util.ArrayList;

public class GroupFragment  extends Fragment implements ScoresData.ScoresChangedListener {

    /**
     * Key under which newInstance stores the serializable ScoresDomain that onCreateView reads
     * back.
     */
    public static final String ARG_SCORES_DOMAIN = "com.cytevia.daviscup.fragment.scores.GroupFragment.ARG_SCORES_DOMAIN";
    private  Spinner groupSpinner;
    private GroupSpinnerAdapter groupSpinnerAdapter;
    private View mainView;
    private FragmentManager fragmentManager;
    private TieListFragment tieListFragment;
    private DrawFragment drawFragment;
    private ScoresDomain scoresDomain;

    private ArrayList<GroupDomain> groupList;

    /**
     * Raw spinner position of the last selection, counting the placeholder at position 0. It
     * starts at 0, and loadGroups reapplies it after every adapter rebuild.
     */
    private int selectedIndex;

    public static GroupFragment newInstance(ScoresDomain scoresDomain) {
        GroupFragment fragment = new GroupFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_SCORES_DOMAIN, scoresDomain);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.fragment_group, container, false);
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance. A null domain leaves groupList null, and loadGroups then only logs.
        scoresDomain = (ScoresDomain) getArguments().getSerializable(ARG_SCORES_DOMAIN);

        if (scoresDomain != null) {
            groupList = scoresDomain.getGroups();
        }

        // A tie list with no group fills the container until the user picks a sub-group.
        tieListFragment = TieListFragment.newInstance(null);
        drawFragment = DrawFragment.getInstance();

        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, tieListFragment);
        fragmentTransaction.commit();


        groupSpinner = mainView.findViewById(R.id.group_spinner);
        loadGroups(groupList);
        groupSpinner.setSelection(0);
        try {
            // Opens the dropdown at once so the user is prompted to choose a group. If the window
            // cannot show the popup yet, the BadTokenException is printed and the spinner simply
            // stays closed.
            groupSpinner.performClick();
        }
        catch (WindowManager.BadTokenException ex) {
            ex.printStackTrace();
        }

        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.d("debug", "[GroupFragment][onItemSelected] selected position in group spinner: " + position);
                // Stores the unshifted position, so picking position 3 stores selectedIndex 3 and
                // then reads adapter item 2.
                selectedIndex = position;

                position--; // spinner position 0 has no entry in the adapter data

                if (position < 0) {
                    Log.d("warning", "[GroupFragment][onItemSelected] incorrect position selected: " + position);
                } else {

                    // if the selected item is a sub group show the tie selected fragment
                    // else show the draws
                    GroupDomain item = groupSpinnerAdapter.getItem(position);
                    boolean isRound = item.isSubGroup();

                    if (isRound) {
                        Log.d("debug", "[GroupFragment][onItemSelected] isRound: " + isRound + " ; item" + item.getEventCode());

                        tieListFragment = TieListFragment.newInstance(item);
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, tieListFragment);
                        // commitAllowingStateLoss lets the swap go ahead even if the selection
                        // arrives after the activity saved its state. The cost is that this
                        // transaction is not restored with that state.
                        fragmentTransaction.commitAllowingStateLoss();
                    } else if (item.isDrawsheet()) {
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, drawFragment);
                        fragmentTransaction.commitAllowingStateLoss();
                        // The same DrawFragment instance is reused for every draw-sheet pick. Its
                        // URL is built from the item's division, event and zone codes after the
                        // replace is queued.
                        drawFragment.setDrawUrl(                            RestUrls.getDrawSheet(                                item.getDivisionCode(),                                item.getEventCode(),                                item.getZoneCode()                        ));
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        return mainView;
    }

    /**
     * A null list is logged and leaves the current list and adapter untouched. Otherwise a new
     * adapter is built on every call, and the stored selection is restored on it.
     */
    private void loadGroups(ArrayList<GroupDomain> groupDomains) {
        if (groupDomains == null) {
            Log.d("warning", "[GroupFragment][loadGroups] groupDomain is null");
        } else {
            groupList = groupDomains;
            groupSpinner = mainView.findViewById(R.id.group_spinner);
            groupSpinnerAdapter = new GroupSpinnerAdapter(
                    getActivity(), R.layout.group_spinner_dropdown_item, R.id.group_name, groupList);
            groupSpinner.setAdapter(groupSpinnerAdapter);
            groupSpinner.setSelection(selectedIndex);
        }
    }


    private int getFirsGroupIndex(ArrayList<GroupDomain> groupList) {
        for (int i = 0; i < groupList.size(); ++i) {
            GroupDomain group = groupList.get(i);
            if (group.isSubGroup()) {
                return i;
            }
        }
        // no sub group found
        return 1;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with removal in onStop, so scores changes are delivered only
        // while the fragment is started.
        DataManager.getScoresData().addScoresChangedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        DataManager.getScoresData().removeScoresChangedListener(this);
    }

    @Override
    public void onScoresChange(ScoresDomain scoresDomain) {
        this.scoresDomain = scoresDomain;
        // The callback may come from a background thread, and loadGroups touches views, so it is
        // posted to the UI thread, and is dropped once the fragment has left its activity.
        Activity activity = getActivity();
        if (activity != null) activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) loadGroups(GroupFragment.this.scoresDomain.getGroups());
            }
        });
    }


    /**
     * Dereferences scoresDomain, so null throws. Because it touches views directly, it must be
     * called on the UI thread.
     */
    public void updateData(ScoresDomain scoresDomain) {
        this.scoresDomain = scoresDomain;
        groupList = scoresDomain.getGroups();
        loadGroups(groupList);
    }


    public interface OnGroupSelectedListener {
        public void onGroupSelectedListener(GroupDomain groupDomain);
    }

}
