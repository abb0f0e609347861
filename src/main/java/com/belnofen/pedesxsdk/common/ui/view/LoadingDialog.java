/*
 * Keeps at most one loading dialog at a time in a static field. Each show call first dismisses the
 * current dialog, then inflates the loading layout, puts the message in its text view and shows a
 * new dialog. dismissLoading hides the dialog and clears the field.
 */
package com.belnofen.pedesxsdk.common.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.res.IdRes;
import app.res.LayoutRes;
import app.res.StyleRes;

public class LoadingDialog
{
	/**
	 * Shared by all callers, and it holds the dialog (and so its context) until dismissLoading
	 * runs.
	 */
	private static Dialog loadingDialog=null;

	public static void showLoading(Activity act, String msg)
	{
		showLoading(act, msg, true);
	}

	/**
	 * When canTouch is true, back cannot cancel the dialog, but any touch on its content dismisses
	 * it. When it is false, the dialog keeps its default cancel behaviour and has no touch
	 * listener.
	 */
	public static void showLoading(Activity act, String msg, final boolean canTouch)
	{
		dismissLoading();

		View view = LayoutInflater.from(act).inflate(LayoutRes.pd_anysc_http_loading, null);

		TextView fvLoading = view.findViewById(IdRes.text_show);
		fvLoading.setText(msg);

		loadingDialog = new Dialog(act, StyleRes.CustomProgressDialog);

		loadingDialog.setContentView(view);
		loadingDialog.show();
		if(canTouch)
		{
			loadingDialog.setCancelable(false);
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					dismissLoading();
					// Returning false does not consume the touch, so it still reaches the view's
					// other handling.
					return false;
				}
			});

		}
	}
	/**
	 * Behaves like the Activity version with canTouch true: it cannot be cancelled and any touch
	 * dismisses it.
	 */
	public static void showLoading(Context ctx, String msg)
	{
		dismissLoading();
		View view = LayoutInflater.from(ctx).inflate(LayoutRes.pd_anysc_http_loading, null);

		TextView fvLoading = view.findViewById(IdRes.text_show);
		fvLoading.setText(msg);

		loadingDialog = new Dialog(ctx,StyleRes.CustomProgressDialog);
		loadingDialog.setCancelable(false);
		loadingDialog.setContentView(view);
		loadingDialog.show();

		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismissLoading();
				return false;
			}
		});
	}

	public static void dismissLoading()
	{
		// Errors from dismissing are logged instead of thrown, so callers can call this at any
		// time.
		try
		{
			if(loadingDialog != null && loadingDialog.isShowing())
			{
				loadingDialog.dismiss();
			}
			// dropped even when it was already cancelled, so it keeps no activity
			loadingDialog = null;
		}catch(Exception e)
		{
			Log.e("dismissLoadingDialog", "", e);
		}
	}
}
