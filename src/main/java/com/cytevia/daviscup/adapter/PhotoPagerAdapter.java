/*
 * Full-screen gallery photos are served to a ViewPager, one page per ImageDomain. instantiateItem
 * inflates a page, starts an asynchronous load into its ZoomableImageView and wires the shared
 * scale listener. It then fills a caption block with the title, photographer, gallery name and an
 * N OF M counter, and attaches the page to the container; destroyItem removes it again. The page
 * view itself is the key object, so isViewFromObject compares by identity.
 */
package com.cytevia.daviscup.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytevia.daviscup.R;
import com.cytevia.daviscup.domain.gallery.GalleryDomain;
import com.cytevia.daviscup.domain.gallery.ImageDomain;
import com.cytevia.daviscup.helper.FontCache;
import com.cytevia.daviscup.helper.ImageHelper;
import com.cytevia.daviscup.view.extended.ZoomableImageView;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Passed to every page's image view, so the host hears of zoom changes on any page.
     */
    private ZoomableImageView.OnScaleChangedListener imageScaleChanged;
    private Context context;
    /**
     * Pages in pager order; the counter is computed separately from the gallery's own list.
     */
    private ArrayList<ImageDomain> imageDomains;
    private GalleryDomain galleryDomain;
    private LayoutInflater layoutInflater;

    public PhotoPagerAdapter(ZoomableImageView.OnScaleChangedListener imageScaleChanged, Context context, ArrayList<ImageDomain>
            imageDomains, GalleryDomain galleryDomain){
        this.context = context;
        this.imageDomains = imageDomains;
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageScaleChanged = imageScaleChanged;
        this.galleryDomain = galleryDomain;
    }

    @Override
    public int getCount() {
        return imageDomains.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Assumes the root of photo_pager_item is a LinearLayout, the same cast destroyItem relies
        // on.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching, so the explicit addView below attaches it exactly once.
        View itemView = layoutInflater.inflate(R.layout.photo_pager_item, container, false);

        ImageDomain domain = imageDomains.get(position);

        ZoomableImageView imageView = (ZoomableImageView) itemView.findViewById(R.id.image_view);
        // No cache map is passed here, unlike in the list adapters.
        ImageHelper.initImageAsync(context, imageView, domain.getImageUrl());
        imageView.setOnScaleChangedListener(imageScaleChanged);

        createBottomDesc(itemView, domain);

        // Add photo_pager_item.xml to the pager
        container.addView(itemView);

        // Returning the view makes it the key that ViewPager later hands to isViewFromObject and
        // destroyItem.
        return itemView;
    }

    private void createBottomDesc(View itemView, ImageDomain imageDomain){
        // typefaces
        TextView photoImgTitle = (TextView) itemView.findViewById(R.id.photo_image_title);
        photoImgTitle.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));
        TextView photoAuthor = (TextView) itemView.findViewById(R.id.photo_author);
        photoAuthor.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_regular)));
        TextView galleryName = (TextView) itemView.findViewById(R.id.gallery_name);
        galleryName.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));
        TextView photoCurImg = (TextView) itemView.findViewById(R.id.photo_current_image);
        photoCurImg.setTypeface(FontCache.getInstance().get(context.getString(R.string.font_app_bold_bold)));

        // set text
        TextView imageTitleText = (TextView) itemView.findViewById(R.id.photo_image_title);
        TextView authorText = (TextView) itemView.findViewById(R.id.photo_author);
        TextView galleryNameText = (TextView) itemView.findViewById(R.id.gallery_name);
        TextView currentImageText = (TextView) itemView.findViewById(R.id.photo_current_image);

        imageTitleText.setText(imageDomain.getDesc());
        // Prefixes the photographer's name with the localized photographer label and a space.
        authorText.setText(this.context.getResources().getText(R.string.photographer) +
                " " + imageDomain.getPhotographer());
        galleryNameText.setText(this.galleryDomain.getName());

        // Example: the third of 10 gallery images shows as 3, a new line, then OF 10. The total
        // comes from the gallery, not from imageDomains.
        int curImageNumber = findImageNumber(imageDomain);
        currentImageText.setText(curImageNumber + "\nOF " +
                this.galleryDomain.getImageDomains().size());
    }

    /**
     * Returns the 1-based position of the first gallery image with the same id, or -1 when none
     * matches, and the counter shows that value as is.
     */
    private int findImageNumber(ImageDomain imageDomain) {
        int imageNumber = -1;
        ImageDomain tmpImageDomain;

        for(int index = 0; index < this.galleryDomain.getImageDomains().size(); index++) {
            tmpImageDomain = this.galleryDomain.getImageDomains().get(index);

            if (tmpImageDomain.getId() == imageDomain.getId()) {
                imageNumber = index + 1;
                break;
            }
        }

        return imageNumber;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }
}
