package stubserver;

/**
 * Orders, bills, payment, bank cards.
 */
class OrderRoutes {

    static void register(StubServer server) {
    }
}
