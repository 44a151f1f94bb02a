/*
 * Shows the detail screen for one player. The player arrives serialized in the fragment arguments
 * and onCreate reads it back. onCreateView inflates the layout, sets fonts on the label and value
 * views, and starts a LoadData task. That task shows a blocking progress dialog and has
 * DataManager's ranking data fill more details into the same PlayerInfoDomain object on a
 * background thread. Back on the main thread it closes the dialog, copies non-empty text and
 * positive ranks into the value views, and starts the headshot load. onDestroyView cancels the
 * task and closes its dialog, so it relies on onCreateView having created loadData.
 */
package com.cytevia.daviscup.fragment.ranking;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.ranking.PlayerInfoDomain;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.ImageHelper;
import com.cytevia.daviscup.view.extended.OvalImageView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public class PlayerDetailsFragment extends Fragment {

    /**
     * Key for the player in the arguments Bundle. PlayerDetailsHeaderFragment reuses this exact
     * string.
     */
    public static final String ARG_PLAYER_INFO_DOMAIN = "com.cytevia.daviscup.fragment.ranking.PlayerDetailsFragment.ARG_PLAYER_INFO_DOMAIN";
    private View mainView;
    /**
     * Package-private so the inner LoadData can read it. It is set in onCreate, and the background
     * task fills the same object in place before setData reads it.
     */
    PlayerInfoDomain playerInfoDomain;
    /**
     * The task started by the latest onCreateView; onDestroyView dereferences it without a null
     * check.
     */
    private LoadData loadData;

    /**
     * The player goes into the arguments Bundle rather than a field, so the system can rebuild the
     * fragment with the same player after recreation; putSerializable requires PlayerInfoDomain to
     * be Serializable.
     */
    public static PlayerDetailsFragment newInstance(PlayerInfoDomain playerInfoDomain) {
        PlayerDetailsFragment playerDetailsFragment = new PlayerDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PLAYER_INFO_DOMAIN, playerInfoDomain);
        playerDetailsFragment.setArguments(bundle);
        return playerDetailsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        playerInfoDomain = (PlayerInfoDomain) getArguments().getSerializable(ARG_PLAYER_INFO_DOMAIN);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.fragment_player_details, container, false);

        initializeComponents();

        // A fresh task is created for every view creation, because an AsyncTask instance can be
        // executed only once.
        loadData = new LoadData(getContext());
        loadData.execute();

        return mainView;
    }

    /**
     * A load still running is cancelled and its dialog closed while the window is there, since the
     * views it would fill are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadData.cancel(true);
        // progressDialog is non-null here because execute(), called on the main thread in
        // onCreateView, runs onPreExecute before it returns.
        loadData.progressDialog.dismiss();
    }

    /**
     * Labels get the regular font and their values the bold one, each looked up by name through
     * FontCache; the texts themselves are set later by setData.
     */
    private void initializeComponents() {
        TextView dayOfBirth = (TextView) mainView.findViewById(R.id.day_of_birth);
        dayOfBirth.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_regular)));

        TextView dayOfBirthValue = (TextView) mainView.findViewById(R.id.day_of_birth_value);
        dayOfBirthValue.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

        TextView birthPlace = (TextView) mainView.findViewById(R.id.birth_place);
        birthPlace.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_regular)));

        TextView birthPlaceValue = (TextView) mainView.findViewById(R.id.birth_place_value);
        birthPlaceValue.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

        TextView residence = (TextView) mainView.findViewById(R.id.residence);
        residence.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_regular)));

        TextView residenceValue = (TextView) mainView.findViewById(R.id.residence_value);
        residenceValue.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

        TextView plays = (TextView) mainView.findViewById(R.id.plays);
        plays.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_regular)));

        TextView playsValue = (TextView) mainView.findViewById(R.id.plays_value);
        playsValue.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

        TextView singlesRanking = (TextView) mainView.findViewById(R.id.singles_ranking);
        singlesRanking.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_regular)));

        TextView singlesRankingValue = (TextView) mainView.findViewById(R.id.singles_ranking_value);
        singlesRankingValue.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));

        TextView doublesRanking = (TextView) mainView.findViewById(R.id.doubles_ranking);
        doublesRanking.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_regular)));

        TextView doublesRankingValue = (TextView) mainView.findViewById(R.id.doubles_ranking_value);
        doublesRankingValue.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
    }

    /**
     * Inner, non-static class so it can read the fragment's playerInfoDomain and call setData.
     * None of its String type parameters carry data: it takes no arguments, publishes no progress
     * and returns null.
     */
    public class LoadData extends AsyncTask<String, String, String> {
        private ProgressDialog progressDialog;
        private Context context;

        /**
         * The context is taken when the view is created and is used only to build the progress
         * dialog.
         */
        public LoadData(Context context) {
            this.context = context;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is indeterminate and cannot be cancelled, so it stays until onPostExecute
            // or onDestroyView dismisses it.
            progressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.loading), context.getResources().getString(R.string.downloading_data), true, false);
        }

        /**
         * Runs off the main thread and mutates the shared playerInfoDomain; views read it only in
         * onPostExecute, after this method has returned.
         */
        @Override
        protected String doInBackground(String... params) {

            // IOException and XmlPullParserException are only printed, so onPostExecute still runs
            // and shows whatever fields the object holds at that point.
            try {
                DataManager.getRankingData().fillPlayerDetails(playerInfoDomain);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * AsyncTask skips this method once the task is cancelled, so after onDestroyView's
         * cancel(true) setData never touches the destroyed view.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // The object can be null only if the arguments held null under the key.
            if (playerInfoDomain != null) {
                setData(playerInfoDomain);
            }
        }
    }

    /**
     * Each field overwrites the layout's default text only when it has a value, e.g. an empty
     * birth place leaves the default while "Paris" replaces it. The headshot is requested in every
     * case, with whatever URL the object holds.
     */
    private void setData(PlayerInfoDomain playerInfoDomain) {

        if (!TextUtils.isEmpty(playerInfoDomain.getBirthDateString())) {
            TextView textView = (TextView) mainView.findViewById(R.id.day_of_birth_value);
            textView.setText(playerInfoDomain.getBirthDateString());
        }

        if (!TextUtils.isEmpty(playerInfoDomain.getBirthPlace())) {
            TextView textView = (TextView) mainView.findViewById(R.id.birth_place_value);
            textView.setText(playerInfoDomain.getBirthPlace());
        }

        if (!TextUtils.isEmpty(playerInfoDomain.getResidence())) {
            TextView textView = (TextView) mainView.findViewById(R.id.residence_value);
            textView.setText(playerInfoDomain.getResidence());
        }

        if (!TextUtils.isEmpty(playerInfoDomain.getTennisHands())) {
            TextView textView = (TextView) mainView.findViewById(R.id.plays_value);
            textView.setText(playerInfoDomain.getTennisHands());
        }
        // Ranks of zero or below count as absent: 0 keeps the layout text, while 12 is shown as
        // "12".
        if (playerInfoDomain.getRankSingles() > 0) {
            TextView textView = (TextView) mainView.findViewById(R.id.singles_ranking_value);
            textView.setText(String.valueOf(playerInfoDomain.getRankSingles()));
        }
        if (playerInfoDomain.getRankDoubles() > 0) {
            TextView textView = (TextView) mainView.findViewById(R.id.doubles_ranking_value);
            textView.setText(String.valueOf(playerInfoDomain.getRankDoubles()));
        }

        OvalImageView imageView = (OvalImageView) mainView.findViewById(R.id.face_image);
        ImageHelper.initImageAsync(getContext(), imageView, playerInfoDomain.getHeadshotUrl());
    }
}
