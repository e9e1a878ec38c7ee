package unnamed;

/**
 * EventBus event: the user asked to clear the agenda's house list.
 */
public class ClearHouseListEvent {
}
