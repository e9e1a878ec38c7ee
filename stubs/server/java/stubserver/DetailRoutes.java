package stubserver;

/**
 * House and estate detail, favourites, trend, trading history.
 */
class DetailRoutes {

    static void register(StubServer server) {
    }
}
