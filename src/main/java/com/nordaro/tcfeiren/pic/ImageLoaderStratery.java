/*
 * A single shared instance forwards image loading to whichever ImageLoader was last given to
 * setImageLoader. getInstance creates it on first use, and callers then set the loader before any
 * image is loaded.
 */
package com.nordaro.tcfeiren.pic;

import android.content.Context;
import android.widget.ImageView;

public class ImageLoaderStratery implements ImageLoader {
    public static ImageLoaderStratery loaderStratery;
    public ImageLoader imageLoader;

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * The null test is repeated inside the class lock, so two threads that both see null on the
     * first check still create only one instance.
     */
    public static ImageLoaderStratery getInstance() {
        if (loaderStratery == null) {
            synchronized (ImageLoaderStratery.class) {
                if (loaderStratery == null) {
                    loaderStratery = new ImageLoaderStratery();
                }
            }
        }
        return loaderStratery;
    }


    @Override
    public void loadImageView(Context context, String path, ImageView iv) {
        // setImageLoader must have been called first, because imageLoader starts out null and is
        // used without a check.
        imageLoader.loadImageView(context, path, iv);
    }

    @Override
    public void loadImageViewWithPlaceHolder(Context context, String path, ImageView iv, int idPlaceHolder) {

    }
}
