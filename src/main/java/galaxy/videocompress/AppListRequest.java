/*
 * Fetches a text body from a URL with one blocking GET and hands the outcome to an
 * AppListResponseHandler built around this request. A status other than 200 goes to onError with
 * the server's message. An IOException also goes to onError, with code 0. Otherwise the body goes
 * to onResponse.
 */
package galaxy.videocompress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class AppListRequest {
    interface AppLoader {
        void loadApps();
    }

    final String url;
    final AppLoader appLoader;

    AppListRequest(String url, AppLoader appLoader) {
        this.url = url;
        this.appLoader = appLoader;
    }

    void send() {
        ResponseListener listener = new AppListResponseHandler(this);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                listener.onError(code, connection.getResponseMessage());
                return;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder body = new StringBuilder();
            String line;
            // readLine drops the line breaks, so a body of "a\nb" reaches onResponse as "ab".
            while ((line = reader.readLine()) != null) {
                body.append(line);
            }
            reader.close();
            listener.onResponse(code, body.toString());
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException carries no HTTP status, so 0 stands in the code slot.
            listener.onError(0, e.getMessage());
        }
    }
}
