/*
 * Shows a text in a scrollable text view, with a first and a second button. The base constructor
 * inflates the layout and builds both buttons. Each button's callback calls onFirstClick or
 * onSecondClick at click time, so a subclass's override runs. The other constructors only add the
 * text, given as a resource id or a string.
 */
package app.ui.tab;

import android.content.Context;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.ButtonCallback;
import app.ui.dialog.DialogButton;

import java.util.ArrayList;

public class TextWindow extends BaseDialog {
        public final TextView textView;
        public DialogButton firstButton, secondButton;
        public final Context context;

        /**
         * The buttons list must exist before setupButtons, because addButtons appends to it.
         */
        public TextWindow(Context context) {
            buttons = new ArrayList<>();
            this.context = context;

            rootView = View.inflate(context, ResourceIds.textWindowLayout, null);
            textView = (TextView) rootView.findViewById(IdRes.windowText);
            // Lets text longer than the view scroll inside the TextView.
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            title = context.getString(StringRes.textWindowTitle);

            setupButtons();
        }

        /**
         * The second button goes in before the first, so buttons holds them in that order.
         */
        public void addButtons() {
            buttons.add(secondButton);
            buttons.add(firstButton);
        }

        public View getFirstView() {
            return firstButton.getView();
        }

        public View getSecondView() {
            return secondButton.getView();
        }

        public TextWindow(Context context, int textRes) {
            this(context);
            setTextRes(textRes);
        }

        public TextWindow(Context context, String text) {
            this(context);
            setText(text);
        }

        /**
         * Empty hooks; subclasses override them to act on the buttons.
         */
        public void onFirstClick() {

        }

        public void onSecondClick() {

        }

        public void setupButtons() {
            firstButton = new DialogButton(context, ResourceIds.firstButtonLayout);
            firstButton.setText(StringRes.firstButtonText);
            // Action id 0 for the first button, 1 for the second; the callbacks resolve
            // onFirstClick and onSecondClick only when clicked.
            firstButton.setAction(0, new ButtonCallback() {

                @Override
                public void onClick() {
                    onFirstClick();
                }
            });

            secondButton = new DialogButton(context, ResourceIds.secondButtonLayout);
            secondButton.setText(StringRes.secondButtonText);
            secondButton.setAction(1, new ButtonCallback() {

                @Override
                public void onClick() {
                    onSecondClick();
                }
            });
            addButtons();

        }

        /**
         * Rebinds only the first button, now with action id 2; the second keeps its setupButtons
         * action. Both are then added again in the same order.
         */
        public void resetButtons() {
            buttons.clear();
            firstButton.setAction(2, new ButtonCallback() {

                @Override
                public void onClick() {
                    onFirstClick();
                }
            });

            addButtons();
        }

        public void setFirstButtonText(int textRes) {
            firstButton.setText(textRes);
        }

        public void setSecondButtonText(int textRes) {
            secondButton.setText(textRes);
        }

        /**
         * Takes a string resource id, not a string.
         */
        public void setTextRes(int textRes) {
            textView.setText(textRes);
        }

        public void setSpannedText(Spanned text) {
            textView.setText(text);
        }

        public void setText(String text) {
            textView.setText(text);
        }

        /** A second text, shown under the first. */
        public void setText2(String text) {
            // Looked up on every call; this second text stays hidden until the first call.
            TextView second = (TextView) rootView.findViewById(IdRes.windowText2);
            second.setText(text);
            second.setVisibility(View.VISIBLE);
        }

        public void setTextColorRes(int colorRes) {
            // Resolves the color resource id to a color value through the context's Resources.
            textView.setTextColor(context.getResources().getColor(colorRes));
        }
    }
