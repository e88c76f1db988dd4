/*
 * Fetches one resource over HTTP on the shared background pool and reports the outcome to a
 * listener. The constructor keeps the URL and a timeout; a(...) queues a task that opens the
 * connection, passes a 200 body to f.a, and then calls one of the listener's two methods: the URL
 * alone when f.a returns true, or the URL with an error text.
 */
package com.anythink.basead.a.a;

import com.anythink.basead.a.f;
import com.anythink.core.common.b.j;
import com.anythink.core.common.e.i;
import com.anythink.core.common.e.k;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one resource into the cache in the background, then tells its listener.
 */
public final class a {
    private final String a;
    private final int b;

    public a(String url, boolean shouldProcess, long timeout) {
        a = url;
        // Narrowed because the connection's setters take int milliseconds; the one value limits
        // both connecting and each read.
        b = (int) timeout;
    }

    public final void a(i offer, k adSourceConfig, final a_2 listener) {
        com.anythink.core.common.j.a.a.a().a(new Runnable() {
            @Override
            public final void run() {
                String error;
                try {
                    j.a().c("GET " + a);
                    HttpURLConnection connection = (HttpURLConnection) new URL(a).openConnection();
                    connection.setConnectTimeout(b);
                    connection.setReadTimeout(b);
                    int code = connection.getResponseCode();
                    // Any status but 200 is an error, even another 2xx, e.g. 204 gives "HTTP 204";
                    // a false from f.a gives the write error.
                    error = code != HttpURLConnection.HTTP_OK ? "HTTP " + code
                            : f.a(a, connection.getInputStream()) ? null : "cache write failed";
                    connection.disconnect();
                } catch (IOException e) {
                    error = e.toString();
                }
                // With no listener nothing is reported; otherwise exactly one callback runs, on
                // the pool thread rather than the main thread.
                if (listener != null && error == null) {
                    listener.a(a);
                } else if (listener != null) {
                    listener.a(a, error);
                }
            }
        });
    }

    public interface a_2 {
        void a(String url);

        void a(String url, String error);
    }
}
