/*
 * Serializable pair of a Uri and a path; the Uri travels as its string and is reparsed on first
 * read.
 */
package com.galvilor.alldevice.bean;

import android.net.Uri;
import java.io.Serializable;

public class FileAndURI implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Skipped by serialization; getUri rebuilds it from uriString.
     */
    private transient Uri uri;
    private String uriString;
    private String path;

    public Uri getUri() {
        if (uri == null && uriString != null) {
            uri = Uri.parse(uriString);
        }
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
        // Keeps uriString in step, so setUri(null) clears both.
        this.uriString = uri == null ? null : uri.toString();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
