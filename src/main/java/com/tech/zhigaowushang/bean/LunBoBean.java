package com.tech.zhigaowushang.bean;

/**
 * One carousel image (an item of data from lunbo); same shape as an ad image.
 */
public class LunBoBean extends GuangGaoWeiBean {
}
