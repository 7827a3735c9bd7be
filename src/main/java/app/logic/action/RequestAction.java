package app.logic.action;

import app.model.ItemUseRequest;
import app.ui.tab2.Window;

/**
 * An item use to run, and the window that asked for it (resumed once the bag is reloaded).
 */
public class RequestAction {
    public ItemUseRequest request;
    public Window window;
}
