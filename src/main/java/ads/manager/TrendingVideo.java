/*
 * Read-only holder for one feed item. It has no setters and is filled by reflection, so the field
 * names must match the JSON keys.
 */
package ads.manager;

/**
 * One video of the trending feed, filled by Gson from the JSON keys url, title, thumbUrl and
 * direction ("LEFT_TO_RIGHT" or "TOP_TO_BOTTOM").
 */
public class TrendingVideo {
    private String url;
    private String title;
    private String thumbUrl;
    /**
     * Kept as the raw string from the JSON.
     */
    private String direction;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDirection() {
        return direction;
    }
}
