// Stand-in for the game engine's battle scene (the class comment says what it does).
package app.scene;

import a.c.c.m.g.query.OfficerListPacket;
import a.c.c.m.g.store.SelectItemProtocol11002;
import a.c.c.m.g.store.TeamDetailReply;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.ui.battle.dialog.ConfirmPage;
import app.ui.battle.dialog.GeneralDetailPage;
import app.ui.battle.dialog.ItemListPage;
import app.ui.battle.dialog.ReportListPage;
import app.ui.battle.dialog.TroopDetailPage;

import com.belleria.alribex.activity.GameActivity;

/**
 * Stand-in for the game engine's battle scene (scene type 2): it keeps the four display options
 * that the settings page passes on (prefs "16" to "19", 1 on and 0 off), and draws nothing. The
 * player's taps on its panels are handed on as the engine's scene hands them: each fetches what its
 * dialog reads, then opens it.
 */
public class BattleScene extends EngineScene implements ProtocolDispatcher {

  public final byte[] options = {1, 1, 1, 1};

  public BattleScene() {
    super(2);
  }

  @Override
  public void setOptions(byte option16, byte option17, byte option18, byte option19) {
    options[0] = option16;
    options[1] = option17;
    options[2] = option18;
    options[3] = option19;
  }

  /** The team button of a city: its snapshot (2026) and team (11020), then the team list. */
  public void tapTeam(final long cityId) {
    ((TeamDetailReply) ProtocolManager.getInstance().getProtocol(11020)).setTeamId(cityId);
    after(new Runnable() {
      @Override
      public void run() {
        GameActivity.instance.uiManager.showWindow(new ItemListPage(GameActivity.instance, cityId, false, null));
      }
    }, 2026, 11020);
  }

  /** A general (item id) in the battle line (rankIndex): the score, its items and detail, then its page. */
  public void tapGeneral(long itemId, final int rankIndex) {
    select(itemId);
    after(new Runnable() {
      @Override
      public void run() {
        GameActivity.instance.uiManager.showWindow(new GeneralDetailPage(null, rankIndex));
      }
    }, 1005, 8007, 11002);
  }

  /** A general's troop: the score, the troop items (list 7) and the detail, then the troop's page. */
  public void tapTroop(long itemId, final int rankIndex) {
    select(itemId);
    ((OfficerListPacket) ProtocolManager.getInstance().getProtocol(8007)).setArgs(7);
    after(new Runnable() {
      @Override
      public void run() {
        GameActivity.instance.uiManager.showWindow(new TroopDetailPage(null, rankIndex));
      }
    }, 1005, 8007, 11002);
  }

  /** A general's report: its detail and the skills (11045), then the report list. */
  public void tapReport(long itemId) {
    select(itemId);
    after(new Runnable() {
      @Override
      public void run() {
        GameActivity.instance.uiManager.showWindow(new ReportListPage());
      }
    }, 11002, 11045);
  }

  /** A general dragged off the battle line: its detail, then the confirmation (25). */
  public void dismissGeneral(long itemId) {
    select(itemId);
    after(new Runnable() {
      @Override
      public void run() {
        SelectItemProtocol11002 detail = (SelectItemProtocol11002) ProtocolManager.getInstance().getProtocol(11002);
        ActionDispatcher.show(GameActivity.instance, new ConfirmPage(GameActivity.instance, detail.item));
      }
    }, 11002);
  }

  private static void select(long itemId) {
    ((SelectItemProtocol11002) ProtocolManager.getInstance().getProtocol(11002)).setItemId(itemId);
  }

  /** Sends the ids and opens once the last one has answered. */
  private static void after(final Runnable open, final int... ids) {
    ProtocolManager.getInstance().send(new ProtocolListener() {
      @Override
      public void onResult(BaseProtocol protocol) {
        if (protocol.protID == ids[ids.length - 1]) {
          open.run();
        }
      }
    }, ids);
  }
}
