/*
 * Adapts ImageLoader onto the UniversalImageLoader singleton. display needs init first, since
 * loader is set only there, and it fetches placeholder options for each resId, which that class
 * caches.
 */
package app.imageload;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

class ImageLoaderImpl implements ImageLoader {

   private UniversalImageLoader loader;
   private DisplayImageOptions options;

   @Override
   public void init(Context context, String diskCacheDir) {
     loader = UniversalImageLoader.getInstance();
     loader.init(context, diskCacheDir);
   }

   @Override
   public void display(String url, ImageView image, int resId) {
     options = loader.getOptions(resId);
     loader.display(url, image, options);
   }
}
