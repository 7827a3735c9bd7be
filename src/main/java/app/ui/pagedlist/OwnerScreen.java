package app.ui.pagedlist;

import app.net.request.ProtocolListener;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * A window that opens ItemListDialog for its officer and listens for the refresh (11027, 11002)
 * that the dialog's upgrade sends once it is done.
 */
public abstract class OwnerScreen extends Window implements ProtocolListener {

    public OwnerScreen(GameActivity activity, Window parent) {
        super(activity, parent);
    }
}
