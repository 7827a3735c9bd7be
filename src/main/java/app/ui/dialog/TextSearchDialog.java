package app.ui.dialog;

import android.widget.EditText;

import app.res.ResourceIds;
import app.res.StringRes;

import com.belleria.alribex.activity.GameActivity;

/**
 * A dialog of one single-line text field under the title titleRes names: its search button runs
 * search, its cancel button only closes the dialog.
 */
public abstract class TextSearchDialog extends BaseDialog {
    public final GameActivity activity;
    public final EditText input;

    public TextSearchDialog(GameActivity activity, int titleRes) {
        this.activity = activity;
        title = activity.getString(titleRes);

        input = new EditText(activity);
        input.setSingleLine(true);
        rootView = input;

        DialogButton searchButton = new DialogButton(activity, ResourceIds.firstButtonLayout);
        searchButton.setText(StringRes.searchButton);
        searchButton.setAction(0, new ButtonCallback() {
            @Override
            public void onClick() {
                search();
            }
        });
        DialogButton cancelButton = new DialogButton(activity, ResourceIds.secondButtonLayout);
        cancelButton.setText(StringRes.cancelButton);
        cancelButton.setAction(1, null);
        // Same order as TextWindow: the second button first.
        buttons.add(cancelButton);
        buttons.add(searchButton);
    }

    /** Runs the search for the typed text. */
    public abstract void search();
}
