package app.client.core.game.ui.task;

import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * A window from which the personal tasks of a camp are asked for (PersonalTaskEvent); the task
 * window and the help page that the request opens go back to it.
 */
public abstract class TaskPanel extends Window {
    public TaskPanel(GameActivity activity) {
        super(activity);
    }
}
