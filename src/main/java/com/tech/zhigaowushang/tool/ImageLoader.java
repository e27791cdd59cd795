package com.tech.zhigaowushang.tool;

/**
 * 图片加载器(列表中只创建,图片由BitmapUtils显示)
 */
public class ImageLoader {
}
