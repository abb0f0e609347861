package com.belnofen.pedesxsdk.newTask.utils;

import c.b.f0.b_2;
import c.b.l;
import c.b.n;
import c.b.o;

import com.belnofen.pedesxsdk.newTask.freemarker.template.Configuration;
import com.belnofen.pedesxsdk.newTask.freemarker.template.TemplateException;
import app.util.RemoteTemplateLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Map;

public class FreemarkerUtils {
    private static byte[] lock = new byte[0];
    private static Configuration singlton = null;

    /**
     * Renders on each subscription, emits the output once and then completes; IOException and
     * TemplateException go to onError, other exceptions are not caught here.
     */
    public static l<String> format(final String name, final Map root) {
        return l.create(new o<String>() {
            @Override
            public void subscribe(final n<String> emitter) {
                try {
                    ByteArrayOutputStream temp = new ByteArrayOutputStream();
                    Writer out = new PrintWriter(temp);
                    getConfiguration().getTemplate(name).process(root, out);
                    emitter.onNext(temp.toString());
                    emitter.onComplete();
                } catch (IOException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                } catch (TemplateException e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(b_2.b());
    }

    /**
     * Any failure is printed and swallowed, so callers get whatever output was written, possibly
     * an empty string.
     */
    public static String format2(final String name, final Map root) {

        ByteArrayOutputStream temp = new ByteArrayOutputStream();
        Writer out = new PrintWriter(temp);
        try {
            getConfiguration().getTemplate(name).process(root, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return temp.toString();
    }


    /**
     * Built once and then shared by every later call.
     */
    public static Configuration getConfiguration() throws IOException, TemplateException {

        if (singlton != null) {
            return singlton;
        }
        synchronized (lock) {
            singlton = new Configuration();

            singlton.setOutputEncoding("UTF-8");
            // Classic compatibility makes FreeMarker render missing or null values as empty text
            // instead of failing.
            singlton.setClassicCompatible(true);
            singlton.setTemplateLoader(new RemoteTemplateLoader());
            return singlton;
        }

    }
}
