// Stand-in for an obfuscated Pangle (ByteDance) SDK class (a render view) named by ads.manager.ThemeAdController.
package ads.manager;

public class vl4 {
    private final a state = new a();

    public a d() {
        return state;
    }

    public static class a {
        public void b(int mode) {
        }

        public void f(int mode) {
        }

        public void g(int mode) {
        }

        public void h() {
        }

        public void h(int mode, int errorCode, boolean handedBack) {
        }
    }
}
