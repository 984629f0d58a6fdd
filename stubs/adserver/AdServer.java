// Stand-in for the ad server that both SplashHomeActivity classes ask (adserver.example and
// api.example over https), which can't be had here. Not the real server: it answers
// /artwork_apps/api/AdvertiseNewApplications/<version>/<package> with the ads JSON in its data
// folder (ads.json) and serves the image files of that folder under /images/. Callers reach it as
// a proxy: the JVM's https.proxyHost / https.proxyPort (and http.* for plain URLs) set to
// 127.0.0.1 and its port; no code names its address. An https request comes as a CONNECT tunnel,
// answered with TLS under the self-signed certificate in adserver.p12 (adserver.example and
// api.example); clients trust it through trustingSocketFactory().
// Start: java -cp target/classes adserver.AdServer [port] [data folder]
package adserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class AdServer {
    public static final String ADS_PATH = "/artwork_apps/api/AdvertiseNewApplications/";
    public static final String IMAGES_PATH = "/images/";
    public static final Path KEYSTORE = Paths.get("stubs", "adserver", "adserver.p12");
    private static final char[] PASSWORD = "adserver".toCharArray();

    private final ServerSocket serverSocket;
    private final Path dataDir;
    private final SSLContext tls;
    private final ExecutorService connections = Executors.newCachedThreadPool();

    public AdServer(int port, Path dataDir) throws IOException, GeneralSecurityException {
        this.dataDir = dataDir;
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), PASSWORD);
        tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        serverSocket = new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
    }

    /** A client socket factory that trusts this stand-in's certificate, for HttpsURLConnection. */
    public static SSLSocketFactory trustingSocketFactory() throws IOException, GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context.getSocketFactory();
    }

    private static KeyStore keyStore() throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(KEYSTORE)) {
            store.load(in, PASSWORD);
        }
        return store;
    }

    public AdServer start() {
        connections.execute(() -> {
            while (!serverSocket.isClosed()) {
                try {
                    Socket socket = serverSocket.accept();
                    connections.execute(() -> serve(socket));
                } catch (IOException e) {
                    // Closed by stop().
                }
            }
        });
        return this;
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        try {
            serverSocket.close();
        } catch (IOException ignored) {
        }
        connections.shutdownNow();
    }

    /** One request a connection: a proxied plain one, or one inside a CONNECT tunnel's TLS. */
    private void serve(Socket socket) {
        try (Socket plain = socket) {
            String[] request = readRequestLine(plain.getInputStream());
            if ("CONNECT".equals(request[0])) {
                OutputStream out = plain.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(plain, null, plain.getPort(), false);
                secure.setUseClientMode(false);
                try (SSLSocket tunnel = secure) {
                    answer(readRequestLine(tunnel.getInputStream()), tunnel.getOutputStream());
                }
            } else {
                answer(request, plain.getOutputStream());
            }
        } catch (IOException | RuntimeException e) {
            // The client went away or spoke no HTTP: its connection is dropped.
        }
    }

    /** Reads the request's head and returns its first line's words: method, target, version. */
    private static String[] readRequestLine(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        for (int b; (b = in.read()) != -1; ) {
            head.write(b);
            last = (last << 8 | b) & 0xFFFFFFFF;
            if (last == 0x0D0A0D0A) {
                break;
            }
        }
        String text = head.toString("US-ASCII");
        return text.substring(0, Math.max(0, text.indexOf("\r\n"))).split(" ");
    }

    private void answer(String[] request, OutputStream out) throws IOException {
        String path = URI.create(request[1]).getPath();
        Path file = null;
        String type = "application/json";
        if (path.startsWith(ADS_PATH)) {
            file = dataDir.resolve("ads.json");
        } else if (path.startsWith(IMAGES_PATH)) {
            Path name = Paths.get(path.substring(IMAGES_PATH.length())).getFileName();
            file = name == null ? null : dataDir.resolve(name);
            type = "image/png";
        }
        boolean found = file != null && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : new byte[0];
        String head = (found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/adserver");
        AdServer adServer = new AdServer(port, data).start();
        System.out.println("ad server stand-in on 127.0.0.1:" + adServer.port() + ", data " + data.toAbsolutePath());
    }
}
