/*
 * Downloads the package at the URL saved by JSLPrefUtils into update.apk on a background thread.
 * Progress goes to the bar and the percent text through showProgress, which posts each update to
 * the UI thread.
 */
package com.tech.zhigaowushang.activites;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tech.zhigaowushang.R;
import com.tech.zhigaowushang.base.BaseActivity;
import com.tech.zhigaowushang.utils.JSLPrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载管理: 下载保存的新版本安装包并显示进度
 */
public class NotificationUpdateActivity extends BaseActivity {
    private ProgressBar pbUpdate;
    private TextView tvPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_update);
        setTitleBar(100);
        pbUpdate = (ProgressBar) findViewById(R.id.pb_update);
        tvPercent = (TextView) findViewById(R.id.tv_update_percent);
        final String url = JSLPrefUtils.readDownloadUrl(this);
        new Thread() {
            @Override
            public void run() {
                download(url);
            }
        }.start();
    }

    private void download(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // getContentLength is -1 when the size is unknown, and the total > 0 check below then
            // reports 0% until the download completes.
            long total = conn.getContentLength();
            File dir = getExternalFilesDir(null);
            // getExternalFilesDir returns null when external storage is unavailable, so the app
            // cache directory is used instead; an existing file of the same name is overwritten.
            File file = new File(dir != null ? dir : getCacheDir(), "update.apk");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // The percentage is computed in long arithmetic: 250,000 of 1,000,000 bytes gives
                // 25. There is one UI post per read chunk of up to 8 KB.
                showProgress(total > 0 ? (int) (done * 100 / total) : 0, null);
            }
            out.close();
            in.close();
            showProgress(100, "下载完成");
        } catch (IOException e) {
            e.printStackTrace();
            // Shows the failure text while leaving the bar at the progress already reached.
            showProgress(pbUpdate.getProgress(), "下载失败");
        }
    }

    private void showProgress(final int percent, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pbUpdate.setProgress(percent);
                tvPercent.setText(msg != null ? msg : percent + "%");
            }
        });
    }
}
