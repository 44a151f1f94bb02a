/*
 * Shows a gallery's images one per page in a swipeable pager, opening on the image passed to
 * newInstance. The image and the gallery both travel serialized in the fragment arguments and are
 * read in onCreate. onCreateView then builds the pager adapter over the gallery's image list, with
 * this fragment as the scale listener. While the shown image is zoomed away from scale 1, swiping
 * between pages is locked, and it is unlocked again once the scale returns to 1.
 */
package com.cytevia.daviscup.fragment.gallery;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.adapter.PhotoPagerAdapter;
import com.cytevia.daviscup.domain.gallery.GalleryDomain;
import com.cytevia.daviscup.domain.gallery.ImageDomain;
import com.cytevia.daviscup.view.extended.LockableViewPager;
import com.cytevia.daviscup.view.extended.ZoomableImageView;

public class SinglePhotoFragment extends Fragment implements ZoomableImageView.OnScaleChangedListener
{
  public static final String ARG_IMAGE_DOMAIN = "com.cytevia.daviscup.fragment.gallery.SinglePhotoFragment.ARG_IMAGE_DOMAIN";
  public static final String ARG_GALLERY_DOMAIN = "com.cytevia.daviscup.fragment.gallery.SinglePhotoFragment.ARG_GALLERY_DOMAIN";

  private ImageDomain imageDomain;
  private GalleryDomain galleryDomain;
  private View mainView;
  private LockableViewPager viewPager;

  public SinglePhotoFragment()
  {
  }

  public static SinglePhotoFragment newInstance(ImageDomain imageDomain, GalleryDomain galleryDomain)
  {
    SinglePhotoFragment fragment = new SinglePhotoFragment();
    Bundle args = new Bundle();
    args.putSerializable(ARG_IMAGE_DOMAIN, imageDomain);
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
    imageDomain = (ImageDomain) getArguments().getSerializable(ARG_IMAGE_DOMAIN);
    galleryDomain = (GalleryDomain) getArguments().getSerializable(ARG_GALLERY_DOMAIN);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    mainView = inflater.inflate(R.layout.fragment_single_photo, container, false);
    initializeFont();
    initializeComponents();
    return mainView;
  }

  private void initializeFont()
  {
  }

  private void initializeComponents()
  {
    viewPager = (LockableViewPager) mainView.findViewById(R.id.image_pager);
    PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(this, getContext(), galleryDomain.getImageDomains(), galleryDomain);
    viewPager.setAdapter(photoPagerAdapter);
    // Opens on the selected image, and falls back to the first page when that image is not in the
    // list.
    viewPager.setCurrentItem(findCurrentImagePosition(imageDomain, galleryDomain));
  }

  @Override
  public void onScaleChangedListener(double scale)
  {
    // Only an exact scale of 1 unlocks paging, so a scale of 1.0001 keeps swiping locked.
    if (scale == 1)
    {
      viewPager.setPagingEnabled(true);
    }
    else
    {
      viewPager.setPagingEnabled(false);
    }
  }

  /**
   * Returns the zero-based index of the first image whose id matches, or 0 when none does, so the
   * pager always gets a valid start page for a non-empty list.
   */
  private int findCurrentImagePosition(ImageDomain imageDomain, GalleryDomain galleryDomain)
  {
    for (int i = 0; i < galleryDomain.getImageDomains().size(); i++)
    {
      ImageDomain tmpImageDomain = galleryDomain.getImageDomains().get(i);
      if (tmpImageDomain.getId() == imageDomain.getId())
      {
        return i;
      }
    }
    return 0;
  }

  /**
   * One-based counterpart of findCurrentImagePosition: the third image gives 3, and -1 means the
   * image was not found.
   */
  private int findImageNumber()
  {
    for (int i = 0; i < galleryDomain.getImageDomains().size(); i++)
    {
      ImageDomain tmpImageDomain = galleryDomain.getImageDomains().get(i);
      if (tmpImageDomain.getId() == imageDomain.getId())
      {
        return i + 1;
      }
    }
    return -1;
  }
}
