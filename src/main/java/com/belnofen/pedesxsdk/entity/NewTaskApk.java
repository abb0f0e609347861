/*
 * A plain Serializable holder of four strings, with no checks or defaults, so any field never set
 * stays null. Gson can fill it directly, since it writes private fields without needing setters.
 */
package com.belnofen.pedesxsdk.entity;

import java.io.Serializable;

/**
 * The "apk" entry of a task's config map.
 */
public class NewTaskApk implements Serializable {
    private String download;
    private String md5;
    private String pkg;
    private String version;

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
