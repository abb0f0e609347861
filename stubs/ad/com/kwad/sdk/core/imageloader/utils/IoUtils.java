// Stand-in for the Kuaishou (KS) ad SDK: only the members this project calls; loads answer on the main looper with one ad.
package com.kwad.sdk.core.imageloader.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {

    /**
     * Reads the whole stream as UTF-8 text. The stream is left open.
     */
    public static String inputStreamToString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buff = new byte[4096];
        int n;
        while ((n = in.read(buff)) != -1) {
            out.write(buff, 0, n);
        }
        return out.toString("UTF-8");
    }
}
