// Stand-in for an obfuscated SDK class (readable-buffer helpers) named by ads.manager.BufferChain.
package ads.manager;

public final class hd2 {
    public static gd2 a() {
        return new BufferChain();
    }
}
