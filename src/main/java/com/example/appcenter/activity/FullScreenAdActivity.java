/*
 * A full-screen window that decodes the image file named by the path extra. Both image views share
 * one click handler, which tells them apart by view id.
 */
package com.example.appcenter.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.ads2.AppUtils;

import com.example.appcenter.R;

/**
 * Shows a downloaded ad image (extra "path") over the whole screen. Tapping the image opens the
 * advertised app's store page, whose package name is the file's name (see
 * AppUtils.getFileNameWithoutExtension); the close button finishes.
 */
public class FullScreenAdActivity extends Activity implements View.OnClickListener {

    public String path;
    public ImageView adImage;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag is set before setContentView, so the status bar is hidden from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_full_screen_ad);

        path = getIntent().getStringExtra("path");
        adImage = findViewById(R.id.iv_full_screen_ad);
        closeButton = findViewById(R.id.iv_close_full_screen_ad);
        // BitmapFactory.decodeFile returns null for a missing or undecodable file. The image view
        // is then left empty instead of failing.
        adImage.setImageBitmap(BitmapFactory.decodeFile(path));
        adImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_full_screen_ad) {
            // Only the file name carries the app's identity, so renaming a downloaded file changes
            // which store page opens.
            AppUtils.openMarket(this, AppUtils.getFileNameWithoutExtension(path));
        } else if (id == R.id.iv_close_full_screen_ad) {
            finish();
        }
    }
}
