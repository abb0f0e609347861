/*
 * Checks LoadingDialog's static show and dismiss calls. showLoading puts the message into the
 * text_show view of a dialog that cannot be cancelled, and dismissLoading hides it. A third
 * argument decides whether a touch on the content closes the dialog. Showing a new dialog hides
 * the one shown before.
 */
package com.belnofen.pedesxsdk.common.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.res.IdRes;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsItsMessageAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog.showLoading(activity, "加载中");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The two-argument form also gives a dialog that cannot be cancelled.
        assertFalse(Shadows.shadowOf(dialog).isCancelable());
        assertEquals("加载中", ((TextView) dialog.findViewById(IdRes.text_show)).getText().toString());
        LoadingDialog.dismissLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aTouchDismissesOnlyWhenTouchIsAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog.showLoading(activity, "加载中", false);
        Dialog kept = ShadowDialog.getLatestDialog();
        touch(kept);
        assertTrue(kept.isShowing());
        // A second showLoading dismisses the kept dialog, so only one dialog shows at a time.
        LoadingDialog.showLoading(activity, "加载中", true);
        assertFalse(kept.isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        touch(dialog);
        assertFalse(dialog.isShowing());
    }

    private static void touch(Dialog dialog) {
        // The touch goes to text_show's parent, the dialog's content, as a single ACTION_DOWN at
        // (1,1).
        View content = (View) dialog.findViewById(IdRes.text_show).getParent();
        content.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }
}
