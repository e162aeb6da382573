package app.dialog;

/**
 * The action a dialog or a retry runs; callers pass it as a lambda or an anonymous class.
 */
public interface ErrorInfo {
    void execute();
}
