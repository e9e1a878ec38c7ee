package unnamed;

/**
 * EventBus event: asks the appointment screens that receive it to close themselves.
 */
public class CloseEvent {
}
