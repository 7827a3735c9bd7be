package app.client.core.game.ui.task;

import app.ui.task.TaskSwitchPage;

/**
 * The personal task window that PersonalTaskEvent opens once the tasks (22001, 5055, and 22017
 * during a war) have come: the task window, over the panel it was asked from (null for none).
 */
public class PersonalTaskWindow extends TaskSwitchPage {
    public PersonalTaskWindow(TaskPanel panel) {
        super(panel);
    }
}
