/*
 * Loads a served icon into an ImageView through PhotoCacheLoader, then checks the decoded bitmap's
 * width and the colour at its centre.
 */
package app.imageload;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belnofen.pedesxsdk.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class PhotoCacheLoaderTest {

    @Test
    public void showsAServedImage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HostApp.start(context);
        ImageView view = new ImageView(context);
        PhotoCacheLoader.getInstance(context).display("http://static.mediakit.example/icons/video_1.png", view,
                ResourceIds.pd_icon_news);
        // Polls rather than checking once, because the image loads asynchronously.
        HostApp.waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 64);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // getPixel returns ARGB. The mask below drops alpha and keeps the top 5, 6 and 5 bits of
        // red, green and blue, so 0x1E88E5 becomes 0x1888E0.
        int centre = shown.getPixel(32, 32);
        // the icon's centre is #1E88E5, kept to the loader's RGB_565
        assertEquals(0x1E88E5 & 0xF8FCF8, centre & 0xF8FCF8);
    }
}
