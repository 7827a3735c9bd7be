package app.core.client.ui.window.task.list;

import app.net.protocol.core.GroupListResponse;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.ui.base.BaseRequest;
import app.ui.task.TaskSwitchPage;

import com.belleria.alribex.net.protocol.activity.Prot22001;
import com.belleria.alribex.net.protocol.activity.Prot22017;

/**
 * Loads the tasks (22001 and 5055, then 22017 for a task during war) and opens the task window
 * (TaskSwitchPage) on them, as PersonalTaskEvent does for its own window.
 */
public class TaskPage extends BaseRequest {

    public void open() {
        start();
    }

    @Override
    public void start() {
        super.start();
        ((GroupListResponse) ProtocolManager.getInstance().getProtocol(5055)).setArgs((byte) -1);
        ProtocolManager.getInstance().request(this, 22001, 5055);
    }

    @Override
    public void onResult(BaseProtocol prot) {
        if (prot.protID == 22001) {
            Prot22001 tasks = (Prot22001) prot;
            if (tasks.personalTaskDuringWar != null) {
                ((Prot22017) ProtocolManager.getInstance().getProtocol(22017)).setArgs(tasks.personalTaskDuringWar.id);
                ProtocolManager.getInstance().request(this, 22017);
            } else {
                show();
            }
        } else if (prot.protID == 22017) {
            show();
        }
    }

    private void show() {
        activity.hideLoading();
        activity.uiManager.showWindow(new TaskSwitchPage(null));
    }
}
