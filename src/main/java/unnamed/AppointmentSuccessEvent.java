package unnamed;

/**
 * EventBus event: a house viewing was booked, so the cart list and detail screens refresh.
 */
public class AppointmentSuccessEvent {
}
