/*
 * Loads personal task data for one task type and opens the window that matches it. start puts the
 * type on the shared 5055 protocol and requests 22001 and 5055 with this object as listener.
 * onResult branches first on the stored type and then on the protocol id. For types -1 and 1 to 3
 * it opens PersonalTaskWindow once 22001 arrives, first fetching 22017 when a war-time task is
 * present; type 4 opens HelpWebPage on each result.
 */
package app.event;

import app.ui.base.BaseRequest;
import app.ui.task.HelpWebPage;
import app.client.core.game.ui.task.PersonalTaskWindow;
import app.client.core.game.ui.task.TaskPanel;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolManager;
import app.net.protocol.core.GroupListResponse;

import com.belleria.alribex.net.protocol.activity.Prot22001;
import com.belleria.alribex.net.protocol.activity.Prot22017;

/**
 * 请求个人任务
 *
 */
public class PersonalTaskEvent extends BaseRequest {

    public TaskPanel task;

    /**
     * Holds the campType constructor argument; it is both sent with 5055 and used by onResult to
     * choose the branch.
     */
    public byte taskType;

    public PersonalTaskEvent(TaskPanel view,byte campType) {
        this.task = view;
        this.taskType = campType;
    }

    @Override
    public void start() {
        super.start();

        GroupListResponse sp = (GroupListResponse)
                ProtocolManager.getInstance()
                        .getProtocol(5055);
        sp.setArgs(taskType);
        ProtocolManager.getInstance().request(this,
                22001,
                5055);
    }

    @Override
    public void onResult(BaseProtocol prot) {
        // For types -1 to 3, a 5055 reply matches neither id check below and is ignored; types
        // outside -1 to 4 open nothing.
        switch (taskType) {
            case -1:
            case 1:
            case 2:
            case 3:
                if (prot.protID == 22001) {
                    Prot22001 wt = (Prot22001) prot;
                    // When 22001 reports a task during war, its id is sent as 22017 and the window
                    // waits for that reply instead of opening now.
                    if (wt.personalTaskDuringWar != null) {
                        Prot22017 pt = (Prot22017)
                                ProtocolManager.getInstance()
                                        .getProtocol(22017);
                        pt.setArgs(wt.personalTaskDuringWar.id);
                        ProtocolManager.getInstance().request(this,
                                22017);
                    } else {
                        activity.hideLoading();
                        PersonalTaskWindow officeView = new PersonalTaskWindow(task);
                        activity.uiManager.showWindow(officeView);
                    }
                } else if (prot.protID == 22017) {
                    activity.hideLoading();
                    PersonalTaskWindow officeView = new PersonalTaskWindow(task);
                    activity.uiManager.showWindow(officeView);
                }
                break;
            case 4:
                activity.hideLoading();
                HelpWebPage wp = new HelpWebPage(activity, task);
                activity.uiManager.showWindow(wp);
                break;
        }
    }
}
