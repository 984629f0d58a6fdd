/*
 * A plain HTTP GET that returns the whole response body as text. It uses the same 15-second
 * connect and read timeout that DownloadManager applies.
 */
package app.ads2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

    /**
     * In milliseconds. It applies separately to connecting and to each wait for data, so a slow
     * but steady body can take longer than 15 s in total.
     */
    public static final int TIMEOUT = 15000;

    /**
     * GETs the URL and returns the body as UTF-8 text. A failed connection or an error status
     * throws IOException.
     */
    public static String fetchString(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // HttpURLConnection.getInputStream throws IOException for a status of 400 or above, so
            // error bodies are never returned.
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    body.write(buffer, 0, count);
                }
                // The whole body is buffered in memory and decoded as UTF-8, whatever charset the
                // server declares.
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
