package app.game.client.logic.dispatch;

import a.c.c.m.g.profile.BaseEntity;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Hands map objects from the network thread to the map: FieldListProtocol (15001) queues each
 * reply's objects, in server order, and the map takes them on its own thread.
 */
public class ProtocolDispatcher {

    public static final ConcurrentLinkedQueue<BaseEntity[]> pendingObjects = new ConcurrentLinkedQueue<BaseEntity[]>();
}
