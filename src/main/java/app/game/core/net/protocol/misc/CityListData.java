package app.game.core.net.protocol.misc;

import java.util.ArrayList;

import app.client.core.game.city.CityInfo;
import app.io.packet.PacketBuffer;
import app.net.request.BaseProtocol;

/**
 * Protocol 2001: the player's cities with their map positions. The request has no body; the
 * reply is a count, then each city's id, x and y.
 */
public class CityListData extends BaseProtocol {
    public ArrayList<CityInfo> cities = new ArrayList<>();

    public CityListData() {
        this.protID = 2001;
    }

    @Override
    public void doProtocol(PacketBuffer in) {
        if (this.stateCode == 1) {
            int count = in.readInt();
            cities = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                CityInfo city = new CityInfo();
                city.id = in.readInt();
                city.posX = in.readInt();
                city.posY = in.readInt();
                cities.add(city);
            }
        }
    }

    /** The city with this id, or null when the list has none. */
    public CityInfo findCity(int id) {
        for (CityInfo city : cities) {
            if (city.id == id) {
                return city;
            }
        }
        return null;
    }
}
