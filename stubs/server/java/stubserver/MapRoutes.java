package stubserver;

/**
 * Map markers by level, subway lines, an estate's houses.
 */
class MapRoutes {

    static void register(StubServer server) {
    }
}
