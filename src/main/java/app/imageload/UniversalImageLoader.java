package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import b.h.a.b.e_2;
import b.h.a.b.j.g;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * One process-wide instance. init hands its config to the static imageLoader that every display
 * call uses.
 */
class UniversalImageLoader {
  static b.h.a.b.d_2 imageLoader = b.h.a.b.d_2.b();
  private Map<Integer, b.h.a.b.c_2> cache = new HashMap<Integer, b.h.a.b.c_2>();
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
    // Both branches build the same settings, and only an existing directory is attached as disk
    // cache. Sizes: 5 * 1024 * 1024 = 5,242,880 bytes, 50 * 1024 * 1024 = 52,428,800 bytes. 5 *
    // 1000 = 5000 and 30 * 1000 = 30000.
    if (diskCacheFile.exists()) {
      e_2.b_2 builder = new e_2.b_2(context.getApplicationContext());
      builder.d(3).b().a(new b.h.a.a.a.c.c_2()).a(g.LIFO).b().a(new b.h.a.a.b.b.b_2(5 * 1024 * 1024)).c(
          5 * 1024 * 1024).b(50 * 1024 * 1024).a(new b.h.a.a.a.b.b_2(diskCacheFile)).a(100).a(
          new b.h.a.b.m.a_2(context, 5 * 1000, 30 * 1000)).c();
      e_2 config = builder.a();
      imageLoader.a(config);
    } else {
      e_2.b_2 builder = new e_2.b_2(context.getApplicationContext());
      builder.d(3).b().a(new b.h.a.a.a.c.c_2()).a(g.LIFO).b().a(new b.h.a.a.b.b.b_2(5 * 1024 * 1024)).c(
          5 * 1024 * 1024).b(50 * 1024 * 1024).a(100).a(new b.h.a.b.m.a_2(context, 5 * 1000, 30 * 1000));
      e_2 config = builder.a();
      imageLoader.a(config);
    }
    return this;
  }

  /**
   * Builds one options object per resource id and reuses it afterwards. The same id feeds three
   * builder calls.
   */
  public b.h.a.b.c_2 getOptions(int resId) {
    if (cache.containsKey(resId)) {
      return cache.get(resId);
    }

    b.h.a.b.c_2.b_2 builder = new b.h.a.b.c_2.b_2();
    builder.d(resId).b(resId).c(resId).a(true).b(true).a(b.h.a.b.j.d_2.IN_SAMPLE_INT).a(Bitmap.Config.RGB_565).a(10).a(new Handler(Looper.getMainLooper()));
    b.h.a.b.c_2 options = builder.a();
    cache.put(resId, options);
    return options;
  }

  public void display(String url, ImageView view, b.h.a.b.c_2 options) {
    imageLoader.a(url, view, options);
  }
}
