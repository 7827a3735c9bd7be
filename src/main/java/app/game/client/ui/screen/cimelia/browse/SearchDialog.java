package app.game.client.ui.screen.cimelia.browse;

import app.net.request.ProtocolManager;
import app.res.StringRes;
import app.ui.dialog.TextSearchDialog;
import app.ui.pagedlist.PagedListScreen;

import com.belleria.alribex.activity.GameActivity;

/**
 * Asks for a name to look for in the item list it is attached to: the search puts the text into
 * that list's next 11044 request, back on page 1, and sends it with the list as listener.
 */
public class SearchDialog extends TextSearchDialog {
    /**
     * Kind of search; 1 (by name) is the one its caller asks for.
     */
    public final int mode;
    public PagedListScreen screen;

    public SearchDialog(GameActivity activity, int mode) {
        super(activity, StringRes.itemSearchTitle);
        this.mode = mode;
    }

    /**
     * The list whose items the search filters.
     */
    public void attach(PagedListScreen screen) {
        this.screen = screen;
    }

    @Override
    public void search() {
        screen.setFilter(input.getText().toString().trim());
        // The list hides the overlay when its 11044 reply arrives.
        activity.showLoading();
        ProtocolManager.getInstance().send(screen, 11044);
    }
}
