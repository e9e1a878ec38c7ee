/*
 * Holds a name, time and count bound to one fixed owning session.
 */
package unnamed;

final class ParseState
{
    String name;
    long time;
    int count;
    final SyncSession owner;
    
    ParseState(final SyncSession session) {
        super();
        this.owner = session;
    }
}
