/*
 * Wraps a File with its media type and two mutable flags that list screens toggle.
 */
package ads.manager;

import java.io.File;

/**
 * A saved photo (type 123) or video (type 567), with the selection state the library lists show.
 * Equality is identity, so lists find and remove the same instances they hold.
 */
public class MediaFile {
    private final int type;
    private final File file;
    private boolean checked;
    /**
     * A second flag that list screens set independently of checked; nothing here links the two.
     */
    private boolean selectType;

    public MediaFile(int type, File file) {
        this.type = type;
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public File getFile() {
        return file;
    }

    /**
     * The absolute path is computed from the File on each call, not stored.
     */
    public String getPath() {
        return file.getAbsolutePath();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelectType() {
        return selectType;
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }
}
