/*
 * Looks up the object on a target map cell with protocol 15002 and opens the attack or dispatch
 * window that fits the owner type returned. Some types open their window at once. Others first
 * send a second protocol and open the window from a listener when that reply arrives. For creep
 * types the second protocol is 15017, and its reply returns to this router's own onResult, which
 * opens TroopDispatchCommand. A player-type target uses the formation and count set through
 * setParams before start.
 */
package app.game.troop.command;

import app.ui.tab2.Window;
import app.ui.dialog.CreepAttackCommand;
import app.ui.dialog.PlayerAttackCommand;
import app.ui.dialog.StrongholdAttackCommand;
import app.ui.dialog.TroopAttackCommand;
import app.game.troop.TroopDispatchCommand;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import a.c.c.m.g.profile.Building;
import a.c.c.m.g.profile.FieldDetailProtocol;
import a.c.c.m.g.profile.FieldRankProtocol;
import a.c.c.m.g.profile.MapObjectType;
import a.c.c.m.g.profile.ObjectDetailProtocol;
import a.c.c.m.g.profile.PositionProtocol;
import a.c.c.m.g.profile.TroopListProtocol;
import app.ui.base.BaseRequest;

import com.belleria.alribex.activity.GameActivity;

public class MarchDestinationRouter extends BaseRequest {
    public final int defaultCapacity = 32;

    public final int targetX;
    public final int targetY;
    public final Window onDone;

    // 类型为玩家的部队存储的用户选项
    public byte formation;
    public int count;

    /**
     * With this constructor onDone is null, and that null is passed on to whichever window is
     * opened.
     */
    public MarchDestinationRouter(int targetX, int targetY) {
        this(targetX, targetY, null);
    }

    public MarchDestinationRouter(int targetX, int targetY, Window onDone) {
        super();
        this.targetX = targetX;
        this.targetY = targetY;
        this.onDone = onDone;
    }

    @Override
    public void start() {
        // The detail request is sent first. dispatchTarget then chooses the branch from its reply
        // and hides the loading shown here.
        super.start();

        ((ObjectDetailProtocol)protocolManager
                .getProtocol(15002))
                .setArgs(targetX, targetY);
        activity.showLoading();
        protocolManager.send(this, 15002);
    }

    /**
     * This must be called before start for a player target. If it is never called, formation and
     * count stay 0 when PlayerAttackCommand is built.
     */
    public void setParams(byte formation, int count) {
        this.formation = formation;
        this.count = count;
    }

    @Override
    public void onResult(BaseProtocol p) {
        // There is no state code check here. A 15017 reply only arrives after the creep branch of
        // dispatchTarget sent that protocol with this router as listener.
        switch (p.protID) {
        case 15002:
            dispatchTarget(
                    ((ObjectDetailProtocol)p).detail.owner);
            break;
        case 15017:
            TroopDispatchCommand command =
                    new TroopDispatchCommand(onDone, targetX, targetY);
            GameActivity.instance.uiManager.showWindow(command);
            break;
        }
    }

    /**
     * Each branch reads the cell detail again from the manager's 15002 protocol rather than from
     * the reply passed to onResult. A type without a case opens nothing and only hides loading.
     */
    public final void dispatchTarget(MapObjectType type) {
        switch (type) {
        case SPACE:

            ObjectDetailProtocol ods = (ObjectDetailProtocol)
                    ProtocolManager.getInstance()
                            .getProtocol(15002);

            // with flag 0x20 set, more data is requested before the dialog opens
            if ((ods.detail.level & 0x20) == 32) {

                // Example: a level of 0x25 has bit 0x20 set, so the position is fetched first. A
                // level of 0x05 skips that and opens the window at once.
                PositionProtocol protPositionProtocolFirst =
                        (PositionProtocol) ProtocolManager
                                .getInstance()
                                .getProtocol(
                                        15011);
                protPositionProtocolFirst.setArgs(
                        ods.detail.cellX,
                        ods.detail.cellY);
                // The send names both 15011 and 1017. The listener acts only on 15011, so any
                // other reply opens no window.
                protocolManager.send(
                        new ProtocolListener() {
                            @Override
                            public void onResult(BaseProtocol p) {
                                switch (p.protID) {
                                case 15011:
                                    TroopAttackCommand troopAttackCommand =
                                            new TroopAttackCommand(onDone);
                                    GameActivity.instance.uiManager.showWindow(
                                            troopAttackCommand);
                                    break;
                                }
                            }
                        },
                        new int[] {
                            15011,
                            1017
                        });

            } else {
                TroopAttackCommand troopAttackCommand1 =
                        new TroopAttackCommand(onDone);

                GameActivity.instance.uiManager.showWindow(troopAttackCommand1);
            }

            break;
        // This opens at once with no further request, using the values stored by setParams.
        case PLAYER:
            PlayerAttackCommand playerAttackCommand = new PlayerAttackCommand(onDone,
                    formation,
                    count);
            GameActivity.instance.uiManager.showWindow(playerAttackCommand);
            break;
        // This follows the same pattern as SPACE, but uses field detail 15016 and a
        // CreepAttackCommand.
        case FIELDD:
            ObjectDetailProtocol odps = (ObjectDetailProtocol)
                    ProtocolManager.getInstance().getProtocol(15002);

            // with flag 0x20 set, more data is requested before the dialog opens
            if ((odps.detail.level & 0x20) == 32) {

                FieldDetailProtocol fds = (FieldDetailProtocol)
                        ProtocolManager.getInstance()
                                .getProtocol(15016);
                fds.setArgs(odps.detail.cellX,
                        odps.detail.cellY);
                protocolManager.send(new ProtocolListener() {
                    @Override
                    public void onResult(BaseProtocol protocol) {
                        switch (protocol.protID) {
                            case 15016:
                                CreepAttackCommand creepAttackCommand1 = new CreepAttackCommand(onDone);
                                GameActivity.instance.uiManager.showWindow(creepAttackCommand1);
                                break;
                        }

                    }
                },
                        new int[] {
                                15016,
                                1017
                        });
            } else {
                CreepAttackCommand creepAttackCommand = new CreepAttackCommand(onDone);
                GameActivity.instance.uiManager.showWindow(creepAttackCommand);
            }

            break;
        // Unlike SPACE and FIELDD, there is no flag check here. The troop list for the cell is
        // always requested before the window opens.
        case STRONGHOLD:

            ObjectDetailProtocol ode = (ObjectDetailProtocol)
                    ProtocolManager.getInstance().getProtocol(15002);
            TroopListProtocol troopListProtocol = (TroopListProtocol)
                    ProtocolManager.getInstance().getProtocol(15018);

            troopListProtocol.setArgs(ode.detail.cellX,
                    ode.detail.cellY);
            protocolManager.send(new ProtocolListener() {
                @Override
                public void onResult(BaseProtocol protocol) {
                    switch (protocol.protID) {
                        case 15018:
                            StrongholdAttackCommand strongholdAttackCommand = new StrongholdAttackCommand(
                                    onDone);
                            GameActivity.instance.uiManager.showWindow(
                                    strongholdAttackCommand);
                            break;
                    }
                }
            },
                    new int[] {
                            15018,
                            1017
                    });
            break;
        case CREEP:
        case SPCREEP:
        case TSPCREEP:

            ObjectDetailProtocol odr = (ObjectDetailProtocol) protocolManager.getProtocol(
                    15002);

            // The detail is cast to Building, and its hp is the only argument of 15017. That reply
            // comes back to onResult above, not to an anonymous listener.
            Building building = (Building) odr.detail;
            FieldRankProtocol protFieldRankProtocol = (FieldRankProtocol) protocolManager.getProtocol(
                    15017);

            protFieldRankProtocol.setArgs(building.hp);
            protocolManager.send(this, 15017);
            break;

        }
        // This runs as soon as the follow-up requests are issued, so loading is hidden before
        // their replies arrive.
        activity.hideLoading();
    }
}
