package com.garvimex.inthingsq.android.compression;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses a message payload with one algorithm, writing the result to the given stream.
 */
public interface CompressionProvider {

    void compress(byte[] payload, OutputStream out) throws IOException;
}
