// Stand-in for an obfuscated SDK class (the base of readable byte buffers) named by ads.manager.BufferChain.
package ads.manager;

public abstract class o0 implements gd2 {
    public final void c(int length) {
        if (h() < length) {
            throw new IndexOutOfBoundsException();
        }
    }
}
