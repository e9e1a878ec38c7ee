package com.garvimex.inthingsq;

/**
 * How message payloads are compressed. NONE sends them as they are.
 */
public enum CompressionAlgorithm {
    NONE,
    GZIP,
    DEFLATE
}
