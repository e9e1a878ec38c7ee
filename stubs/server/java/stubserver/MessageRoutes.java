package stubserver;

/**
 * Notices, house updates and the MQTT configuration.
 */
class MessageRoutes {

    static void register(StubServer server) {
    }
}
