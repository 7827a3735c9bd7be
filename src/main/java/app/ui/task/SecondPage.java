package app.ui.task;

import com.belleria.alribex.activity.GameActivity;

/**
 * The task window's tab during a war: the war task (protocols 22001 and 22017), for the march
 * from one city to another.
 */
public class SecondPage extends WarTaskTab {

    public final int kind;
    public final int fromCityId;
    public final int toCityId;

    public SecondPage(int kind, int fromCityId, int toCityId) {
        super(GameActivity.instance, null, (byte) 1);
        this.kind = kind;
        this.fromCityId = fromCityId;
        this.toCityId = toCityId;
    }
}
