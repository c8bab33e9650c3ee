// Stand-in for the trending-video server (not part of the app): a small HTTP server on this
// machine's loopback that answers each GET with the file of the same path under its folder (the
// trending JSON at the API's path, videos at theirs), and 404 when there is none. Point the app
// at it with the system property trending.base.url = baseUrl().
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class TrendingVideoServer {
    private final HttpServer server;
    private final File root;

    public TrendingVideoServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length > 0 ? body.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The base URL that the app's trending API is resolved against. */
    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/api/webcontent/";
    }

    /** Where a file must lie to be served at baseUrl() + path. */
    public File fileAt(String path) {
        return new File(root, "api/webcontent/" + path);
    }
}
