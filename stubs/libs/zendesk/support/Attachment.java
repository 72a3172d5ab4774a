// Stand-in for the Zendesk Support SDK (not served on Maven Central): an uploaded attachment.
package zendesk.support;

public class Attachment {
    private final String fileName;
    private final String contentType;
    private final String contentUrl;

    Attachment(String fileName, String contentType, String contentUrl) {
        this.fileName = fileName;
        this.contentType = contentType;
        this.contentUrl = contentUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
