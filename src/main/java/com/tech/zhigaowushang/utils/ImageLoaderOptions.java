package com.tech.zhigaowushang.utils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tech.zhigaowushang.R;

/**
 * Universal Image Loader 的显示配置
 */
public class ImageLoaderOptions {

    /** 商品图片:圆角 */
    public static final DisplayImageOptions round_options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.defaultcovers)
            .showImageForEmptyUri(R.drawable.defaultcovers)
            .showImageOnFail(R.drawable.defaultcovers)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(10))
            .build();

    /** 推广二维码 */
    public static final DisplayImageOptions round_tuiguang_code = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.poster_code_defa)
            .showImageForEmptyUri(R.drawable.poster_code_defa)
            .showImageOnFail(R.drawable.poster_code_defa)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** 头像:圆形 */
    public static final DisplayImageOptions iv_heading = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.defaultcovers)
            .showImageForEmptyUri(R.drawable.defaultcovers)
            .showImageOnFail(R.drawable.defaultcovers)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new CircleBitmapDisplayer())
            .build();
}
