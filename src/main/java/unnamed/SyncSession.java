package unnamed;

/**
 * The owner that a ParseState belongs to. Nothing in the app reads it, so it carries no state.
 */
final class SyncSession {
}
