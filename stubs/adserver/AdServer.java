// Stand-in for the ad server that both SplashHomeActivity classes ask (adserver.example and
// api.example), which can't be had here. Not the real server: it answers
// /artwork_apps/api/AdvertiseNewApplications/<version>/<package> with the ads JSON in its data
// folder (ads.json) and serves the image files of that folder under /images/. Callers reach it
// through the JVM's http.proxyHost / http.proxyPort set to 127.0.0.1 and its port; no code names
// its address. Start: java -cp target/classes adserver.AdServer [port] [data folder]
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdServer {
    public static final String ADS_PATH = "/artwork_apps/api/AdvertiseNewApplications/";
    public static final String IMAGES_PATH = "/images/";

    private final HttpServer server;
    private final Path dataDir;

    public AdServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public AdServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Path file = null;
        String type = "application/json";
        if (path.startsWith(ADS_PATH)) {
            file = dataDir.resolve("ads.json");
        } else if (path.startsWith(IMAGES_PATH)) {
            Path name = Paths.get(path.substring(IMAGES_PATH.length())).getFileName();
            file = name == null ? null : dataDir.resolve(name);
            type = "image/png";
        }
        if (file == null || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/adserver");
        AdServer adServer = new AdServer(port, data).start();
        System.out.println("ad server stand-in on 127.0.0.1:" + adServer.port() + ", data " + data.toAbsolutePath());
    }
}
