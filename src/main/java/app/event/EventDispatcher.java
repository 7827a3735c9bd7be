package app.event;

import app.client.core.game.model.request.GameEvent;
import app.client.core.game.model.request.GameEventHandler;
import app.game.core.client.message.model.Message;
import app.game.core.client.message.model.MessageListener;
import app.util.Logger;

import android.util.SparseArray;

/**
 * Hands each game event to the handler registered for its id (GameEventHandler.onRequest) and
 * each game message to the listener registered for its type (MessageListener.onMessage). The
 * activity registers the handlers of this package when it starts.
 */
public class EventDispatcher {

    private static EventDispatcher instance = new EventDispatcher();

    public final SparseArray<GameEventHandler> handlers = new SparseArray<>();

    public final SparseArray<MessageListener> listeners = new SparseArray<>();

    public static EventDispatcher getInstance() {
        return instance;
    }

    /**
     * A new dispatcher with the game's handlers, each under the event ids or message types it
     * sends requests for. The handlers keep the activity they are made with.
     */
    public static void registerHandlers() {
        instance = new EventDispatcher();
        instance.register(new ArmyGroupEvent(), 56, 63, 66, 67, 69, 73, 74, 76, 77);
        instance.register(new TrainingEvent(), 3, 17, 34, 83);
        instance.register(new OfficerEventHandler(), 23, 25, 26, 27, 28, 29, 35, 36, 54, 80);
        instance.register(new ReinforceEventHandler(), 37, 38);
        instance.register(new TreasureEventHandler(), 12, 18, 41, 45, 50, 51, 52, 53);
    }

    public void register(GameEventHandler handler, int... eventIds) {
        for (int id : eventIds) {
            handlers.put(id, handler);
        }
    }

    public void register(MessageListener listener, int... types) {
        for (int type : types) {
            listeners.put(type, listener);
        }
    }

    /** Hands the event to the handler of its id; false when no handler takes that id. */
    public boolean post(GameEvent event) {
        GameEventHandler handler = handlers.get(event.getEventId());
        if (handler == null) {
            Logger.debug("EventDispatcher", "no handler for event " + event.getEventId());
            return false;
        }
        handler.onRequest(event);
        return true;
    }

    /** Hands the message to the listener of its type; false when no listener takes that type. */
    public boolean post(Message message) {
        MessageListener listener = listeners.get(message.getType());
        if (listener == null) {
            Logger.debug("EventDispatcher", "no listener for message " + message.getType());
            return false;
        }
        listener.onMessage(message);
        return true;
    }
}
