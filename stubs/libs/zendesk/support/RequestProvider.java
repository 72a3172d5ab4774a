// Stand-in for the Zendesk Support SDK (not served on Maven Central): creates help-desk requests and keeps them.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

public class RequestProvider {
    private final List<Request> requests = new ArrayList<>();

    RequestProvider() {
    }

    /** Keeps the request and answers with it. */
    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        Request request;
        synchronized (this) {
            request = new Request(String.valueOf(requests.size() + 1), createRequest);
            requests.add(request);
        }
        if (callback != null) {
            callback.onSuccess(request);
        }
    }

    /** The requests created so far. */
    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }
}
