package app.ui.task;

import com.belleria.alribex.activity.GameActivity;

/**
 * The task window's last tab: the help text that comes with the tasks (protocol 5055's headline).
 */
public class FooterPage extends HelpWebPage {

    public FooterPage() {
        super(GameActivity.instance, null);
    }
}
