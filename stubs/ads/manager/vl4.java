// Stand-in for an obfuscated Pangle (ByteDance) SDK class (a render view) named by ads.manager.ThemeAdController.
package ads.manager;

public class vl4 {
    private final a state = new a();

    public a d() {
        return state;
    }

    public static class a {
        private int mode;
        private int errorCode;

        public void b(int mode) {
            this.mode = mode;
        }

        public void f(int mode) {
            this.mode = mode;
        }

        public void g(int mode) {
            this.mode = mode;
        }

        public void h() {
        }

        public void h(int mode, int errorCode, boolean handedBack) {
            this.mode = mode;
            this.errorCode = errorCode;
        }
    }
}
