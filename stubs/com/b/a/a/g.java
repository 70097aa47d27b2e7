/*
 * Stand-in for the channel reader library (com.b.a.a, not served by a registry): it reads the
 * channel written into the installed package as an entry "META-INF/channel_<channel>", and gives
 * the default when the package holds none or cannot be read.
 */
package com.b.a.a;

import android.content.Context;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class g {

    private static final String PREFIX = "META-INF/channel_";

    public static String a(Context context, String defaultChannel) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            Enumeration<? extends ZipEntry> entries = apk.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                if (name.startsWith(PREFIX) && name.length() > PREFIX.length()) {
                    return name.substring(PREFIX.length());
                }
            }
        } catch (IOException e) {
            // No readable package: the default, as for a package without a channel.
        }
        return defaultChannel;
    }
}
