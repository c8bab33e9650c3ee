// Stand-in for the AdMob SDK's com.google.android.gms.ads.ResponseInfo (see MobileAds).
package com.google.android.gms.ads;

/**
 * Only the response ID and adapter class name are kept; the library's list of adapter responses is
 * absent here.
 */
public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;

    ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
