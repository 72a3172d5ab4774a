// Stand-in for the Zendesk Belvedere file picker (not served on Maven Central): a picked file, copied into the app's cache.
package zendesk.belvedere;

import android.net.Uri;

import java.io.File;

public class MediaResult {
    private final File file;
    private final Uri uri;

    MediaResult(File file, Uri uri) {
        this.file = file;
        this.uri = uri;
    }

    public File getFile() {
        return file;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "MediaResult{" + file + "}";
    }
}
