package stubserver;

/**
 * About, feedback, app update and web pages.
 */
class SettingsRoutes {

    static void register(StubServer server) {
    }
}
