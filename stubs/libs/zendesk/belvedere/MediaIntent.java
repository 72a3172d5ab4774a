// Stand-in for the Zendesk Belvedere file picker (not served on Maven Central): an intent that picks a file, with its request code.
package zendesk.belvedere;

import android.content.Intent;

public class MediaIntent {
    private final Intent intent;
    private final int requestCode;
    private final String label;

    MediaIntent(Intent intent, int requestCode, String label) {
        this.intent = intent;
        this.requestCode = requestCode;
        this.label = label;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getLabel() {
        return label;
    }
}
