/*
 * Serves FreeMarker templates by downloading each one whole inside findTemplateSource. The source
 * object is therefore the template text itself, and getReader later needs no network. Nothing is
 * cached: every lookup opens a new connection, and the last-modified time is reported as unknown.
 */
package app.util;

import com.belnofen.pedesxsdk.contacts.CnstBizWeb;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import freemarker.cache.TemplateLoader;

/**
 * Reads the task page templates from CnstBizWeb.NEWTASK_FTL_URL + name. A name the server does
 * not have (FreeMarker also asks for localized names first) is not found.
 */
public class RemoteTemplateLoader implements TemplateLoader {

    @Override
    public Object findTemplateSource(String name) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(CnstBizWeb.NEWTASK_FTL_URL + name).openConnection();
        try {
            // Any status other than 200 returns null, which is this loader's way of saying the
            // template is not found.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // The body is always decoded as UTF-8, whatever encoding getReader is later asked for.
            return out.toString("UTF-8");
        } finally {
            // Runs on every path, so no connection stays open after a lookup.
            connection.disconnect();
        }
    }

    @Override
    public long getLastModified(Object templateSource) {
        // -1 tells FreeMarker that the modification time is unknown.
        return -1;
    }

    @Override
    public Reader getReader(Object templateSource, String encoding) {
        return new StringReader((String) templateSource);
    }

    @Override
    public void closeTemplateSource(Object templateSource) {
    }
}
