package app.game.client.ui.screen.cimelia.browse;

import android.widget.EditText;

import app.net.request.ProtocolManager;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.ButtonCallback;
import app.ui.dialog.DialogButton;
import app.ui.pagedlist.PagedListScreen;

import com.belleria.alribex.activity.GameActivity;

/**
 * Asks for a name to look for in the item list it is attached to: the search puts the text into
 * that list's next 11044 request, back on page 1, and sends it with the list as listener.
 */
public class SearchDialog extends BaseDialog {
    public final GameActivity activity;
    /**
     * Kind of search; 1 (by name) is the one its caller asks for.
     */
    public final int mode;
    public final EditText input;
    public PagedListScreen screen;

    public SearchDialog(GameActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        title = activity.getString(StringRes.itemSearchTitle);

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

    /**
     * The list whose items the search filters.
     */
    public void attach(PagedListScreen screen) {
        this.screen = screen;
    }

    public void search() {
        screen.setFilter(input.getText().toString().trim());
        // The list hides the overlay when its 11044 reply arrives.
        activity.showLoading();
        ProtocolManager.getInstance().send(screen, 11044);
    }
}
