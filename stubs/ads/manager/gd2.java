// Stand-in for an obfuscated SDK class (a readable byte buffer) named by ads.manager.BufferChain.
package ads.manager;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public interface gd2 {
    int h();

    gd2 m(int length);

    void c0();

    void reset();

    boolean markSupported();

    void Z(byte[] dest, int offset, int length);

    void J(ByteBuffer dest);

    void k0(OutputStream out, int length) throws IOException;

    int readUnsignedByte();

    void skipBytes(int length);

    void close();
}
