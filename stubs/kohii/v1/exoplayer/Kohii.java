// Stand-in for kohii (im.ene.kohii), which cannot run here: its served build (1.1.0.2011003) is made
// for ExoPlayer 2.11 and calls constructors and methods that ExoPlayer 2.14.2 no longer has. This small
// replacement keeps the kohii names the app calls and hands playback to ExoPlayer 2.14.2.
package kohii.v1.exoplayer;

import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

import kohii.v1.core.Binder;
import kohii.v1.core.Manager;
import kohii.v1.core.MemoryMode;
import kohii.v1.media.MediaItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The engine: one per application. Every bound container keeps its own player until it is bound again. */
public final class Kohii {
    private static Kohii instance;
    private final List<Manager> managers = new ArrayList<>();

    public static Kohii get(Context context) {
        if (instance == null) instance = new Kohii();
        return instance;
    }

    /**
     * memoryMode is ignored in this stub, unlike kohii, which uses it to decide how many resources
     * a manager may keep.
     */
    public Manager register(FragmentActivity activity, MemoryMode memoryMode, Lifecycle.State activeLifecycleState) {
        Manager manager = new Manager(this, activity, activeLifecycleState);
        managers.add(manager);
        return manager;
    }

    public void unregister(Manager manager) {
        managers.remove(manager);
    }

    public Binder setUp(Uri uri, Function1<? super Binder.Options, Unit> options) {
        Binder binder = new Binder(this, new MediaItem(uri, null, null));
        options.invoke(binder.getOptions());
        return binder;
    }

    public Binder setUp(String url, Function1<? super Binder.Options, Unit> options) {
        return setUp(Uri.parse(url), options);
    }

    public void lockManager(Manager manager) {
        manager.setLock(true);
    }

    public void unlockManager(Manager manager) {
        manager.setLock(false);
    }

    /** The manager registered for the activity that shows the container. */
    public Manager findManager(View container) {
        Context context = container.getContext();
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        for (Manager manager : managers) {
            if (manager.getHost() == context) return manager;
        }
        throw new IllegalStateException("No Manager registered for " + context);
    }
}
