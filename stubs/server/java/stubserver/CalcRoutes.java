package stubserver;

/**
 * The loan calculator's saved choices.
 */
class CalcRoutes {

    static void register(StubServer server) {
    }
}
