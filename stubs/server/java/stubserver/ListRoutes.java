package stubserver;

/**
 * House lists with filters, sorting, paging; keyword search.
 */
class ListRoutes {

    static void register(StubServer server) {
    }
}
