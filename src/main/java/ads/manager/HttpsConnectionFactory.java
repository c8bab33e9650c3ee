/*
 * Opens a connection to the request's b URL and casts it to HttpsURLConnection, so non-HTTPS URLs
 * fail the cast.
 */
package ads.manager;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class HttpsConnectionFactory {

    public HttpsURLConnection createConnection(rv4<?> request) throws IOException {
        final URL url = new URL(request.b);
        return (HttpsURLConnection) url.openConnection();
    }

}
