package app.core.client.game;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.Observable;
import java.util.Observer;

/**
 * The game's clock: once started, it tells every observer each second, on the main thread. Windows
 * join it under a key of {@link app.event.EventType} (register / unregister) or directly
 * (addObserver / deleteObserver).
 */
public class EventBus extends Observable {

    private static final EventBus instance = new EventBus(1000);

    /** The observer last registered under each key. */
    public final SparseArray<Observer> registered = new SparseArray<Observer>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Milliseconds between two ticks. */
    public final long period;
    public boolean started;

    public final Runnable tick = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, period);
            setChanged();
            notifyObservers();
        }
    };

    public EventBus(long period) {
        this.period = period;
    }

    public static EventBus getInstance() {
        return instance;
    }

    /** Starts the ticks; a second call does nothing. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.postDelayed(tick, period);
    }

    /** Adds the observer and keeps it under the key, for {@link #unregister}. */
    public synchronized void register(int key, Observer observer) {
        registered.put(key, observer);
        addObserver(observer);
    }

    /** Removes the observer kept under the key, if any. */
    public synchronized void unregister(int key) {
        Observer observer = registered.get(key);
        if (observer != null) {
            registered.remove(key);
            deleteObserver(observer);
        }
    }
}
