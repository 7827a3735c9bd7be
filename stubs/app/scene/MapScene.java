// Stand-in for the game engine's map scenes (the class comment says what it does).
package app.scene;

import app.game.client.ui.city.CityInfo;
import app.dispatch.StageDispatcher;
import app.game.troop.command.MarchDestinationRouter;
import app.net.packet.ArmyOrderPacket;
import app.net.packet.CityStatsPacket;
import app.net.packet.SelectionPacket;
import app.net.protocol.Item;
import app.net.protocol.PlayerDetail;
import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.ui.dialog.TroopSelectDialog;
import app.ui.logistics.CoolDownWindow;
import app.ui.logistics.LogisticsCenterWindow;
import app.ui.runtime.GameRuntime;
import app.ui.resource.ResourceInfoPage;

import com.belleria.alribex.activity.GameActivity;

/**
 * Stand-in for the game engine's map scenes (type 0 the home city, type 1 the battle field): it
 * keeps the point it was moved to or focused on and the zoom, and draws nothing. The player's taps
 * are handed on as the engine's scene hands them: a cell to MarchDestinationRouter, a long press on
 * a cell to its mark dialog, an own city to its resources, the logistics centre to its window, an
 * own army to its cool-down, a building to the stage of its action.
 */
public class MapScene extends EngineScene {

  /** Zoom of the map; 1 is the normal size. */
  public float scale = 1.0F;

  public int centerX;

  public int centerY;

  /** Whether a focus mark is on the point. */
  public boolean focused;

  public MapScene(int type) {
    super(type);
  }

  /** Moves the view to the map point (x, y). */
  public void moveTo(int x, int y) {
    centerX = x;
    centerY = y;
    focused = false;
  }

  /** Centers the view on the map point (x, y). */
  public void centerOn(int x, int y) {
    moveTo(x, y);
  }

  /** Moves the view to the map point (x, y) and marks it. */
  public void focusOn(int x, int y) {
    centerX = x;
    centerY = y;
    focused = true;
  }

  /** The last window over the map has closed; the stand-in keeps nothing of it. */
  public void onWindowsClosed() {}

  /** The player tapped the map cell (x, y): its object is fetched (15002) and its window opened. */
  public void tapCell(int x, int y) {
    new MarchDestinationRouter(x, y).start();
  }

  /** The player pressed the map cell (x, y) long: its mark dialog, to edit (mode 1) when marked. */
  public void pressCell(int x, int y, boolean marked) {
    GameActivity activity = GameActivity.instance;
    activity.uiManager.showWindow(new TroopSelectDialog(activity, null, x, y, marked ? 1 : 0));
  }

  /** The player tapped an own city (its map object, and its index among them): 17007, then its resources. */
  public void tapCity(int index, Item city) {
    final CityInfo info = new CityInfo();
    info.header.index = index;
    ((PlayerDetail) ProtocolManager.getInstance().getProtocol(17007)).setItem(city);
    ProtocolManager.getInstance().send(new ProtocolListener() {
      @Override
      public void onResult(BaseProtocol protocol) {
        GameActivity.instance.uiManager.showWindow(new ResourceInfoPage(info));
      }
    }, 17007);
  }

  /**
   * The player tapped the city's logistics centre: the selected target (14008), that city's
   * figures (14021), then LogisticsCenterWindow.
   */
  public void tapLogisticsCenter() {
    ProtocolManager.getInstance().send(new ProtocolListener() {
      @Override
      public void onResult(BaseProtocol protocol) {
        if (protocol.protID == 14008) {
          ((CityStatsPacket) ProtocolManager.getInstance().getProtocol(14021))
              .setArgs(((SelectionPacket) protocol).getSelectedId());
          ProtocolManager.getInstance().send(this, 14021);
        } else {
          GameActivity.instance.uiManager.showWindow(new LogisticsCenterWindow(GameActivity.instance));
        }
      }
    }, 14008);
  }

  /** The player tapped an own army on the cell (x, y): its orders (14010), then CoolDownWindow. */
  public void tapArmy(int armyId, int x, int y) {
    ArmyOrderPacket orders = (ArmyOrderPacket) ProtocolManager.getInstance().getProtocol(14010);
    orders.setArgs(armyId);
    orders.x = x;
    orders.y = y;
    ProtocolManager.getInstance().send(new ProtocolListener() {
      @Override
      public void onResult(BaseProtocol protocol) {
        GameActivity.instance.uiManager.showWindow(new CoolDownWindow());
      }
    }, 14010);
  }

  /**
   * The player tapped a building of a city: that city is the one in play, with the building's
   * action waiting on it, and StageDispatcher opens the action's stage.
   */
  public void tapBuilding(app.client.core.game.city.CityInfo city, int actionType) {
    city.pendingAction = new app.client.core.game.city.CityInfo.Action();
    city.pendingAction.type = actionType;
    GameRuntime.cityInfo = city;
    new StageDispatcher().dispatch();
  }
}
