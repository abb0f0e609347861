/*
 * Base class for presenters that keeps its view only through a weak reference, so the view can be
 * garbage collected.
 */
package com.belnofen.pedesxsdk.newTask.presenter;

import com.belnofen.pedesxsdk.newTask.view.IView;

import java.lang.ref.WeakReference;

public class BasePresenter {
    protected WeakReference<IView> mViewReference;

}
