package stubserver;

/**
 * Viewing list and viewing appointments.
 */
class AgendaRoutes {

    static void register(StubServer server) {
    }
}
