/*
 * Shows the skillItems list of the 24010 reply from ProtocolManager in a CityListView with no menu
 * bar. On each resume it sets that list again and scrolls back to the first row.
 */
package app.ui.cityList;

import app.net.request.ProtocolManager;
import app.net.msg.push.WorldStateNotify;
import app.ui.tab2.Window;
import app.res.StringRes;

import android.view.View;

import com.belleria.alribex.activity.GameActivity;

public class CityListTab extends Window {

    private CityListView cityListView;
    private WorldStateNotify cityData;

    public CityListTab(Window parent) {
        super(GameActivity.instance, parent);
        setTitleRes(StringRes.cityTitle);
        cityData = (WorldStateNotify) ProtocolManager.getInstance().getProtocol(24010);
    }

    @Override
    public void onResume() {
        // Needs createContentView to have built cityListView. skillItems is read again from the
        // reply object fetched in the constructor.
        cityListView.updateItems(cityData.skillItems);
        cityListView.scrollToTop();
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public View createContentView() {
        cityListView = new CityListView(activity);
        cityListView.updateItems(cityData.skillItems);
        return cityListView.createView();
    }

    @Override
    public View createMenuView() {
        return null;
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }
}
