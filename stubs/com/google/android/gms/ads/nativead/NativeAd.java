// Stand-in for the AdMob SDK's NativeAd (see MobileAds): a test ad with placeholder texts. Its
// impression (and paid event) is recorded once, when a NativeAdView first shows it. destroy()
// releases the assets, so a destroyed ad has none.
package com.google.android.gms.ads.nativead;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final AdListener adListener;
    private final ResponseInfo responseInfo = MobileAds.newResponseInfo();
    private OnPaidEventListener onPaidEventListener;
    private boolean impressionRecorded;
    private String headline;
    /**
     * These assets are fixed, so every test ad has the same body, icon, rating, store, price and
     * advertiser; only the headline carries the ad unit ID.
     */
    private String body = "This is a test ad, no network involved.";
    private String callToAction = "Install";
    private Image icon = new Image(new ColorDrawable(Color.GRAY));
    private String store = "Google Play";
    private String advertiser = "Test advertiser";
    private String price = "Free";
    private Double starRating = 4.5;
    private MediaContent mediaContent = new MediaContent(new ColorDrawable(Color.LTGRAY));

    /** Stand-in only: made by AdLoader. */
    public NativeAd(String adUnitId, AdListener adListener) {
        this.adListener = adListener;
        headline = "Test Ad: " + adUnitId;
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Image getIcon() {
        return icon;
    }

    public String getStore() {
        return store;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public String getPrice() {
        return price;
    }

    public Double getStarRating() {
        return starRating;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        onPaidEventListener = listener;
    }

    public void destroy() {
        headline = body = callToAction = store = advertiser = price = null;
        icon = null;
        starRating = null;
        mediaContent = null;
        impressionRecorded = true;
    }

    void recordImpression() {
        if (impressionRecorded) return;
        impressionRecorded = true;
        MobileAds.post(() -> {
            if (adListener != null) adListener.onAdImpression();
            if (onPaidEventListener != null) onPaidEventListener.onPaidEvent(MobileAds.testAdValue());
        });
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {
        private final Drawable drawable;

        Image(Drawable drawable) {
            this.drawable = drawable;
        }

        public Drawable getDrawable() {
            return drawable;
        }
    }
}
