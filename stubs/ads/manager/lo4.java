// Stand-in for an obfuscated Pangle (ByteDance) SDK interface (an ad interaction callback) named by
// ads.manager.ThemeAdController.
package ads.manager;

public interface lo4 {
    void d(gj3 controller, ym4 headButton);

    void c(int errorCode);
}
