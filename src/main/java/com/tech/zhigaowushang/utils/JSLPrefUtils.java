/*
 * Static helpers that read and write single values in two private SharedPreferences files: the
 * generic putX/getX methods use the file named by SHARE_PREFS_NAME, while the phone, password,
 * token, cache, download-url and region methods all use the file named "oneTest". Every write goes
 * through a fresh editor that is committed at once, so a later read in the same process sees the
 * new value. Because the files are separate, putString(ctx, "token", t) does not change what
 * readToken returns.
 */
package com.tech.zhigaowushang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * @Description: 对SharedPreferences文件的轻度封装，减少代码量，简化操作
 */
public class JSLPrefUtils {

    /**
     * File used only by the six generic put/get methods; renaming it leaves values saved under the
     * old name unread, since nothing moves data between files.
     */
    private static final String SHARE_PREFS_NAME = "shuangpinkeji";//文件名称;

    /**
     * 保存boolean类型值到sp
     *
     * @param ctx
     * @param key  保存属性
     * @param value
     */
    public static void putBoolean(Context ctx, String key, boolean value) {
        // getSharedPreferences returns one cached instance per name within a process, so opening
        // the file on every call does not reread it from disk each time.
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);
        // commit() writes to disk before returning, blocking the calling thread for that time; its
        // boolean success result is not passed back to the caller.
        pref.edit().putBoolean(key, value).commit();
    }

    /**
     * 读取boolean类型值
     *
     * @param ctx
     * @param key  读取属性
     * @param defaultValue
     *            默认值
     * @return
     */
    public static boolean getBoolean(Context ctx, String key,
                                     boolean defaultValue) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);
        // Returns defaultValue only when the key is absent; if the key holds another type, such as
        // text saved by putString, SharedPreferences throws ClassCastException instead.
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * 保存String类型值到sp
     *
     * @param ctx
     * @param key
     * @param value
     */
    public static void putString(Context ctx, String key, String value) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);
        // Passing null as value removes the key, so a later getString returns the caller's default
        // rather than null.
        pref.edit().putString(key, value).commit();
    }

    /**
     * 读取String类型值
     *
     * @param ctx
     * @param key  读取属性
     * @param defaultValue
     *            默认值
     * @return
     */
    public static String getString(Context ctx, String key,
                                   String defaultValue) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);
        return pref.getString(key, defaultValue);
    }

    /**
     * 保存int类型值到sp
     *
     * @param ctx
     * @param key
     * @param value
     */
    public static void putInt(Context ctx, String key, int value) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);
        // Keys share one namespace across types, so putInt(ctx, "k", 1) replaces a boolean or
        // string already saved under "k", and getBoolean(ctx, "k", false) then throws.
        pref.edit().putInt(key, value).commit();
    }

    /**
     * 读取int类型值
     *
     * @param ctx
     * @param key  读取属性
     * @param defaultValue
     *            默认值
     * @return
     */
    public static int getInt(Context ctx, String key, int defaultValue) {
        SharedPreferences pref = ctx.getSharedPreferences(SHARE_PREFS_NAME,
                Context.MODE_PRIVATE);
        // Example: getInt(ctx, "count", 0) returns 0 until something is stored under "count", then
        // the stored number.
        return pref.getInt(key, defaultValue);
    }


    /**
     * 功能描述：写入手机号
     *
     * @param phone
     * @param context
     */
    public static void writePhone(String phone, Context context) {
        // Activity.MODE_PRIVATE is the constant Activity inherits from Context, so this file is
        // opened in the same mode as the generic one, only under another name.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("phone", phone);
        editor.commit();
    }

    /**
     * 功能描述：获取手机号
     *
     * @param context
     * @return
     */
    public static String readPhone(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        // Returns "" when no phone is stored, including after writePhone(null), which removes the
        // key; callers cannot tell that apart from a stored empty string.
        return mySharedPreferences.getString("phone", "");
    }

    /**
     * 功能描述：写入密码
     *
     * @param password
     * @param context
     */
    public static void writePassword(String password, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("password", password);
        editor.commit();
    }

    /**
     * 功能描述：获取密码
     *
     * @param context
     * @return
     */
    public static String readPassword(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        return mySharedPreferences.getString("password", "");
    }

    /**
     * 功能描述：写入Token
     *
     * @param token
     * @param context
     */
    public static void writeToken(String token, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("token", token);
        editor.commit();
    }

    /**
     * 功能描述：获取Token
     *
     * @param context
     * @return
     */
    public static String readToken(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        // Token, phone, password and the region values are separate keys in one file, so writing
        // one leaves the others unchanged.
        return mySharedPreferences.getString("token", "");
    }

    /**
     * 功能描述：写入缓存的数据
     *
     * @param key
     * @param msg
     * @param context
     */
    public static void writeCacheData(String key, String msg, Context context) {
        // The caller's key lives in the same "oneTest" file as the fixed keys, so
        // writeCacheData("token", s, ctx) overwrites what readToken returns; cache keys must avoid
        // phone, password, token, url, area_id, city_id, province_id and area_name.
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(key, msg);
        editor.commit();
    }

    /**
     * 功能描述：获取缓存的数据
     *
     * @param key
     * @param context
     */
    public static String readCacheData(String key, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        return mySharedPreferences.getString(key, "");
    }

    /**
     * 功能描述：写入下载的URL
     *
     * @param url
     * @param context
     */
    public static void writeDownloadUrl(String url, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("url", url);
        editor.commit();
    }

    /**
     * 功能描述：获取下载的URL
     *
     * @param context
     * @return
     */
    public static String readDownloadUrl(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        return mySharedPreferences.getString("url", "");
    }


    /**
     * 功能描述：area_id
     *
     * @param area_id
     * @param context
     */
    public static void writeArea_id(String area_id, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("area_id", area_id);
        editor.commit();
    }

    /**
     * 功能描述：获取area_id
     *
     * @param context
     * @return
     */
    public static String readArea_id(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        // Ids are kept as text, and "" comes back when none is stored, so Integer.parseInt on the
        // result throws NumberFormatException in that case.
        return mySharedPreferences.getString("area_id", "");
    }


    /**
     * 功能描述：city_id
     *
     * @param city_id
     * @param context
     */
    public static void writeCity_id(String city_id, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("city_id", city_id);
        editor.commit();
    }

    /**
     * 功能描述：获取city_id
     *
     * @param context
     * @return
     */
    public static String readCity_id(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        // Writer and reader are paired only by the literal key "city_id"; if one side's key
        // changes, the reader silently returns "".
        return mySharedPreferences.getString("city_id", "");
    }

    /**
     * 功能描述：province_id
     *
     * @param province_id
     * @param context
     */
    public static void writeProvince_id(String province_id, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("province_id", province_id);
        editor.commit();
    }

    /**
     * 功能描述：获取province_id
     *
     * @param context
     * @return
     */
    public static String readProvince_id(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        return mySharedPreferences.getString("province_id", "");
    }



    /**
     * 功能描述：area_name
     *
     * @param area_name
     * @param context
     */
    public static void writeArea_name(String area_name, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString("area_name", area_name);
        editor.commit();
    }

    /**
     * 功能描述：获取area_name
     *
     * @param context
     * @return
     */
    public static String readArea_name(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("oneTest", Activity.MODE_PRIVATE);
        // Area id and area name are stored independently, so writing a new area_id leaves the
        // previous area_name in place until writeArea_name runs.
        return mySharedPreferences.getString("area_name", "");
    }


}
