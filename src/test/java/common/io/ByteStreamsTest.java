/*
 * Checks that ByteStreams.limit ends a six-byte stream after four bytes, so toByteArray returns
 * only 1, 2, 3 and 4.
 */
package common.io;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class ByteStreamsTest {

	@Test
	public void limitedStreamEndsAfterTheGivenNumberOfBytes() throws Exception {
		final InputStream in = new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5, 6});
		assertArrayEquals(new byte[] {1, 2, 3, 4}, ByteStreams.toByteArray(ByteStreams.limit(in, 4)));
	}
}
