/*
 * Declares how an image from a path is put into an ImageView, with or without a placeholder
 * resource id.
 */
package com.nordaro.tcfeiren.pic;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void loadImageView(Context context, String path, ImageView iv);

    void loadImageViewWithPlaceHolder(Context context, String path, ImageView iv, int idPlaceHolder);
}
