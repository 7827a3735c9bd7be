package app.ui.dialog;

/**
 * Action run when a {@link DialogButton} is tapped.
 */
public interface ButtonCallback {
    void onClick();
}
