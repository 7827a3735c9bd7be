package app.client.core.ui.module.wheel;

/**
 * Whether the lucky wheel is open: the activity list (22001) marks it available when it lists
 * the wheel activity, and the wheel's entry reads the mark.
 */
public class ActivityWheel {

    private static final ActivityWheel instance = new ActivityWheel();

    private volatile boolean wheelAvailable;

    public static ActivityWheel getInstance() {
        return instance;
    }

    public void markWheelAvailable() {
        wheelAvailable = true;
    }

    public boolean isWheelAvailable() {
        return wheelAvailable;
    }
}
