/*
 * Gson model for the trending-videos response. The video list is read from the JSON key "t".
 * result has no annotation, so it maps from the key "result" matching its field name.
 */
package com.calbedor.timewarpscanfilter.apiVideo;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import ads.manager.TrendingVideo;

public class TrendingVideoApi {
    @SerializedName("t")
    public List<TrendingVideo> trendingVideoList;

    public String result;

    public String getResult() {
        return result;
    }

    public List<TrendingVideo> getTrendingVideoList() {
        return trendingVideoList;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setTrendingVideoList(List<TrendingVideo> trendingVideoList) {
        this.trendingVideoList = trendingVideoList;
    }

}
