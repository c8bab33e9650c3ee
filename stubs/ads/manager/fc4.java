// Stand-in for an obfuscated Pangle (ByteDance) SDK interface (a render listener) named by ads.manager.ThemeAdController.
package ads.manager;

import android.view.View;

public interface fc4 {
    void a(View renderedView, ym4 headButton);

    void a(int errorCode);
}
