package app.ui.task;

/**
 * Marker for the item and task lists (InventoryList, TaskSwitchPage); it declares no members.
 */
public interface ItemCollection {
}
