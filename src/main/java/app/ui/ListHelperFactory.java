package app.ui;

import app.client.base.widget.ListViewHelper;

/**
 * Makes the plain list helper a window's content is built on.
 */
public final class ListHelperFactory {

    private ListHelperFactory() {
    }

    public static ListViewHelper create() {
        return new ListViewHelper();
    }
}
