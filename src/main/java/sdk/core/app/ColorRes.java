/*
 * Lets code in sdk.core.app refer to this color id without importing R.
 */
package sdk.core.app;

import com.belnofen.pedesxsdk.R;

/**
 * Color ids of the generated R.
 */
public final class ColorRes {
    public static final int c_f2f2f2 = R.color.c_f2f2f2;
}
