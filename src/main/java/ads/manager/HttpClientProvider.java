package ads.manager;

import okhttp3.OkHttpClient;

/**
 * Gives the OkHttp client builder the API service is built with.
 */
public final class HttpClientProvider {
    private HttpClientProvider() {
    }

    public static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder();
    }
}
