package unnamed;

/**
 * EventBus event: an appointment changed (made, cancelled, rescheduled), so agenda screens reload.
 */
public class OpenAgendaEvent {
}
