/*
 * Each build call creates a vertical LinearLayout with the inflated pd_title_bar on top and the
 * given layout below it, and wires the bar's action icon to the listener. The constructor only
 * stores its arguments; nothing is inflated until build.
 */
package com.belnofen.pedesxsdk.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.res.IdRes;
import app.res.LayoutRes;

/**
 * Puts a title bar (back text, title, action icon) above an activity's layout. The activity finds
 * the bar's views by id and fills them in itself.
 */
public class TitleBarLayout {
    private final Context context;
    private final int layoutResID;
    private final Activity activity;
    private final OnActionClickListener listener;
    private final int iconRes;

    public interface OnActionClickListener {
        void onClick(TitleBarLayout titleBarLayout);
    }

    public TitleBarLayout(Context context, int layoutResID, Activity activity, OnActionClickListener listener, int iconRes) {
        this.context = context;
        this.layoutResID = layoutResID;
        this.activity = activity;
        this.listener = listener;
        this.iconRes = iconRes;
    }

    /**
     * The view to pass to setContentView: the title bar on top, the inflated layout below it.
     */
    public View build() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = activity.getLayoutInflater();

        // Inflating against the root without attaching gives the bar LinearLayout params built
        // from its XML, before addView adds it.
        View titleBar = inflater.inflate(LayoutRes.pd_title_bar, root, false);
        ImageView actionView = titleBar.findViewById(IdRes.title_actionView);
        actionView.setImageResource(iconRes);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives this TitleBarLayout, not the clicked view.
                listener.onClick(TitleBarLayout.this);
            }
        });
        root.addView(titleBar);

        // The activity's layout is added second, so it sits under the bar. Each build inflates
        // fresh views, so calling it twice gives two separate trees.
        root.addView(inflater.inflate(layoutResID, root, false));
        return root;
    }
}
