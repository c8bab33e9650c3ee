/*
 * Share page reached from SaveActivity. onCreate turns the FILE_PATH_TO_SHARE extra into one
 * FileProvider content URI, and onClick passes it to MediaUtils.shareFile with a package for
 * Facebook, Gmail, Instagram or Twitter, or with none for More. The five buttons share a
 * two-second debounce through mLastClickTime, and the back icon opens MainActivity.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ActivityShareBinding;

import java.io.File;

import ads.manager.AnalyticsLogger;
import ads.manager.MediaUtils;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Built once in onCreate and reused by every share tap.
     */
    public Uri uriFileShare;
    public static final String instagramPackage = "com.instagram.android";
    public static final String twitterPackage = "com.twitter.android";
    public static final String facebookPackage = "com.facebook.katana";
    public static final String gmailPackage = "com.google.android.gm";
    /**
     * elapsedRealtime ms of the last accepted share. With zero as the start value, the first tap
     * passes once the device has been up for 2 s.
     */
    private long mLastClickTime = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityShareBinding binding = ActivityShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreenView("share_page", "screen");
        Intent intent = getIntent();
        if (intent != null) {
            String filePathShare = intent.getStringExtra(SaveActivity.FILE_PATH_TO_SHARE);
            // A missing extra leaves filePathShare null, and new File(null) throws
            // NullPointerException, so the caller must send the path.
            uriFileShare = FileProvider.getUriForFile(this, "com.calbedor.timewarpscanfilter.provider", new File(filePathShare));
        }
        binding.ivBack.setOnClickListener(v -> {
            // Starts MainActivity without finishing this activity. The system back key is not
            // overridden and returns to the previous screen.
            startActivity(new Intent(ShareActivity.this, MainActivity.class));
        });
        binding.btnFacebook.setOnClickListener(this);
        binding.btnGmail.setOnClickListener(this);
        binding.btnInstagram.setOnClickListener(this);
        binding.btnTwitter.setOnClickListener(this);
        binding.btnMore.setOnClickListener(this);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_facebook:
                // A tap within 2000 ms of the last accepted share on any button is dropped: with
                // the last share at 50,000 ms, a tap at 51,999 is ignored and one at 52,000 goes
                // through.
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    MediaUtils.shareFile(this, uriFileShare, facebookPackage, "Facebook", false);

                }
                break;
            case R.id.btn_gmail:
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    MediaUtils.shareFile(this, uriFileShare, gmailPackage, "Gmail", false);

                }
                break;


            case R.id.btn_instagram:
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    MediaUtils.shareFile(this, uriFileShare, instagramPackage, "Instagram", false);
                }
                break;
            case R.id.btn_twitter:
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    MediaUtils.shareFile(this, uriFileShare, twitterPackage, "Twitter", false);
                }
                break;

            case R.id.btn_more:
                if (SystemClock.elapsedRealtime() - mLastClickTime >= 2000) {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    // No package or label is given and the last flag is true, unlike the four
                    // named apps.
                    MediaUtils.shareFile(this, uriFileShare, null, null, true);
                }
                break;
            default:
                break;

        }
    }
}
