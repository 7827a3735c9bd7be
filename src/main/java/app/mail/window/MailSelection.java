/*
 * Exposes a mail list's type and checked ids, and resets its selection.
 */
package app.mail.window;

import java.util.ArrayList;

public interface MailSelection {
    byte getMailType();
    ArrayList<Long> getSelectedIds();
    void setAllSelected(boolean selected);
}
