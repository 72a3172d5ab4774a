package com.galvilor.alldevice.bean;

import android.net.Uri;
import java.io.Serializable;

public class FileAndURI implements Serializable {

    private static final long serialVersionUID = 1L;

    private Uri uri;
    private String path;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
