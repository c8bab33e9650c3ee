// Stand-in for the AdMob SDK's banner view com.google.android.gms.ads.AdView (see MobileAds). A
// load fills the view with a placeholder test banner, then reports the load, the impression and
// the paid event.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;
    private ResponseInfo responseInfo;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    /** Null until a load has succeeded. */
    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void loadAd(final AdRequest adRequest) {
        final boolean fails = MobileAds.nextLoadFails();
        MobileAds.post(() -> {
            if (fails) {
                if (adListener != null) adListener.onAdFailedToLoad(MobileAds.noFillError());
                return;
            }
            TextView banner = new TextView(getContext());
            banner.setText(adRequest.isCollapsible() ? "Test collapsible banner ad" : "Test banner ad");
            banner.setGravity(Gravity.CENTER);
            // A null ad size gives a wrap-content height here; the SDK instead throws
            // IllegalStateException when loadAd runs before the ad size and unit ID are set.
            int height = adSize == null ? LayoutParams.WRAP_CONTENT : Math.round(adSize.height * getResources().getDisplayMetrics().density);
            removeAllViews();
            addView(banner, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            responseInfo = MobileAds.newResponseInfo();
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(MobileAds.testAdValue());
        });
    }
}
