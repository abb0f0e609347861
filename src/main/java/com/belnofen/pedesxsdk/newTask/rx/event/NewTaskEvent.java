/*
 * Wraps one payload so it can be posted on the bus; subscribers read the payload and can dispatch
 * on its runtime class.
 */
package com.belnofen.pedesxsdk.newTask.rx.event;

public class NewTaskEvent<T> {
    T data;

    public NewTaskEvent(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * Runtime class of data, which may be a subtype of T; throws NullPointerException when data is
     * null.
     */
    public Class getType() {
        return data.getClass();
    }

}
