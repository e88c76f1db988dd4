/*
 * Caches downloaded ad resources by URL in the resource store d under type 1, and starts loads
 * through a.a. Keys come from j.f.a(url), so writes, reads through a(url) and the path from b(url)
 * all address the same entry. The single instance returned by a() holds no state.
 */
package com.anythink.basead.a;

import com.anythink.basead.a.a.a;
import com.anythink.core.common.e.k;
import com.anythink.core.common.e.q;
import com.anythink.core.common.e.s;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

public class f {

    private static f b_3;

    public static final String a = "f";

    private f() {
    }

    /**
     * Created lazily; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized f a() {
        if (b_3 == null) {
            b_3 = new f();
        }
        return b_3;
    }


    /**
     * A null url or stream returns false without touching the store; otherwise the store's own
     * result is returned.
     */
    public static boolean a(String url, InputStream inputStream) {
        if (url == null || inputStream == null) {
            return false;
        }

        String md5Name = com.anythink.core.common.j.f.a(url);
        return com.anythink.core.common.res.d.a(com.anythink.core.common.b.j.a().e()).a(1, md5Name, inputStream);
    }

    public static FileInputStream a(String url){
        String md5Name = com.anythink.core.common.j.f.a(url);
        return com.anythink.core.common.res.d.a(com.anythink.core.common.b.j.a().e()).a(1, md5Name);
    }

    private static void a(String url, List<q> list, s listener) {
        if (list == null) {
            return;
        }
        int len = list.size();
        for (int i = 0; i < len; i++) {
            a(url, true, list.get(i), listener, null);
        }
    }

    /**
     * Same as the five-argument form with shouldProcess false.
     */
    public static void a(String url, com.anythink.core.common.e.i offer, k adSourceConfig, a.a_2 listener) {
        a(url, false, offer, adSourceConfig, listener);
    }

    /**
     * Builds a new loader for each call from the url, shouldProcess and the config's k() value.
     */
    public static void a(String url, boolean shouldProcess, com.anythink.core.common.e.i offer, k adSourceConfig,
            a.a_2 listener) {
        (new a(url, shouldProcess, adSourceConfig.k())).a(offer, adSourceConfig, listener);
    }

    public static boolean a(q offer, k adSourceConfig) {
        return com.anythink.basead.a.a.b.a(offer, adSourceConfig);
    }

    /**
     * The path is the store directory for type 1, a separator, the key, then ".0"; for example,
     * directory /c and key ab9 give /c/ab9.0.
     */
    public static String b(String url) {
        String md5Name = com.anythink.core.common.j.f.a(url);
        StringBuilder localFilePathBuilder = new StringBuilder();
        localFilePathBuilder.append(com.anythink.core.common.res.d.a(com.anythink.core.common.b.j.a().e()).a(1));
        localFilePathBuilder.append(File.separator);
        localFilePathBuilder.append(md5Name);
        localFilePathBuilder.append(".0");
        return localFilePathBuilder.toString();
    }
}
