package ads.manager;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;

import java.util.Map;

public final class ExtractorsFactoryImpl implements com.applovin.exoplayer2.e.l {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final ExtractorsFactoryImpl INSTANCE = new ExtractorsFactoryImpl();

    // Delegates to the interface's default implementation.
    @Override
    public h_2[] a(Uri uri, Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.c.b.e();
    }
}
