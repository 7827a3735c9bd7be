/*
 * Routes the current city's pending action to the screen or task that handles it. It reads the
 * action type from the shared runtime city info and starts exactly one handler. Stage classes are
 * built fresh and told to dispatch, while two types start tasks instead. Type values with no case
 * do nothing.
 */
package app.dispatch;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.ui.module.city.stage.CityStage;
import app.ui.module.report.stage.ReportStage;
import a.c.c.i.m.reward.OpenRewardPanelTask;
import a.c.c.i.m.reward.PanelSwitchTask;
import app.ui.module.troop.stage.TroopStage;
import app.client.core.game.city.CityInfo;
import app.ui.runtime.GameRuntime;
import app.ui.world.battle.stage.BattleStage;
import app.ui.world.battle.stage.SecondaryBattleStage;
import app.ui.world.scene.SceneStage;
import app.ui.world.shop.stage.ShopStage;

import com.belleria.alribex.activity.GameActivity;

public class StageDispatcher implements ProtocolListener {
    public void dispatch() {
        final GameActivity instance = GameActivity.instance;
        final CityInfo cityInfo = GameRuntime.cityInfo;
        // GameRuntime.cityInfo and its pendingAction must be set before dispatch is called. Types
        // 7, 14 and 22 all reach the same CityStage, which is the only handler given the city
        // info. Any unlisted type, such as 2, leaves the switch with no effect.
        switch (cityInfo.pendingAction.type) {
            case 1:
                new PanelSwitchTask().start();
                break;
            case 7:
            case 14:
            case 22:
                new CityStage(cityInfo).dispatch();
                break;
            case 8:
                new SceneStage().dispatch();
                break;
            case 9:
                new BattleStage().dispatch();
                break;
            case 10:
                new SecondaryBattleStage().dispatch();
                break;
            case 11:
                new TroopStage().dispatch();
                break;
            case 12:
                new OpenRewardPanelTask().start();
                break;
            case 13:
                new ReportStage().dispatch();
                break;
            case 15:
                new ShopStage().dispatch();
                break;
        }
    }

    @Override
    public void onResult(final BaseProtocol baseProtocol) {
        final int protID = baseProtocol.protID;
        final GameActivity instance = GameActivity.instance;
    }
}
