/*
 * Implements ExoPlayer's ExtractorsFactory as one shared instance; both overloads end at the same
 * external call, because the interface's default URI-and-headers method in ExoPlayer forwards to
 * the no-argument overload.
 */
package ads.manager;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

public final class ExtractorsFactoryImpl implements ExtractorsFactory {
    public static final ExtractorsFactoryImpl INSTANCE = new ExtractorsFactoryImpl();

    // Delegates to the interface's default implementation.
    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return ExtractorsFactory.super.createExtractors(uri, responseHeaders);
    }

    @Override
    public final Extractor[] createExtractors() {
        return com.applovin.exoplayer2.e.c.b.e();
    }
}
