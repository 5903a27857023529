// Stand-in for the ByteConverter library (not available here).
package anywheresoftware.b4a.agraham.byteconverter;

import java.io.UnsupportedEncodingException;

/**
 * Copies byte ranges and decodes bytes by charset name.
 */
public class ByteConverter {
    public void ArrayCopy(byte[] src, int srcOffset, byte[] dest, int destOffset, int count) {
        System.arraycopy(src, srcOffset, dest, destOffset, count);
    }

    public String StringFromBytes(byte[] bytes, String encoding) throws UnsupportedEncodingException {
        return new String(bytes, encoding);
    }
}
