package targeting;

/**
 * Takes an exception that a listener threw; the default logs it and lets delivery go on.
 */
public interface ErrorHandler {
    /**
     * It only logs, so the remaining listeners still receive the event.
     */
    ErrorHandler DEFAULT = e -> Log.logger.logException(e);

    void handle(RuntimeException e);
}
