/*
 * Exposes one style id, copied from the generated R when the class loads.
 */
package app.res;

import com.belnofen.pedesxsdk.R;

/**
 * Style ids of the generated R.
 */
public final class StyleRes {
    public static final int CustomProgressDialog = R.style.CustomProgressDialog;
}
