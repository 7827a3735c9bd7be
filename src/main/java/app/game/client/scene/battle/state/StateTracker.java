package app.game.client.scene.battle.state;

import app.net.request.ProtocolManager;

import com.belleria.alribex.net.protocol.activity.Prot22001;

/**
 * The player's war state as the task window reads it: the id of the personal task during war
 * that the activity list (protocol 22001) names, or -1 while there is none.
 */
public class StateTracker {

    public static int getState() {
        Prot22001 activities = (Prot22001) ProtocolManager.getInstance().getProtocol(22001);
        if (activities.personalTaskDuringWar == null) {
            return -1;
        }
        return activities.personalTaskDuringWar.id;
    }
}
