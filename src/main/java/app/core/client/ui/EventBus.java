package app.core.client.ui;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import a.c.c.m.g.world.SlotInfo;

import java.util.ArrayList;

/**
 * Hands each slot update from the server (protocol 26001) to the listeners registered under the
 * slot's id, on the main thread.
 */
public class EventBus {
    /**
     * Told of an update of the slot it registered for.
     */
    public interface Listener {
        void onEvent(SlotInfo info);
    }

    public static final EventBus instance = new EventBus();

    public final SparseArray<ArrayList<Listener>> listeners = new SparseArray<>();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static EventBus getInstance() {
        return instance;
    }

    /**
     * A listener registered twice under one key is kept once.
     */
    public synchronized void register(int slotId, Listener listener) {
        ArrayList<Listener> list = listeners.get(slotId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(slotId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void post(final SlotInfo info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ArrayList<Listener> list;
                synchronized (EventBus.this) {
                    ArrayList<Listener> registered = listeners.get(info.slotId);
                    if (registered == null) {
                        return;
                    }
                    list = new ArrayList<>(registered);
                }
                for (Listener listener : list) {
                    listener.onEvent(info);
                }
            }
        });
    }
}
