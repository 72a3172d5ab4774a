// Stand-in for the Zendesk Belvedere file picker (not served on Maven Central): lets the user choose between the picker intents.
package zendesk.belvedere;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class BelvedereUi {
    private static final String TAG = "BelvedereDialog";

    private BelvedereUi() {
    }

    /** Shows a chooser; the chosen intent is started from the activity, which gets the result. */
    public static void showDialog(FragmentManager fragmentManager, List<MediaIntent> mediaIntents) {
        ArrayList<Intent> intents = new ArrayList<>();
        ArrayList<Integer> requestCodes = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        for (MediaIntent mediaIntent : mediaIntents) {
            intents.add(mediaIntent.getIntent());
            requestCodes.add(mediaIntent.getRequestCode());
            labels.add(mediaIntent.getLabel());
        }
        Bundle args = new Bundle();
        args.putParcelableArrayList("intents", intents);
        args.putIntegerArrayList("requestCodes", requestCodes);
        args.putStringArrayList("labels", labels);
        ChooserDialog dialog = new ChooserDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, TAG);
    }

    public static class ChooserDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final ArrayList<Intent> intents = requireArguments().getParcelableArrayList("intents");
            final ArrayList<Integer> requestCodes = requireArguments().getIntegerArrayList("requestCodes");
            ArrayList<String> labels = requireArguments().getStringArrayList("labels");
            return new AlertDialog.Builder(requireActivity())
                    .setItems(labels.toArray(new String[0]), (dialog, which) ->
                            requireActivity().startActivityForResult(intents.get(which), requestCodes.get(which)))
                    .create();
        }
    }
}
