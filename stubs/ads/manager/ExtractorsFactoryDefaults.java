// Stand-in for the default-method companion of the AppLovin SDK's repackaged ExtractorsFactory,
// named by ads.manager.ExtractorsFactoryImpl.
package ads.manager;

import android.net.Uri;

import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.l;

import java.util.Map;

public final class ExtractorsFactoryDefaults {
    public static h_2[] createExtractors(l factory, Uri uri, Map map) {
        return factory.createExtractors();
    }
}
