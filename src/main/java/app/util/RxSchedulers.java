/*
 * Builds transformers for compose that move subscription work onto the io scheduler and delivery
 * onto the main thread.
 */
package app.util;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes on the io scheduler and delivers on the main thread; the three names are one thing.
 */
public class RxSchedulers {
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // Each call returns a new transformer. Applying it twice in one chain only repeats the
        // same two thread switches, so once per chain is enough.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }
}
