package stubserver;

/**
 * What the tab hosts ask at start: filter parameters, areas, counts, notices.
 */
class TabRoutes {

    static void register(StubServer server) {
    }
}
