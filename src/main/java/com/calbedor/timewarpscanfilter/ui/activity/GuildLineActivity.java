/*
 * Runs a four-step guide in which one layout and its matching start button are visible at a time.
 * btnClick wires each start button to advance one step, the skip label to jump straight to step 4,
 * and the last button to startMain. startMain opens MainActivity after an interstitial ad.
 * initView puts the guide at step 1 both at creation and on every resume, so it restarts from the
 * first step whenever the user comes back.
 */
package com.calbedor.timewarpscanfilter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.calbedor.timewarpscanfilter.databinding.ActivityGuildLineBinding;

import ads.manager.AdManager;

public class GuildLineActivity extends BaseActivity {
    /**
     * Inflated in onCreate before initView and btnClick use it, so neither may run before onCreate
     * has set it.
     */
    public ActivityGuildLineBinding binding;

    /**
     * btnStart1 moves from step 1 to 2, btnStart2 from 2 to 3, and btnStart3 from 3 to 4, also
     * hiding the skip label. Each handler sets all four layouts and all four buttons, so no part
     * of an earlier step stays visible.
     */
    private void btnClick() {
        binding.btnStart1.setOnClickListener(view -> {
            binding.layout1.setVisibility(View.GONE);
            binding.layout2.setVisibility(View.VISIBLE);
            binding.layout3.setVisibility(View.GONE);
            binding.layout4.setVisibility(View.GONE);

            binding.btnStart1.setVisibility(View.GONE);
            binding.btnStart2.setVisibility(View.VISIBLE);
            binding.btnStart3.setVisibility(View.GONE);
            binding.btnStart4.setVisibility(View.GONE);
        });

        binding.btnStart2.setOnClickListener(view -> {
            binding.layout1.setVisibility(View.GONE);
            binding.layout2.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.VISIBLE);
            binding.layout4.setVisibility(View.GONE);

            binding.btnStart1.setVisibility(View.GONE);
            binding.btnStart2.setVisibility(View.GONE);
            binding.btnStart3.setVisibility(View.VISIBLE);
            binding.btnStart4.setVisibility(View.GONE);
        });

        binding.btnStart3.setOnClickListener(view -> {
            binding.layout1.setVisibility(View.GONE);
            binding.layout2.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.GONE);
            binding.layout4.setVisibility(View.VISIBLE);

            binding.btnStart1.setVisibility(View.GONE);
            binding.btnStart2.setVisibility(View.GONE);
            binding.btnStart3.setVisibility(View.GONE);
            binding.btnStart4.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the step-4
            // screen keeps the same arrangement.
            binding.tvSkip.setVisibility(View.INVISIBLE);
        });

        binding.btnStart4.setOnClickListener(view -> startMain());
        // Skipping gives the same state as btnStart3, whichever step is showing when it is tapped.
        binding.tvSkip.setOnClickListener(view -> {
            binding.layout1.setVisibility(View.GONE);
            binding.layout2.setVisibility(View.GONE);
            binding.layout3.setVisibility(View.GONE);
            binding.layout4.setVisibility(View.VISIBLE);

            binding.btnStart1.setVisibility(View.GONE);
            binding.btnStart2.setVisibility(View.GONE);
            binding.btnStart3.setVisibility(View.GONE);
            binding.btnStart4.setVisibility(View.VISIBLE);
            binding.tvSkip.setVisibility(View.INVISIBLE);
        });

    }

    /**
     * Resets the guide to step 1, with tvSkip shown again after step 4 hid it.
     */
    private void initView() {
        binding.layout1.setVisibility(View.VISIBLE);
        binding.layout2.setVisibility(View.GONE);
        binding.layout3.setVisibility(View.GONE);
        binding.layout4.setVisibility(View.GONE);

        binding.btnStart1.setVisibility(View.VISIBLE);
        binding.btnStart2.setVisibility(View.GONE);
        binding.btnStart3.setVisibility(View.GONE);
        binding.btnStart4.setVisibility(View.GONE);
        binding.tvSkip.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuildLineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        btnClick();
    }

    /**
     * startMain does not finish this activity, so coming back from MainActivity lands here and
     * resets the guide to step 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    /**
     * Both the finished and closed callbacks open MainActivity, so navigation happens either way.
     * If neither callback fires, nothing opens.
     */
    private void startMain() {
        AdManager.getInstance().showInterstitialAd(new AdManager.InterstitialCallback() {
            @Override
            public void onAdFinished() {
                startActivity(new Intent(GuildLineActivity.this,MainActivity.class));
            }

            @Override
            public void onAdClosed() {
                startActivity(new Intent(GuildLineActivity.this,MainActivity.class));
            }

            @Override
            public void onAdImpression() {

            }
        }, GuildLineActivity.this);
    }
}
