/*
 * Renders FreeMarker templates, loaded by name through a RemoteTemplateLoader, against a data map
 * into a String. format does the work on the io scheduler only when subscribed and emits one
 * string or an error. format2 renders on the caller's thread and swallows any failure. Both use
 * one shared Configuration that is built on first use with double-checked locking.
 */
package com.belnofen.pedesxsdk.newTask.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;
import app.util.RemoteTemplateLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Map;

public class FreemarkerUtils {
    /**
     * An empty array used only as the monitor for building the configuration.
     */
    private static byte[] lock = new byte[0];
    /**
     * Volatile, so a thread that reads it as non-null also sees its fully configured state.
     */
    private static volatile Configuration singlton = null;

    public static Observable<String> format(final String name, final Map root) {
        // Nothing renders until subscription, and each subscriber triggers its own render.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) {
                try {
                    // Output collects in memory; both the PrintWriter and buffer.toString() use
                    // the platform default charset.
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    Writer out = new PrintWriter(buffer);
                    getConfiguration().getTemplate(name).process(root, out);
                    emitter.onNext(buffer.toString());
                    emitter.onComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                    // IOException and TemplateException reach the subscriber as onError, so no
                    // value is emitted.
                    emitter.onError(e);
                } catch (TemplateException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public static String format2(final String name, final Map root) {

        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        Writer out = new PrintWriter(buffer);
        try {
            getConfiguration().getTemplate(name).process(root, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer.toString();
    }


    public static Configuration getConfiguration() throws IOException, TemplateException {

        // Once the configuration exists, this fast path skips locking.
        if (singlton != null) {
            return singlton;
        }
        synchronized (lock) {
            // built whole before it is published, and only by the first thread that gets here
            if (singlton == null) {
                Configuration configuration = new Configuration();

                configuration.setOutputEncoding("UTF-8");
                // Classic-compatible mode makes FreeMarker treat missing or null values as empty
                // instead of raising an error.
                configuration.setClassicCompatible(true);
                configuration.setTemplateLoader(new RemoteTemplateLoader());
                singlton = configuration;
            }
            return singlton;
        }

    }
}
