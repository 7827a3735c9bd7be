package app.event;

import app.core.client.game.EventBus;

/**
 * The march clock: ten ticks a second (each stands for 100 ms of march), started on first use.
 */
public class EventBus2 extends EventBus {

    private static EventBus2 instance;

    public EventBus2() {
        super(100);
    }

    public static synchronized EventBus2 getInstance() {
        if (instance == null) {
            instance = new EventBus2();
            instance.start();
        }
        return instance;
    }
}
