package unnamed;

/**
 * Package-private enum of five value kinds, each named after the matching Java type.
 */
enum ValueType {
    String,
    Integer,
    Double,
    Float,
    Long
}
