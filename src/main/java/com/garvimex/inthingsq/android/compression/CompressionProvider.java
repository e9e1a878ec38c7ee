package com.garvimex.inthingsq.android.compression;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Compresses a message payload with one algorithm, writing the result to the given stream, and
 * decompresses a payload compressed with it the same way.
 */
public interface CompressionProvider {

    void compress(byte[] payload, OutputStream out) throws IOException;

    void decompress(byte[] payload, OutputStream out) throws IOException;
}
