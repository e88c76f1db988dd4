/*
 * Stores and reads files in per-type folders under the app's cache directory. a(Context) creates
 * the single instance on first call and keeps that first context; a(type) creates the folder when
 * needed and returns its path, and both the write and the read go through it, so the folder exists
 * before any file is touched.
 */
package com.anythink.core.common.res;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The file cache: one folder per type under the app's cache folder, each file named "<name>.0".
 */
public final class d {
    private static d a;
    private final Context b;

    private d(Context context) {
        b = context;
    }

    public static synchronized d a(Context context) {
        if (a == null) {
            a = new d(context);
        }
        return a;
    }

    public final String a(int type) {
        File folder = new File(b.getCacheDir(), "anythink_" + type);
        // The result is ignored because an existing folder also returns false.
        folder.mkdirs();
        return folder.getPath();
    }

    public final boolean a(int type, String name, InputStream inputStream) {
        try {
            // REPLACE_EXISTING lets a second write of the same name overwrite the file instead of
            // throwing; the stream is not closed here, so the caller still owns it.
            Files.copy(inputStream, new File(a(type), name + ".0").toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public final FileInputStream a(int type, String name) {
        try {
            return new FileInputStream(new File(a(type), name + ".0"));
        } catch (FileNotFoundException e) {
            // A missing file gives null instead of an exception, so callers must check before
            // reading.
            return null;
        }
    }
}
