// Stand-in for an obfuscated Pangle (ByteDance) SDK interface (an ad renderer) named by ads.manager.ThemeAdController.
package ads.manager;

public interface fi4 {
    boolean a(a listener);

    void a();

    void b();

    void c();

    interface a {
        boolean c();

        lo4 b();

        void a(boolean rendered);

        boolean a(fi4 renderer);

        void b(fi4 renderer);
    }
}
