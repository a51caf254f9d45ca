package unnamed;

/**
 * Asks the open web pages to reload.
 */
public class WebRefreshEvent {
}
