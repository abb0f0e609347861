/*
 * Subclasses the com.tencent.smtt.sdk WebView, passing each constructor straight to the superclass
 * and holding a scroll listener that callers install with setOnScrollChangeListener.
 */
package com.belnofen.pedesxsdk.newTask.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class NewTaskWebView extends WebView {
  private OnScrollChangeListener mOnScrollChangeListener;

  public NewTaskWebView(Context context) {
    super(context);
  }

  public NewTaskWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public NewTaskWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  /**
   * Lets the superclass process the scroll first, with the same new and old offsets.
   */
  @Override protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);

    getContentHeight();
    getScale();
    getHeight();
    getScrollY();
  }

  public void setOnScrollChangeListener(OnScrollChangeListener listener) {
    this.mOnScrollChangeListener = listener;
  }

  /**
   * Callback contract with hooks for reaching the page end, reaching the top, and any scroll
   * change.
   */
  public interface OnScrollChangeListener {
    void onPageEnd(int l, int t, int oldl, int oldt);

    void onPageTop(int l, int t, int oldl, int oldt);

    void onScrollChanged(int l, int t, int oldl, int oldt);
  }
}
