/*
 * Lists the galleries that are loaded in the background and lets the user drill down. Tapping a
 * gallery replaces the content frame with its photo grid. Picking a photo there replaces the grid
 * with a single-photo screen. Each step goes on the back stack, so Back walks up the chain. The
 * last tapped gallery is remembered so that the single-photo screen gets both the image and its
 * gallery.
 */
package com.cytevia.daviscup.fragment.gallery;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.GalleryListAdapter;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.gallery.GalleriesDomain;
import com.cytevia.daviscup.domain.gallery.GalleryDomain;
import com.cytevia.daviscup.domain.gallery.ImageDomain;

import java.io.IOException;

/**
 * The galleries; a tapped gallery shows its photos, and a tapped photo shows it alone. Both go on
 * the back stack.
 */
public class GalleryListFragment extends Fragment implements GalleryFragment.OnGalleryImageSelected {

    private ListView listView;
    /**
     * Set on each gallery tap and read in onGalleryImageSelected, so SinglePhotoFragment receives
     * the gallery whose grid the photo was picked from.
     */
    private GalleryDomain openGallery;

    public static GalleryListFragment newInstance() {
        return new GalleryListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_gallery_list, container, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                openGallery = (GalleryDomain) parent.getItemAtPosition(position);
                GalleryFragment galleryFragment = GalleryFragment.newInstance(openGallery);
                // Registers this fragment so photo picks in the grid come back to
                // onGalleryImageSelected.
                galleryFragment.setImageSelectedListener(GalleryListFragment.this);
                show(galleryFragment);
            }
        });
        // Runs on every view creation, so coming back from the back stack fetches the galleries
        // again.
        new LoadGalleries().execute();
        return listView;
    }

    @Override
    public void onGalleryImageSelected(ImageDomain imageDomain) {
        show(SinglePhotoFragment.newInstance(imageDomain, openGallery));
    }

    private void show(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    class LoadGalleries extends AsyncTask<Void, Void, GalleriesDomain> {

        @Override
        protected GalleriesDomain doInBackground(Void... params) {
            try {
                return DataManager.getGalleryData().getGalleries();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read returns null, and the list then stays without an adapter.
                return null;
            }
        }

        @Override
        protected void onPostExecute(GalleriesDomain galleries) {
            // getContext() is null once the fragment is detached, for example when the user leaves
            // before the load ends; the result is then dropped.
            if (galleries != null && getContext() != null) {
                listView.setAdapter(new GalleryListAdapter(getContext(), R.layout.gallery_header_item, galleries.getGalleryDomains()));
            }
        }
    }
}
