package unnamed;

/**
 * EventBus event: ChoiceTabView posts it when the chosen city offers no such business.
 */
public class NoBusinessEvent {
}
