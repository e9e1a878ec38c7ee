package unnamed;

/**
 * EventBus event: ChoiceTabView posts it when the business tab changes, so the map clears its selected tab state.
 */
public class ClearTabEvent {
}
