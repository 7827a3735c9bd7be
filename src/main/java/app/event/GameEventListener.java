package app.event;

/** Marks the classes that handle game events or messages (the handlers in this package). */
public interface GameEventListener {
}
