package unnamed;

/**
 * Asks the open web screens to close.
 */
public class FinishWebEvent {
}
