package app.ui.module.city.stage;

import app.client.core.game.city.CityInfo;

import com.belleria.alribex.activity.GameActivity;

/** Shows the home map focused on a city. */
public class CityStage {
    public final CityInfo cityInfo;

    public CityStage(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public void dispatch() {
        GameActivity.instance.showHomeFocusedOn(cityInfo.posX, cityInfo.posY);
    }
}
