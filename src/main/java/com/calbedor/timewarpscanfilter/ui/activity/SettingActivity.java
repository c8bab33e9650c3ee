/*
 * Settings screen that logs each button tap and routes it to back, rating, privacy policy, app
 * sharing, contact email, premium upgrade or the how-to guide. All handlers are set in onCreate.
 * Only the rating button has its own method, doRating, which uses the rating bar value and a
 * stored first-review flag to choose between the in-app review flow, the store rating page and a
 * thank-you toast.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.calbedor.timewarpscanfilter.R;
import com.calbedor.timewarpscanfilter.databinding.ActivitySettingBinding;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

import ads.manager.AnalyticsLogger;
import ads.manager.MediaUtils;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class SettingActivity extends BaseActivity {
    public ActivitySettingBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsLogger.logScreenView("setting_page", "screen");
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doRating();
            }
        });
        binding.btnPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("setting_page", "screen", "btn_privacy_policy");
                // The policy address comes from the policy string resource and is opened through
                // MediaUtils.openUrl.
                MediaUtils.openUrl(SettingActivity.this, getString(R.string.policy));
            }
        });
        binding.btnShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("setting_page", "screen", "btn_share_app");
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.calbedor.timewarpscanfilter");
                // Sends the app's store link as plain text through a chooser, so the user picks
                // the receiving app.
                startActivity(Intent.createChooser(sendIntent, "Share"));
            }
        });
        binding.btnContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsLogger.logEvent("setting_page", "screen", "btn_contact_us");
                // Starts an email to the contact_mail resource address, with null for the other
                // two arguments.
                MediaUtils.sendEmail(SettingActivity.this, getString(R.string.contact_mail), null, null);
            }
        });
        binding.btnUpgradeNow.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("setting_page", "screen", "btn_premium");
            // VIP members get a toast instead of the purchase screen; everyone else goes to
            // startBillingActivity, inherited from BaseActivity, with this page and button names
            // as arguments.
            if (PageMultiDexApplication.isVipMember()) {
                Toast.makeText(this, getResources().getString(R.string.you_are_the_vip), Toast.LENGTH_SHORT).show();
            } else {
                startBillingActivity("setting_page", "btn_premium");
            }
        });
        binding.btnHowToUse.setOnClickListener(view -> {
            AnalyticsLogger.logEvent("setting_page", "screen", "btn_how_to_use");
            startActivity(new Intent(SettingActivity.this, GuildLineActivity.class));

        });


    }

    private void doRating() {
        // Only ratings above 3 lead to the review path: 3.5 continues, while exactly 3.0 or less
        // shows the thank-you toast and logs nothing.
        if (binding.ratingBar.getRating() > 3.0f) {
            AnalyticsLogger.logEvent("setting_page", "screen", "btn_rate");
            // The in-app review request is tried only when getFirstReviewApp() is true.
            // setFirstReviewApp(false) is called before
            // the request starts, so it runs even if the request then fails. Otherwise the rating
            // page opens directly.
            if (PageMultiDexApplication.getPrefManager().getFirstReviewApp()) {
                PageMultiDexApplication.getPrefManager().setFirstReviewApp(false);
                final ReviewManager manager = ReviewManagerFactory.create(this);
                // requestReviewFlow runs asynchronously, and its completion listener decides
                // between launching the flow and the fallback.
                Task<ReviewInfo> request = manager.requestReviewFlow();
                request.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        // We can get the ReviewInfo object
                        ReviewInfo reviewInfo = Objects.requireNonNull(task.getResult());
                        // The review flow is launched with this activity as its host.
                        Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                        flow.addOnCompleteListener(task1 -> {
                            // Nothing to do once the review flow ends.
                        });
                    } else {
                        // There was some problem, continue regardless of the result.
                        MediaUtils.openRatingPage(SettingActivity.this);
                    }
                });
            } else {
                MediaUtils.openRatingPage(SettingActivity.this);
            }
        } else {
            Toast.makeText(this, "Thank you for rating app", Toast.LENGTH_LONG).show();

        }
    }

}
