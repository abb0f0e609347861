/*
 * Holds the library's global ImageLoader, configures it once through init and memoizes display
 * options for each placeholder resource id. Both branches of init set three threads, LIFO task
 * order, a 5 MB LRU memory cache and a downloader with a 5000 ms connect and 30000 ms read
 * timeout. An unlimited disk cache is placed on the directory, with debug logs on, only when that
 * directory already exists.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class UniversalImageLoader {
  /**
   * Created when the class loads; every instance call goes to this one library object.
   */
  static ImageLoader imageLoader = ImageLoader.getInstance();
  private Map<Integer, DisplayImageOptions> cache = new HashMap<Integer, DisplayImageOptions>();
  private static UniversalImageLoader instance = new UniversalImageLoader();

  private UniversalImageLoader() {}

  public static UniversalImageLoader getInstance() {
    return instance;
  }

  @Override
  protected void finalize() throws Throwable {
    super.finalize();
  }

  public UniversalImageLoader init(Context context, String diskCacheDir) {
    File diskCacheFile = new File(diskCacheDir);
    // The check runs only at init, so a directory created later is not used as the disk cache.
    if (diskCacheFile.exists()) {
      ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context.getApplicationContext());
      // 5 * 1024 * 1024 is 5,242,880 bytes and 50 * 1024 * 1024 is 52,428,800.
      builder.threadPoolSize(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(5 * 1024 * 1024)).memoryCacheSize(
          5 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).diskCache(new UnlimitedDiskCache(diskCacheFile)).diskCacheFileCount(100).imageDownloader(
          new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).writeDebugLogs();
      imageLoader.init(builder.build());
    } else {
      ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context.getApplicationContext());
      // No diskCache is set here, so the library's default disk cache applies.
      builder.threadPoolSize(3).denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).denyCacheImageMultipleSizesInMemory().memoryCache(new LruMemoryCache(5 * 1024 * 1024)).memoryCacheSize(
          5 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100).imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000));
      imageLoader.init(builder.build());
    }
    return this;
  }

  public DisplayImageOptions getOptions(int resId) {
    // Repeated calls with the same resId return the same options object.
    if (cache.containsKey(resId)) {
      return cache.get(resId);
    }

    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
    // One resId serves as the loading, empty-URI and failure image. RGB_565 uses 2 bytes per
    // pixel, and the main-looper handler posts display work to the UI thread.
    builder.showImageOnLoading(resId).showImageForEmptyUri(resId).showImageOnFail(resId).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(10).handler(new Handler(Looper.getMainLooper()));
    DisplayImageOptions options = builder.build();
    cache.put(resId, options);
    return options;
  }

  public void display(String url, ImageView view, DisplayImageOptions options) {
    imageLoader.displayImage(url, view, options);
  }
}
