/*
 * Builds raw pssh boxes byte by byte and checks that parseKeyIdFromPssh returns the key id of a
 * version 1 box and throws IllegalArgumentException for a version 0 box.
 */
package app.media;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashManifestUtilsTest {
    @Test
    public void keyIdIsReadFromAVersion1PsshBox() {
        UUID keyId = UUID.fromString("0a1b2c3d-4e5f-6071-8293-a4b5c6d7e8f9");
        ByteBuffer pssh = ByteBuffer.allocate(52);
        // Size 52, type, version 1 with zero flags, a 16-byte system id, key id count 1, then the
        // key id; 4+4+4+16+4+16 = 48, so the last 4 bytes stay zero.
        pssh.putInt(52).put("pssh".getBytes()).putInt(0x01000000);
        pssh.putLong(0xEDEF8BA979D64ACEL).putLong(0xA3C827DCD51D21EDL);
        pssh.putInt(1).putLong(keyId.getMostSignificantBits()).putLong(keyId.getLeastSignificantBits());

        assertEquals(keyId, DashManifestUtils.parseKeyIdFromPssh(pssh.array()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aVersion0PsshBoxGivesNoKeyId() {
        ByteBuffer pssh = ByteBuffer.allocate(52);
        // Version 0 has no key id list: the 20 is a data size, followed by 20 zero bytes, which
        // fill the 52 bytes exactly.
        pssh.putInt(52).put("pssh".getBytes()).putInt(0);
        pssh.putLong(0xEDEF8BA979D64ACEL).putLong(0xA3C827DCD51D21EDL);
        pssh.putInt(20).put(new byte[20]);

        DashManifestUtils.parseKeyIdFromPssh(pssh.array());
    }
}
