package stubserver;

/**
 * Landlord entrusts.
 */
class EntrustRoutes {

    static void register(StubServer server) {
    }
}
