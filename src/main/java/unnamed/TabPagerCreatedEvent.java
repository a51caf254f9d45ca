package unnamed;

/** Posted on the event bus when the old tab pager is created. */
public class TabPagerCreatedEvent {
}
