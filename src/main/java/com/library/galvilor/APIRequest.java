package com.library.galvilor;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One web-service request: its URL, HTTP method, headers, parameters and an optional JSON body.
 * APIRequestAsyncTask sends it. Parameters go in the query string for GET and DELETE, and for a
 * request that has a body; otherwise they are sent form-encoded as the body.
 */
public class APIRequest {

    public enum RequestMethod {
        GET, POST, PUT, DELETE
    }

    private String url;
    private RequestMethod requestMethod = RequestMethod.GET;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private String stringEntity;

    public APIRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(RequestMethod requestMethod) {
        this.requestMethod = requestMethod;
    }

    /** A header given again replaces the earlier value. */
    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public Map<String, String> getParams() {
        return params;
    }

    /** The raw (JSON) body of the request. */
    public String getStringEntity() {
        return stringEntity;
    }

    public void setStringEntity(String stringEntity) {
        this.stringEntity = stringEntity;
    }

    @Override
    public String toString() {
        return requestMethod + " " + url;
    }
}
