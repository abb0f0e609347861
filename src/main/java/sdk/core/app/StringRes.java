/*
 * Lets code in sdk.core.app refer to this string id without importing R.
 */
package sdk.core.app;

import com.belnofen.pedesxsdk.R;

/**
 * String ids of the generated R.
 */
public final class StringRes {
    public static final int pd_title = R.string.pd_title;
}
