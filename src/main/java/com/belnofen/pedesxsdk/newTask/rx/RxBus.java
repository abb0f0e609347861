/*
 * An event bus shared across the process: one lazily created instance wraps a PublishSubject, post
 * pushes any object to whoever is subscribed at that moment, and toObservable filters the stream
 * by class.
 */
package com.belnofen.pedesxsdk.newTask.rx;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private static RxBus rxbus;

    private final Subject<Object> bus;

    private RxBus() {
        // Serialized so that posts from several threads reach subscribers one at a time.
        bus = PublishSubject.create().toSerialized();
    }

    public static synchronized RxBus getInstance() {
        if (rxbus == null) {
            rxbus = new RxBus();
        }
        return rxbus;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> tClass) {
        return bus.ofType(tClass);
    }
}
