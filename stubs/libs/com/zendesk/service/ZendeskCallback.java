// Stand-in for the Zendesk SDK (not served on Maven Central): the callback of a help-desk request.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse errorResponse);
}
