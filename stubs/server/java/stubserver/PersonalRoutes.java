package stubserver;

/**
 * Personal centre: profile, advisers, complaints.
 */
class PersonalRoutes {

    static void register(StubServer server) {
    }
}
