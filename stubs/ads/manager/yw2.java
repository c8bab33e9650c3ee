// Stand-in for an obfuscated SDK interface (a callback source) named by ads.manager.CallbackSource.
package ads.manager;

public interface yw2<T> {
    void a(fx2 callback);
}
