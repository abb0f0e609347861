package com.belnofen.pedesxsdk.newTask.rx;

import c.b.g0.a_2;
import c.b.g0.c_2;
import c.b.l;

public class RxBus {

    private static RxBus rxbus;

    private final c_2<Object> bus;

    private RxBus() {
        bus = a_2.c().b();
    }

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static RxBus getInstance() {
        if (rxbus == null) {
            rxbus = new RxBus();
        }
        return rxbus;
    }

    public void post(Object o) {
        bus.onNext(o);
    }

    public <T> l<T> toObservable(Class<T> tClass) {
        return bus.ofType(tClass);
    }
}
