// Stand-in for the Zendesk Support SDK (not served on Maven Central): a help-desk request that was created.
package zendesk.support;

import java.util.ArrayList;
import java.util.List;

public class Request {
    private final String id;
    private final String subject;
    private final String description;
    private final List<CustomField> customFields;
    private final List<String> attachments;

    /**
     * RequestProvider here numbers ids 1, 2, ... in creation order, whereas the real SDK gets them
     * from the server.
     */
    Request(String id, CreateRequest createRequest) {
        this.id = id;
        this.subject = createRequest.getSubject();
        this.description = createRequest.getDescription();
        this.customFields = createRequest.getCustomFields() == null ? new ArrayList<CustomField>() : new ArrayList<>(createRequest.getCustomFields());
        this.attachments = createRequest.getAttachments() == null ? new ArrayList<String>() : new ArrayList<>(createRequest.getAttachments());
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }

    public List<String> getAttachments() {
        return attachments;
    }
}
