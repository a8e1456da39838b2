/*
 * Reads an InputStream fully into one byte array, and wraps a stream to cap how many bytes can be
 * read from it. toByteArray fills a queue of chunks whose sizes double from 8192, then
 * assembleBytes copies them in order into an array of the exact total.
 */
package common.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Provides utility methods for working with {@link InputStream}s.
 */
public final class ByteStreams {
    private static final OutputStream NULL_OUTPUT = new NullOutputStream();

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        Queue<byte[]> bufList = new ArrayDeque<>(20);
        int bufSize = 8192;
        int totalSize = 0;

        // The total is capped at 2147483639 bytes. Each chunk takes the next doubled size, or
        // whatever remains under the cap.
        while(totalSize < 2147483639) {
            int chunkSize = Math.min(bufSize, 2147483639 - totalSize);
            byte[] buffer = new byte[chunkSize];
            bufList.add(buffer);
            int bytesRead;
            // Fills each chunk completely before moving on, and short or zero-length reads just
            // loop. totalSize grows by every read.
            for(int off = 0; off < chunkSize; totalSize += bytesRead) {
                bytesRead = inputStream.read(buffer, off, chunkSize - off);
                // Example: 20000 bytes fill the 8192 chunk and 11808 bytes of the 16384 chunk, and
                // exactly 20000 are copied out.
                if (bytesRead == -1) {
                    return assembleBytes(bufList, totalSize);
                }

                off += bytesRead;
            }

            long newBufSize = (long)bufSize + (long)bufSize;
            if (newBufSize > Integer.MAX_VALUE) {
                bufSize = Integer.MAX_VALUE;
            } else if (newBufSize < Integer.MIN_VALUE) {
                bufSize = Integer.MIN_VALUE;
            } else {
                bufSize = (int)newBufSize;
            }
        }

        // At the cap, one more read tells whether the stream really ended. Any further byte means
        // the data cannot fit in one array.
        if (inputStream.read() == -1) {
            return assembleBytes(bufList, 2147483639);
        } else {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }
    }

    public static InputStream limit(InputStream in, long limit) {
        return new LimitedInputStream(in, limit);
    }

    private static byte[] assembleBytes(Queue<byte[]> bufList, int totalSize) {
        byte[] result = new byte[totalSize];

        int len;
        // Takes chunks in the order they were filled, and only the last one copied may be partial.
        for(int toCopy = totalSize; toCopy > 0; toCopy -= len) {
            byte[] buffer = bufList.remove();
            len = Math.min(toCopy, buffer.length);
            System.arraycopy(buffer, 0, result, totalSize - toCopy, len);
        }

        return result;
    }
}
