package core;

import android.content.res.XmlResourceParser;

import com.calbedor.timewarpscanfilter.PageMultiDexApplication;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's remote config: values fetched from Firebase Remote Config, with the in-app defaults
 * of an XML resource for every key the server does not set.
 */
public class RemoteConfig {
    private final FirebaseRemoteConfig config;

    private RemoteConfig(FirebaseRemoteConfig config) {
        this.config = config;
    }

    public static RemoteConfig getInstance() {
        return new RemoteConfig(FirebaseRemoteConfig.getInstance());
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        config.setConfigSettingsAsync(settings.settings);
    }

    /**
     * Reads a defaults resource of the form
     * {@code <defaultsMap><entry><key>K</key><value>V</value></entry>...</defaultsMap>}.
     */
    public void setDefaults(int xmlRes) {
        Map<String, Object> defaults = new HashMap<>();
        try (XmlResourceParser parser = PageMultiDexApplication.getGlobalContext().getResources().getXml(xmlRes)) {
            String tag = null;
            String key = null;
            String value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            defaults.put(key, value);
                        }
                        key = null;
                        value = "";
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        config.setDefaultsAsync(defaults);
    }

    public Task<Boolean> fetchAndActivate() {
        return config.fetchAndActivate();
    }

    public String getString(String key) {
        return config.getString(key);
    }

    public long getLong(String key) {
        return config.getLong(key);
    }
}
