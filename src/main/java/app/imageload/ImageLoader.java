/*
 * Set up once with a disk cache directory, then displays URLs into views.
 */
package app.imageload;

import android.content.Context;
import android.widget.ImageView;

interface ImageLoader {

  void init(Context context, String diskCacheDir);

  void display(String url, ImageView image, int resId);
}
