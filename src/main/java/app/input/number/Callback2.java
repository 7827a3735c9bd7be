package app.input.number;

import android.text.InputType;
import android.widget.EditText;

import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.ButtonCallback;
import app.ui.dialog.DialogButton;

import com.belleria.alribex.activity.GameActivity;

/**
 * Dialog for typing a number: OK hands the typed text, as typed, to the callback; cancel only
 * closes the dialog.
 */
public class Callback2 extends BaseDialog {
    public final EditText input;
    public final GameActivity.StringCallback callback;

    public Callback2(GameActivity.StringCallback callback) {
        this.callback = callback;
        size = Size.Small;

        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setSingleLine(true);
        rootView = input;

        DialogButton okButton = new DialogButton(context, ResourceIds.firstButtonLayout);
        okButton.setText(StringRes.firstButtonText);
        okButton.setAction(0, new ButtonCallback() {
            @Override
            public void onClick() {
                Callback2.this.callback.accept(input.getText().toString());
            }
        });
        DialogButton cancelButton = new DialogButton(context, ResourceIds.secondButtonLayout);
        cancelButton.setText(StringRes.secondButtonText);
        cancelButton.setAction(1, null);
        // Same order as TextWindow: the second button first.
        buttons.add(cancelButton);
        buttons.add(okButton);
    }
}
