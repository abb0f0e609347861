/*
 * Looks up the system status bar dimension by name at run time and converts it to pixels.
 */
package sdk.core.app.util;

import android.content.Context;

public final class ScreenUtils {

    /**
     * The system's status bar height in pixels, or 0 when the system has no such dimen.
     */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when there is no such resource.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
