package stubserver;

/**
 * Favourite estates and houses lists.
 */
class AttentionRoutes {

    static void register(StubServer server) {
    }
}
