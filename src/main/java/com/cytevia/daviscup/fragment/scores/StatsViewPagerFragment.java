/*
 * Shows a rubber's per-set statistics as pages in a ViewPager, with a child spinner fragment for
 * picking a set, and keeps the two in step both ways. Swiping a page posts a delayed spinner
 * update through the shared handler. Picking a set in the spinner calls onSetChanged, which moves
 * the pager and passes that page's stats layout to mListener. Top and bottom scroll events from
 * the pages' list views arrive through the adapter and are forwarded to mListener when it is set.
 */
package com.cytevia.daviscup.fragment.scores;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.StatsFragmentPagerAdapter;
import com.cytevia.daviscup.domain.scores.RubberDomain;
import com.cytevia.daviscup.domain.scores.SetStatisticsDomain;
import com.cytevia.daviscup.view.extended.LockableListView;

import java.util.ArrayList;

public class StatsViewPagerFragment extends Fragment implements StatsSetsSpinnerFragment.OnSetChangeListener, LockableListView.OnLVScrollListener {

	public static final String ARG_STATS_DOMAIN = StatsViewPagerFragment.class.getName() + ".ARG_STATS_DOMAIN";
	public static final String ARG_RUBBER_DOMAIN = StatsViewPagerFragment.class.getName() + ".ARG_RUBBER_DOMAIN";

	private View view;
	private LockableListView.OnLVScrollListener mListener;
	private ArrayList<SetStatisticsDomain> setStats;
	private StatsFragmentPagerAdapter adapterViewPager;
	private RubberDomain rubber;
	private StatsSetsSpinnerFragment spinnerFragment;
	private Handler handler;

	/**
	 * The rubber and set list go into the arguments Bundle so they survive fragment recreation;
	 * onCreate reads both back.
	 */
	public static StatsViewPagerFragment newInstance(RubberDomain rubber, ArrayList<SetStatisticsDomain> setStats) {
		StatsViewPagerFragment fragment = new StatsViewPagerFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_STATS_DOMAIN, setStats);
		args.putSerializable(ARG_RUBBER_DOMAIN, rubber);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setStats = (ArrayList<SetStatisticsDomain>) getArguments().getSerializable(ARG_STATS_DOMAIN);
		this.rubber = (RubberDomain) getArguments().getSerializable(ARG_RUBBER_DOMAIN);
	}

	@Override
	public void onDetach() {
		// Detaching unhooks the adapter's listener and drops any pending spinner update, so no
		// delayed runnable reaches the spinner afterwards.
		super.onDetach();
		if (adapterViewPager != null){
			adapterViewPager.resetOnLVScrollListener();
		}
		if (handler != null){
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_stats_view_pager, container, false);

		// The spinner gets one entry per set. A spinner kept or restored from an earlier view is
		// reused. The listener is set on the instance, so it holds even though the commit runs later.
		spinnerFragment = (StatsSetsSpinnerFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container);
		if (spinnerFragment == null) {
			spinnerFragment = StatsSetsSpinnerFragment.newInstance(setStats.size());
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
			transaction.add(R.id.fragment_container, spinnerFragment);
			transaction.commit();
		}
		spinnerFragment.setOnSetChangeListener(this);

		ViewPager vpPager = (ViewPager) view.findViewById(R.id.vpPager);
		// ViewPager raises a limit below 1 to 1, so the neighbouring pages are still kept.
		vpPager.setOffscreenPageLimit(0);
		// An adapter from an earlier view is unhooked before it is replaced, so it stops calling
		// back into this fragment.
		if (adapterViewPager != null){
			adapterViewPager.resetOnLVScrollListener();
		}
		adapterViewPager = new StatsFragmentPagerAdapter(getChildFragmentManager(), rubber, setStats);
		adapterViewPager.setOnLVScrollListener(this);
		vpPager.setAdapter(adapterViewPager);
		vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(final int position) {
				final int p = position;
				// sync the spinner after a short delay, dropping any pending update
				if (handler == null) {
					// The handler is created on the first page change and then shared with
					// onDetach, which clears it.
					handler = new Handler();
				} else {
					handler.removeCallbacksAndMessages(null);
				}
				// After swiping quickly from page 0 through 1 to 2, the update for 1 is removed
				// and only the one for 2 runs, 500 ms after the last swipe.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						spinnerFragment.setSelectedItem(p);
					}
				}, 500);

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		return view;
	}

	@Override
	public void onSetChanged(int setNumber) {
		ViewPager vpPager = (ViewPager) view.findViewById(R.id.vpPager);
		if (vpPager != null) {
			vpPager.setCurrentItem(setNumber);
		}
		// The layout is passed on only when a child exists at that index and contains the stats
		// list.
		View ssf = vpPager.getChildAt(setNumber);
		LinearLayout lv = null;
		if (ssf != null) {
			lv = (LinearLayout) ssf.findViewById(R.id.fragment_stats_list);
		}
		if (mListener != null && lv != null) {
			mListener.onChangeListView(lv);
		}
	}

	/**
	 * Left empty, since layouts are pushed outward from onSetChanged.
	 */
	@Override
	public void onChangeListView(LinearLayout listView) {

	}

	@Override
	public void onBottomReached(LockableListView listView) {
		if (mListener != null) {
			mListener.onBottomReached(listView);
		}
	}

	@Override
	public void onTopReached(LockableListView listView) {
		if (mListener != null) {
			mListener.onTopReached(listView);
		}
	}

	/**
	 * Needs onCreateView to have run, because the adapter and the spinner fragment are created
	 * there.
	 */
	public void updateData(RubberDomain rubberDomain, ArrayList<SetStatisticsDomain> setStats) {
		this.setStats = setStats;
		this.rubber = rubberDomain;
		adapterViewPager.setData(rubberDomain, setStats);
		adapterViewPager.notifyDataSetChanged();
		// The spinner gets the last set index, with a floor of 0: 3 sets give 2 and no sets give
		// 0, so the value never goes negative.
		if (setStats.size() == 0) {
			spinnerFragment.updateData(setStats.size());
		} else {
			spinnerFragment.updateData(setStats.size() - 1);
		}
	}

}
