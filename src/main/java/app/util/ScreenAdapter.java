/*
 * One lazily made instance keeps the screen width in pixels and the density read at creation.
 * getScaledWidth scales linearly to the screen width, and the two int methods round a design size
 * or a dp value to the nearest pixel.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Scales sizes given for a 720 px wide design to the screen width. The screen is read once, from
 * the first context.
 */
public class ScreenAdapter {
    private static final float DESIGN_WIDTH = 720f;
    private static ScreenAdapter instance;

    private final int widthPixels;
    private final float density;

    private ScreenAdapter(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        widthPixels = metrics.widthPixels;
        density = metrics.density;
    }

    public static ScreenAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new ScreenAdapter(context);
        }
        return instance;
    }

    public float getScaledWidth(float designPx) {
        // Example: on a screen 1080 px wide, 100 design px give 100 * 1080 / 720 = 150.
        return designPx * widthPixels / DESIGN_WIDTH;
    }

    public int designWidthToPx(float designPx) {
        // Adding 0.5 before truncating rounds half up for non-negative values. For example, 7
        // design px on a 1080 px screen give 10.5, which becomes 11.
        return (int) (getScaledWidth(designPx) + 0.5f);
    }

    public int dpToPx(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
