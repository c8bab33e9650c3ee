/*
 * Mutable carrier for a media list; subscribers read it with getMediaFiles after the poster sets
 * it.
 */
package ads.manager;

import java.util.List;

/**
 * Posted on the EventBus when the saved media list is loaded (at most the 10 newest files).
 */
public class MineListEvent {
    /**
     * Null until setMediaFiles is called.
     */
    private List<MediaFile> mediaFiles;

    public void setMediaFiles(List<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }
}
