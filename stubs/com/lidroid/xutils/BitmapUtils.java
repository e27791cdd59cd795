// Stand-in for xUtils 2's BitmapUtils: display(ImageView, url) hands the image on to
// Universal Image Loader (ImageLoader.getInstance() must have been initialised by the application).
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BitmapUtils {

    public BitmapUtils(Context context) {
    }

    public void display(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }
}
