package app.core.client.ui.window.task.list;

import app.event.PersonalTaskEvent;

/**
 * The toolbar's way into the tasks: asks for the tasks of every camp (PersonalTaskEvent with
 * camp -1: 22001 and 5055, then 22017 for a task during war), which opens the task window.
 */
public class TaskPage {

    public void open() {
        new PersonalTaskEvent(null, (byte) -1).start();
    }
}
