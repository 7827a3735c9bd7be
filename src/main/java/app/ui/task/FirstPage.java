package app.ui.task;

import com.belleria.alribex.activity.GameActivity;

/**
 * The task window's tab outside a war: the task list (protocol 5055, section C).
 */
public class FirstPage extends WarTaskTab {

    public FirstPage() {
        super(GameActivity.instance, null, (byte) 0);
    }
}
