// Stand-in for the Zendesk Messaging SDK (not served on Maven Central): the conversation screen (declare it in the manifest).
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

public class MessagingActivity extends Activity {
    public static final String EXTRA_TOOLBAR_TITLE = "zendesk.messaging.TOOLBAR_TITLE";
    public static final String EXTRA_ENGINE_IDS = "zendesk.messaging.ENGINE_IDS";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EXTRA_TOOLBAR_TITLE);
        if (title != null) {
            setTitle(title);
        }
        TextView view = new TextView(this);
        view.setText(title);
        setContentView(view);
    }

    public static class Builder {
        private final ArrayList<String> engineIds = new ArrayList<>();
        private String toolbarTitle;

        public Builder withEngines(Engine... engines) {
            engineIds.clear();
            for (Engine engine : engines) {
                engineIds.add(engine.getId());
            }
            return this;
        }

        public Builder withToolbarTitle(String title) {
            toolbarTitle = title;
            return this;
        }

        /** Starts the conversation screen; the configurations are those of the engines. */
        public void show(Context context, Object... configurations) {
            // Unlike the real SDK, the configurations are ignored, and the started screen only
            // shows the toolbar title as text, running none of the engines whose ids go into the
            // intent.
            Intent intent = new Intent(context, MessagingActivity.class)
                    .putExtra(EXTRA_TOOLBAR_TITLE, toolbarTitle)
                    .putStringArrayListExtra(EXTRA_ENGINE_IDS, engineIds);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
