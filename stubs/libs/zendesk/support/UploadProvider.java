// Stand-in for the Zendesk Support SDK (not served on Maven Central): uploads attachments for requests and keeps them until deleted.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class UploadProvider {
    private final Map<String, File> uploads = new LinkedHashMap<>();

    UploadProvider() {
    }

    /** Keeps the file under a new token; a missing file is refused. */
    public void uploadAttachment(String fileName, File file, String mimeType, ZendeskCallback<UploadResponse> callback) {
        if (file == null || !file.isFile()) {
            if (callback != null) {
                callback.onError(new ErrorResponse("File not found", String.valueOf(file)));
            }
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (this) {
            uploads.put(token, file);
        }
        if (callback != null) {
            callback.onSuccess(new UploadResponse(token, new Attachment(fileName, mimeType, file.toURI().toString())));
        }
    }

    public void deleteAttachment(String token, ZendeskCallback<Void> callback) {
        File removed;
        synchronized (this) {
            removed = uploads.remove(token);
        }
        if (callback == null) {
            return;
        }
        if (removed != null) {
            callback.onSuccess(null);
        } else {
            callback.onError(new ErrorResponse("Not Found", token));
        }
    }

    /** The uploaded files by token. */
    public synchronized Map<String, File> getUploads() {
        return new LinkedHashMap<>(uploads);
    }
}
