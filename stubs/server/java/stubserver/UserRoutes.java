package stubserver;

/**
 * Log in by SMS code and the user's own data.
 */
class UserRoutes {

    static void register(StubServer server) {
    }
}
