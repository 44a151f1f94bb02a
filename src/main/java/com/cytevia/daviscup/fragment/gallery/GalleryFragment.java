/*
 * Shows one gallery's images in a grid, topped by a header with the gallery name and a button that
 * goes back. The gallery arrives serialized in the fragment arguments through newInstance and is
 * read in onCreate. onCreateView inflates the layout, adds the header, then starts LoadData, which
 * fills the gallery on a background thread behind a progress dialog and afterwards builds the grid
 * adapter on the UI thread. Taps on tiles come back through onGalleryImageSelected and are passed
 * on to the listener given to setImageSelectedListener, if one was set.
 */
package com.cytevia.daviscup.fragment.gallery;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.GalleryGridAdapter;
import com.cytevia.daviscup.data.DataManager;
import com.cytevia.daviscup.domain.gallery.GalleryDomain;
import com.cytevia.daviscup.domain.gallery.ImageDomain;
import com.cytevia.daviscup.helper.DebugHelper;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.view.extended.HeaderGridView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Display all photos in gallery
 */

public class GalleryFragment extends Fragment implements GalleryGridAdapter.OnGalleryImageSelected
{
  /**
   * Bundle key under which newInstance stores the gallery and initializeVariables reads it back.
   */
  public static final String ARG_GALLERY_DOMAIN = "com.cytevia.daviscup.fragment.gallery.GalleryFragment.ARG_GALLERY_DOMAIN";

  private GalleryDomain galleryDomain;
  private View mainView;
  private GalleryGridAdapter galleryGridAdapter;
  private Map<String, Bitmap> images = new HashMap<>();
  /**
   * Kept so onDestroyView can cancel the running task and close its dialog.
   */
  private LoadData loadData;
  /**
   * May stay null, in which case onGalleryImageSelected drops the tap.
   */
  OnGalleryImageSelected imageSelectedListener;

  public void setImageSelectedListener(OnGalleryImageSelected imageSelectedListener)
  {
    this.imageSelectedListener = imageSelectedListener;
  }

  public static GalleryFragment newInstance(GalleryDomain galleryDomain)
  {
    GalleryFragment fragment = new GalleryFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_GALLERY_DOMAIN, galleryDomain);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    initializeVariables();
  }

  private void initializeVariables()
  {
    // Requires creation through newInstance, otherwise getArguments() returns null here.
    galleryDomain = (GalleryDomain) getArguments().getSerializable(ARG_GALLERY_DOMAIN);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    mainView = inflater.inflate(R.layout.fragment_gallery, container, false);
    initializeComponents(inflater);
    // A new task is made for each view because an AsyncTask instance can be executed only once.
    loadData = new LoadData(getContext());
    loadData.execute();
    return mainView;
  }

  /**
   * A load still running is cancelled and its dialog closed while the window is there, since the
   * grid it would fill is gone.
   */
  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    loadData.cancel(true);
    // progressDialog is already set here because execute() runs onPreExecute before it returns.
    loadData.progressDialog.dismiss();
  }

  private void initializeComponents(LayoutInflater inflater)
  {
    HeaderGridView gridView = (HeaderGridView) mainView.findViewById(R.id.gallery_images);

    // Inflated without a parent because addHeaderView attaches it to the grid.
    View v = inflater.inflate(R.layout.gallery_first_item, null);

    initializeHeaderText(v);

    TextView galleryTextView = (TextView) v.findViewById(R.id.text_gallery_name);
    galleryTextView.setText(galleryDomain.getName());

    initializeViewAllGalleries(v);

    gridView.addHeaderView(v);
  }

  private void initializeViewAllGalleries(View v)
  {
    ImageView imageView = (ImageView) v.findViewById(R.id.image_view_all_galleries);
    imageView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // Goes back by triggering the activity's normal back handling.
        getActivity().onBackPressed();
      }
    });
  }

  private void initializeHeaderText(View v)
  {
    TextView viewAllTextView = (TextView) v.findViewById(R.id.text_view_all_galleries);
    viewAllTextView.setTypeface(FontCache.getInstance().get(getString(R.string.font_app_bold_bold)));

    TextView galleryTextView = (TextView) v.findViewById(R.id.text_gallery);
    galleryTextView.setTypeface(FontCache.getInstance().get(getString(R.string.font_app_bold_bold)));

    TextView galleryNameTextView = (TextView) v.findViewById(R.id.text_gallery_name);
    galleryNameTextView.setTypeface(FontCache.getInstance().get(getString(R.string.font_app_bold_bold)));
  }

  public interface OnGalleryImageSelected
  {
    void onGalleryImageSelected(ImageDomain imageDomain);
  }

  private void setData(GalleryDomain galleryDomain, Map<String, Bitmap> images)
  {
    DebugHelper.assertion(galleryDomain != null);
    GridView gridView = (GridView) mainView.findViewById(R.id.gallery_images);
    // Tiles are a third of the fragment's width: a view 1080 pixels wide gives 360-pixel tiles.
    int tileSize = mainView.getWidth() / 3;
    // Passing this fragment as the callback routes tile taps back through onGalleryImageSelected.
    galleryGridAdapter = new GalleryGridAdapter(getContext(), R.layout.gallery_item, galleryDomain.getImageDomains(), this, tileSize);
    gridView.setAdapter(galleryGridAdapter);
  }

  @Override
  public void onGalleryImageSelected(ImageDomain imageDomain)
  {
    if (imageSelectedListener != null)
    {
      imageSelectedListener.onGalleryImageSelected(imageDomain);
    }
  }

  /**
   * Async task that fills the gallery data in background
   */
  public class LoadData extends AsyncTask<String, String, String>
  {
    /**
     * Created in onPreExecute and closed by onPostExecute or by onDestroyView.
     */
    private ProgressDialog progressDialog;
    private Context context;

    public LoadData(Context context)
    {
      this.context = context;
    }

    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      // The dialog is indeterminate and cannot be cancelled, so the user waits until onPostExecute
      // or onDestroyView dismisses it.
      progressDialog = ProgressDialog.show(context, context.getResources().getString(R.string.loading), context
        .getResources().getString(R.string.downloading_data), true, false);
    }

    @Override
    protected String doInBackground(String... params)
    {
      try
      {
        // Runs off the UI thread on the same galleryDomain object that onPostExecute later hands
        // to setData.
        DataManager.getGalleryData().fillGallery(galleryDomain);
      }
      catch (IOException e)
      {
        // A failed load is only logged, so onPostExecute still builds the grid from whatever
        // galleryDomain holds.
        e.printStackTrace();
      }
      return null;
    }

    @Override
    protected void onPostExecute(String s)
    {
      super.onPostExecute(s);
      // The null and isShowing checks avoid dismissing a dialog that is absent or already closed.
      if (progressDialog != null && progressDialog.isShowing())
      {
        progressDialog.dismiss();
      }
      if (galleryDomain != null)
      {
        setData(galleryDomain, images);
      }
    }
  }
}
