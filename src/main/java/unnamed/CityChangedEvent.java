package unnamed;

/**
 * EventBus event: the current city changed.
 */
public class CityChangedEvent {
}
