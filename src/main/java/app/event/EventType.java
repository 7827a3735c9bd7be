package app.event;

/**
 * Keys under which windows join the game's clock (EventBus.register / unregister). Each kind of
 * window has its own key, so one window leaving the clock does not drop another. All but
 * MARCH_TICK are the once-a-second tick; MARCH_TICK steps marching troops.
 */
public final class EventType {
    public static final int TIMER_TICK = 1;
    public static final int TIMER = 2;
    public static final int CLOCK_TICK = 3;
    public static final int TICK = 4;
    public static final int COUNTDOWN = 5;
    public static final int SECOND_TICK = 6;
    public static final int countdownTick = 7;
    public static final int MARCH_TICK = 8;

    private EventType() {
    }
}
