// Stand-in for the Zendesk Belvedere file picker (not served on Maven Central): builds the camera and document intents and turns their results into files.
package zendesk.belvedere;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Belvedere {
    static final int CAMERA_REQUEST_CODE = 7301;
    static final int DOCUMENT_REQUEST_CODE = 7302;

    private final Context context;

    private Belvedere(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Belvedere from(Context context) {
        return new Belvedere(context);
    }

    public IntentBuilder camera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        return new IntentBuilder(context, intent, CAMERA_REQUEST_CODE, "Camera");
    }

    public IntentBuilder document() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return new IntentBuilder(context, intent, DOCUMENT_REQUEST_CODE, "Documents");
    }

    /** Copies what the camera or document picker returned into the cache and hands over the files. */
    public void getFilesFromActivityOnResult(int requestCode, int resultCode, Intent data, Callback<List<MediaResult>> callback) {
        if (requestCode != CAMERA_REQUEST_CODE && requestCode != DOCUMENT_REQUEST_CODE) {
            return;
        }
        List<MediaResult> results = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            try {
                if (requestCode == CAMERA_REQUEST_CODE) {
                    // This reads the camera's small thumbnail bitmap from the "data" extra,
                    // whereas Belvedere passes an output file so that the camera saves the
                    // full-size photo there.
                    Bitmap bitmap = data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                    if (bitmap != null) {
                        File file = newFile("camera_" + System.currentTimeMillis() + ".jpg");
                        try (OutputStream out = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        results.add(new MediaResult(file, Uri.fromFile(file)));
                    }
                } else {
                    List<Uri> uris = new ArrayList<>();
                    ClipData clipData = data.getClipData();
                    if (clipData != null) {
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            uris.add(clipData.getItemAt(i).getUri());
                        }
                    } else if (data.getData() != null) {
                        uris.add(data.getData());
                    }
                    for (Uri uri : uris) {
                        File file = newFile(displayName(uri));
                        try (InputStream in = context.getContentResolver().openInputStream(uri);
                             OutputStream out = new FileOutputStream(file)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while (in != null && (n = in.read(buffer)) > 0) {
                                out.write(buffer, 0, n);
                            }
                        }
                        results.add(new MediaResult(file, uri));
                    }
                }
            } catch (IOException e) {
                results.clear();
            }
        }
        callback.success(results);
    }

    private File newFile(String name) {
        File dir = new File(context.getCacheDir(), "belvedere");
        dir.mkdirs();
        return new File(dir, name);
    }

    private String displayName(Uri uri) {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            name = null;
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        return name == null ? "attachment_" + System.currentTimeMillis() : new File(name).getName();
    }

    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;
        private final int requestCode;
        private final String label;

        IntentBuilder(Context context, Intent intent, int requestCode, String label) {
            this.context = context;
            this.intent = intent;
            this.requestCode = requestCode;
            this.label = label;
        }

        /** Throws IllegalStateException when no app on the device handles the intent. */
        public MediaIntent build() {
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                throw new IllegalStateException("No app handles " + intent);
            }
            return new MediaIntent(intent, requestCode, label);
        }
    }
}
