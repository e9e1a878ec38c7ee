package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;
import java.util.zip.ZipException;

final class ZipCrcUtil {

    private static final int EOCD_SIGNATURE = 0x06054b50;

    static long zipCrc(File file) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            return computeCrc(raf, findEndOfCentralDirectory(raf));

        } finally {
            raf.close();
        }
    }

    private static final int EOCD_MIN_LENGTH = 22;

    /**
     * Finds the End Of Central Directory record and returns the size and offset of the central directory.
     */
    static EndOfCentralDirectory findEndOfCentralDirectory(RandomAccessFile uncompressedZipFileBuffer) throws IOException, ZipException {

        long length = uncompressedZipFileBuffer.length();
        long position = length - EOCD_MIN_LENGTH;
        if (position < 0) {
            throw new ZipException("File too short to be a zip file: " + uncompressedZipFileBuffer.length());
        }

        // according to format definition the last field (.ZIP file comment) is
        // at most 64K in size.
        long left = position - (64 * 1024);
        if (left < 0) {
            left = 0;
        }

        // search backwards for the End of Central Directory signature.
        int endSignature = Integer.reverseBytes(EOCD_SIGNATURE);
        do {
            uncompressedZipFileBuffer.seek(position);
            if (uncompressedZipFileBuffer.readInt() == endSignature) {
                // skip disk
                uncompressedZipFileBuffer.skipBytes(2);

                // skip disk where central directory starts
                uncompressedZipFileBuffer.skipBytes(2);

                // skip the number of central directory entries on this disk
                uncompressedZipFileBuffer.skipBytes(2);

                // skip the total number of central directory entries
                uncompressedZipFileBuffer.skipBytes(2);


                EndOfCentralDirectory eocd = new EndOfCentralDirectory();

                // read the size of the central directory
                eocd.centralDirSize = (long) Integer.reverseBytes(uncompressedZipFileBuffer.readInt()) & 0xffffffffL;

                // read the offset to the start of central directory
                eocd.centralDirOffset = (long) Integer.reverseBytes(uncompressedZipFileBuffer.readInt()) & 0xffffffffL;


                return eocd;
            }
        } while (--position >= left);

        throw new ZipException("End Of Central Directory signature not found");
    }

    static class EndOfCentralDirectory {
        long centralDirOffset;
        long centralDirSize;
    }

    static long computeCrc(RandomAccessFile uncompressedZipFileBuffer, EndOfCentralDirectory centralDir) throws IOException {
        CRC32 crc = new CRC32();

        long size = centralDir.centralDirSize;

        uncompressedZipFileBuffer.seek(centralDir.centralDirOffset);

        int toread = (int) Math.min(BUFFER_SIZE, size);
        byte[] buffer = new byte[BUFFER_SIZE];
        int numRead = uncompressedZipFileBuffer.read(buffer, 0, toread);

        while (numRead != -1) {
            crc.update(buffer, 0, numRead);
            size -= numRead;
            if (size == 0) {
                break;
            }

            toread = (int) Math.min(BUFFER_SIZE, size);
            numRead = uncompressedZipFileBuffer.read(buffer, 0, toread);
        }

        return crc.getValue();
    }

    private static final int BUFFER_SIZE = 16384;

}
