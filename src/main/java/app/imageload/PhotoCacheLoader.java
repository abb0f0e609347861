/*
 * Lazily created singleton that sets up image loading once, with a disk cache in a .photocache
 * folder on external storage, and forwards display calls.
 */
package app.imageload;

import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;

import java.io.File;

public class PhotoCacheLoader {
    private static final String CACHE_DIR =
        Environment.getExternalStorageDirectory().toString() + "/" + "MRZD" + File.separator + ".photocache";
    private ImageLoader loader;
    private static PhotoCacheLoader instance;

    private PhotoCacheLoader(Context context, String diskCacheDir) {
        loader = new ImageLoaderImpl();
        loader.init(context, diskCacheDir);
    }

    /**
     * Only the first caller's context is used; later arguments are ignored.
     */
    public static PhotoCacheLoader getInstance(Context context) {
        if (instance == null) {
            instance = new PhotoCacheLoader(context, CACHE_DIR);
        }
        return instance;
    }

    public void display(String url, ImageView image, int resId) {
        loader.display(url, image, resId);
    }
}
