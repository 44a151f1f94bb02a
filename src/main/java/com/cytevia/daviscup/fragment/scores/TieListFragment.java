package com.cytevia.daviscup.fragment.scores;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevia.daviscup.MyApplication;
import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.TieListAdapter;
import com.cytevia.daviscup.config.GlobalConfig;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.scores.GroupDomain;
import com.cytevia.daviscup.domain.scores.ScoresDomain;
import com.cytevia.daviscup.domain.scores.TieDomain;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.IntHolder;
import com.cytevia.daviscup.helper.ProgressDialogHelper;
import com.cytevia.daviscup.helper.ThreadHelper;

import java.io.IOException;
import java.util.ArrayList;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the
 * {@link TieListFragment.OnListFragmentInteractionListener} interface.
 */
public class TieListFragment extends Fragment {

	// fragment initialization parameters
	public static final String ARG_GROUP_DOMAIN = TieListFragment.class.getName() + ".ARG_GROUP_DOMAIN";
	private View mainView;
	private OnListFragmentInteractionListener mListener;
	private Context context;
	/**
	 * Returns the context captured in onCreate, or the application context if none was captured.
	 * Worker threads use it to reach the main looper.
	 */
	private Context getContextInstance() {
		if (context == null) {
			context = MyApplication.getAppContext();
		}
		return context;
	}
	private ScoresDomain model;
	private GroupDomain groupDomain;
	private ArrayList<TieDomain> tieList;
	/**
	 * Generation counter shared with DataUpdater. Every start and stop increments it, so each
	 * updater carries an id that no earlier updater had.
	 */
	private IntHolder updaterThreadId;

	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public TieListFragment() {
	}

	public static TieListFragment newInstance(GroupDomain groupDomain) {
		TieListFragment fragment = new TieListFragment();
		Bundle args = new Bundle();
		args.putSerializable(ARG_GROUP_DOMAIN, groupDomain);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initializeVariables();
		context = getContext();
		updaterThreadId = new IntHolder();
	}

	private void initializeVariables() {
		groupDomain = (GroupDomain) getArguments().getSerializable(ARG_GROUP_DOMAIN);
		tieList = new ArrayList<TieDomain>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		mainView = inflater.inflate(R.layout.fragment_tielist_list, container, false);
		ListView lv = (ListView) mainView.findViewById(R.id.fragment_tie_list);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// The activity is checked here rather than mListener. Rows with an empty tie_id
				// text are ignored.
				if (getActivity() instanceof OnListFragmentInteractionListener) {
					OnListFragmentInteractionListener clickableActivity = (OnListFragmentInteractionListener) getActivity();
					TextView tieIdView = (TextView) view.findViewById(R.id.tie_id);
					String tieId = tieIdView.getText().toString();
					if (!TextUtils.isEmpty(tieId)) {
						clickableActivity.onListFragmentInteraction(getTie(tieId), getGroup());
					}
				}
			}
		});
		TieListAdapter tieListAdapter = new TieListAdapter(getActivity(), R.layout.fragment_tielist, tieList);
		lv.setAdapter(tieListAdapter);
		// Shows the group passed in arguments right away (subgroups only). The next call then
		// refetches it in the background and redraws.
		loadGroupDomainBuffer();
		setGroupDomainUpdateUi(groupDomain);
		return mainView;
	}

	// updates data
	public void updateData() {
		// Runs on a worker thread. It replaces the tie list with fresh data for the same event and
		// round, or empties it when none comes back. Failures are logged and leave the list as it
		// was.
		if (groupDomain != null) {
			try {
				GroupDomain groupDomainFilled = DataManager.getScoresData()
						.getGroup(groupDomain.getEventId(), groupDomain.getRoundNumber());
				if (groupDomainFilled != null && groupDomainFilled.getTieList() != null) {
					groupDomain.setTieList(groupDomainFilled.getTieList());
				} else {
					// A new empty list, since the main thread may be reading the shown one.
					groupDomain.setTieList(new ArrayList<TieDomain>());
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void loadGroupDomainBuffer() {
		if (groupDomain != null) {
			if (groupDomain.isSubGroup()) {
				loadGroupDomain(groupDomain);
			}
		}
	}

	/**
	 * Must run on the main thread and after onCreateView, since it uses mainView and the adapter.
	 * Groups that are not subgroups are ignored.
	 */
	private void loadGroupDomain(final GroupDomain groupDomain) {
		if (groupDomain != null) {
			if (groupDomain.isSubGroup()) {
				ListView lv = (ListView) mainView.findViewById(R.id.fragment_tie_list);
				this.groupDomain = groupDomain;
				// tieList is pointed at the shown list so that getTie searches the same ties the
				// adapter displays.
				tieList = this.groupDomain.getTieList();
				TieListAdapter mAdapter = (TieListAdapter) lv.getAdapter();
				mAdapter.clear();
				for (TieDomain tie : groupDomain.getTieList()) {
					// Appending at getCount keeps the group's own order.
					mAdapter.insert(tie, mAdapter.getCount());
				}
				mAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Linear search by id. It returns null and trips the debug assertion when no tie matches.
	 */
	private TieDomain getTie(String tieId) {
		DebugHelper.assertion(!TextUtils.isEmpty(tieId));
		for (int i = 0; i < tieList.size(); i++) {
			if (tieId.equals(tieList.get(i)
					.getId())) {
				return tieList.get(i);
			}
		}
		DebugHelper.assertion(false);
		return null;
	}

	private GroupDomain getGroup() {
		return groupDomain;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new updater starts on every onStart. The increment in onStop ends the previous one's
		// generation.
		startUpdater();
	}

	private void startUpdater() {
		// increment thread id
		updaterThreadId.value++;
		// create runnable
		DataUpdater updater = new DataUpdater(updaterThreadId.value);
		// create thread
		Thread t = new Thread(updater);
		// start thread
		t.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopUpdater();
	}

	private void stopUpdater() {
		// increment thread id & stop any updater thread
		updaterThreadId.value++;
	}

	public class DataUpdater implements Runnable {

		private int threadId;

		public DataUpdater(int currentThreadId) {
			this.threadId = currentThreadId;
		}

		@Override
		public void run() {
			// polls for updates until the thread id changes
			while (ThreadHelper.sleep(GlobalConfig.getInstance()
					.getTieRefreshIntervalSec() * 1000, threadId, updaterThreadId)) {
				GroupDomain updatedGroupDomain = null;
				try {
					updatedGroupDomain = DataManager.getScoresData()
							.checkForUpdates(groupDomain);
				} catch (IOException e) {
					e.printStackTrace();
				}
				Log.d("[debug]", "[DataUpdater][run]: updatedGroupDomain" + updatedGroupDomain);
				// Null means no update or a failed fetch, and the UI is left alone. The posted
				// runnable reads the field when it runs, so it may see a newer group.
				if (updatedGroupDomain != null) {
					groupDomain = updatedGroupDomain;
					Handler handler = new Handler(getContextInstance().getMainLooper());
					handler.post(new Runnable() {
						@Override
						public void run() {
							Log.d("[debug]", "[DataUpdater][run]: loadGroupDomain" + groupDomain.getName());
							loadGroupDomain(groupDomain);
						}
					});
				}
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement the listener, or attaching fails.
		if (context instanceof OnListFragmentInteractionListener) {
			mListener = (OnListFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString()
					+ " must implement OnListFragmentInteractionListener");
		}
		setGroupDomainUpdateUi(groupDomain);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	public void setGroupDomain(GroupDomain groupDomain) {
		this.groupDomain = groupDomain;
	}

	/**
	 * Shows a progress dialog only while a context is available. It refreshes on a worker thread
	 * and posts the reload and the dismissal to the main looper. IllegalStateException is logged
	 * and swallowed.
	 */
	public void setGroupDomainUpdateUi(final GroupDomain groupDomain) {
		try {
			this.groupDomain = groupDomain;
			DebugHelper.assertion(getContextInstance() != null);
			final Activity activity = getActivity();
			final ProgressDialog dialog = (getContext() != null) ? ProgressDialogHelper.show(getContext(),
					getResources().getString(R.string.loading), getResources()
							.getString(R.string.downloading_data)) : null;
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						updateData();
						Handler handler = new Handler(getContextInstance().getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								loadGroupDomain(TieListFragment.this.groupDomain);
							}
						});
					} finally {
						// The dismissal is posted after the reload on the same looper, so the list
						// is redrawn first. Because it sits in finally, it is posted even if
						// updateData throws. A destroyed activity has already taken the
						// dialog's window down, and dismissing it then would throw.
						Handler handler = new Handler(getContextInstance().getMainLooper());
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (dialog != null && !activity.isDestroyed()) {
									dialog.dismiss();
								}
							}
						});
						
					}
				}
			});
			t.start();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * This interface must be implemented by activities that contain this
	 * fragment to allow an interaction in this fragment to be communicated
	 * to the activity and potentially other fragments contained in that
	 * activity.
	 */

	public interface OnListFragmentInteractionListener {

		void onListFragmentInteraction(TieDomain tie, GroupDomain group);
	}
}
