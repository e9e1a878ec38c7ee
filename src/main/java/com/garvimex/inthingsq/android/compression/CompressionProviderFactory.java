package com.garvimex.inthingsq.android.compression;

import com.garvimex.inthingsq.CompressionAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.InflaterInputStream;

/**
 * Hands out the provider of a {@link CompressionAlgorithm}, backed by java.util.zip. A null
 * algorithm means NONE. The providers hold no state, so one instance of each is shared.
 */
public final class CompressionProviderFactory {
    private static final CompressionProvider NONE = new NoneProvider();
    private static final CompressionProvider GZIP = new GzipProvider();
    private static final CompressionProvider DEFLATE = new DeflateProvider();

    private CompressionProviderFactory() {
    }

    public static CompressionProvider getCompressionProvider(CompressionAlgorithm algorithm) {
        if (algorithm == CompressionAlgorithm.GZIP) {
            return GZIP;
        } else if (algorithm == CompressionAlgorithm.DEFLATE) {
            return DEFLATE;
        }
        return NONE;
    }

    /**
     * Writes the payload unchanged.
     */
    private static final class NoneProvider implements CompressionProvider {
        @Override
        public void compress(byte[] payload, OutputStream out) throws IOException {
            out.write(payload);
        }

        @Override
        public void decompress(byte[] payload, OutputStream out) throws IOException {
            out.write(payload);
        }
    }

    /**
     * GZIP format (RFC 1952). finish() writes the trailer without closing the caller's stream.
     */
    private static final class GzipProvider implements CompressionProvider {
        @Override
        public void compress(byte[] payload, OutputStream out) throws IOException {
            GZIPOutputStream gzip = new GZIPOutputStream(out) {
                @Override
                public void close() {
                    def.end();
                }
            };
            try {
                gzip.write(payload);
                gzip.finish();
            } finally {
                gzip.close();
            }
        }

        @Override
        public void decompress(byte[] payload, OutputStream out) throws IOException {
            copy(new GZIPInputStream(new ByteArrayInputStream(payload)), out);
        }
    }

    /**
     * zlib format (RFC 1950) with the default level.
     */
    private static final class DeflateProvider implements CompressionProvider {
        @Override
        public void compress(byte[] payload, OutputStream out) throws IOException {
            Deflater def = new Deflater();
            DeflaterOutputStream deflater = new DeflaterOutputStream(out, def);
            try {
                deflater.write(payload);
                deflater.finish();
            } finally {
                def.end();
            }
        }

        @Override
        public void decompress(byte[] payload, OutputStream out) throws IOException {
            copy(new InflaterInputStream(new ByteArrayInputStream(payload)), out);
        }
    }

    /**
     * Copies the stream to the end and closes it, which also ends its inflater.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }
}
