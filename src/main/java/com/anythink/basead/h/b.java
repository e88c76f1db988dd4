/*
 * Builds a query string of URL-encoded values and sends it with a GET to each URL in a list, one
 * after another on the shared background pool. The constructors fill the list and start the query
 * with a; b(...) appends b, and subclasses may append more before a(...) runs. Each URL's status
 * code, or -1 when the request throws, goes to the listener.
 */
package com.anythink.basead.h;

import android.net.Uri;

import com.anythink.core.common.b.j;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A notice: GETs each of its URLs in the background, with its values as query parameters.
 */
public class b {
    final List<String> d = new ArrayList<>();
    String e;

    b(List<String> urls, String value) {
        d.addAll(urls);
        // Encoding stops spaces, & and = in the value from breaking the query, e.g. "x y" becomes
        // a=x%20y.
        e = "a=" + Uri.encode(value);
    }

    public b(int type, com.anythink.core.common.e.i offer, String value) {
        // An offer with no URLs for this type gives an empty list, so a(...) then sends nothing.
        this(offer.e.getOrDefault(type, Collections.<String>emptyList()), value);
    }

    public final void b(String value) {
        e += "&b=" + Uri.encode(value);
    }

    public final void a(int requestCode, final a listener) {
        com.anythink.core.common.j.a.a.a().a(new Runnable() {
            @Override
            public final void run() {
                // URLs are requested in list order on one pool thread, so a slow one delays those
                // after it.
                for (String url : d) {
                    int code;
                    try {
                        // Joins with & when the URL already has a query, so "p?x=1" becomes
                        // "p?x=1&a=...", and with ? otherwise.
                        String request = url + (url.contains("?") ? "&" : "?") + e;
                        j.a().c("GET " + request);
                        HttpURLConnection connection = (HttpURLConnection) new URL(request).openConnection();
                        code = connection.getResponseCode();
                        connection.disconnect();
                    } catch (IOException ex) {
                        code = -1;
                    }
                    if (listener != null) {
                        listener.a(url, code);
                    }
                }
            }
        });
    }

    public interface a {
        void a(String url, int code);
    }
}
