/*
 * Shows a header with a player's given name, family name and national flag. The player is passed
 * through the arguments under the key shared with PlayerDetailsFragment, read in onCreate and
 * written into the views once in onCreateView. There is no background work, so the header shows
 * the fields as they stand in the object when the fragment is created. The flag bitmap is looked
 * up by the player's nation code through FlagAccess.
 */
package com.cytevia.daviscup.fragment.ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.data.FlagAccess;
import com.cytevia.daviscup.domain.ranking.PlayerInfoDomain;
import com.cytevia.daviscup.helper.FontCache;

public class PlayerDetailsHeaderFragment extends Fragment {

    /**
     * PlayerDetailsFragment's key, so both fragments store and read the player under the same
     * string.
     */
    public static final String ARG_PLAYER_INFO_DOMAIN = PlayerDetailsFragment.ARG_PLAYER_INFO_DOMAIN;
    private View mainView;
    /**
     * Package-private; set in onCreate from the arguments.
     */
    PlayerInfoDomain playerInfoDomain;

    public static PlayerDetailsHeaderFragment newInstance(PlayerInfoDomain playerInfoDomain) {
        PlayerDetailsHeaderFragment playerDetailsHeaderFragment = new PlayerDetailsHeaderFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_PLAYER_INFO_DOMAIN, playerInfoDomain);
        playerDetailsHeaderFragment.setArguments(bundle);
        return playerDetailsHeaderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run in onCreate because initializeComponents dereferences playerInfoDomain, and the
        // fragment lifecycle calls onCreate before onCreateView.
        initializeVariables();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.fragment_player_details_header, container, false);

        initializeComponents();


        return mainView;
    }

    private void initializeVariables() {
        playerInfoDomain = (PlayerInfoDomain) getArguments().getSerializable(ARG_PLAYER_INFO_DOMAIN);
    }

    /**
     * Given name in the regular font, family name in bold. Unlike PlayerDetailsFragment.setData,
     * values are written without any emptiness check.
     */
    private void initializeComponents() {
        TextView firstNameView = (TextView) mainView.findViewById(R.id.first_name);
        firstNameView.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_regular)));
        firstNameView.setText(playerInfoDomain.getGivenName());

        TextView lastNameView = (TextView) mainView.findViewById(R.id.last_name);
        lastNameView.setTypeface(FontCache.getInstance().get(getResources().getString(R.string.font_app_bold_bold)));
        lastNameView.setText(playerInfoDomain.getFamilyName());

        ImageView imageView = (ImageView) mainView.findViewById(R.id.flag_image);

        imageView.setImageBitmap(FlagAccess.getInstance().getImage(playerInfoDomain.getNationCode()));
    }
}
