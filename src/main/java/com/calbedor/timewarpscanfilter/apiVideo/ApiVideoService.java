package com.calbedor.timewarpscanfilter.apiVideo;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;

public interface ApiVideoService {
    /**
     * Interface fields are static. This single service instance is built once and uses the Gson
     * converter and RxJava2 call adapter.
     * The base URL comes from the system property trending.base.url, with the server URL as default.
     */
    ApiVideoService categoryVideoApiService = new Retrofit.Builder()
            .baseUrl(System.getProperty("trending.base.url", "https://api.studio.example/api/webcontent/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(new OkHttpClient.Builder().build())
            .build().create(ApiVideoService.class);


    /**
     * Fixed path with no parameters, so this call always fetches the same category.
     */
    @GET("getdetails/YOUR_APP_ID/category/63478269514abf6863a8bd0a")
    Observable<TrendingVideoApi> CONTENT_CATEGORY_VIDEO_OBSERVABLE();


}
