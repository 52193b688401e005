/*
 * Holds a location either as a path string or as a File; each constructor fills only one of the
 * two, so a reader has to check which getter returns non-null.
 */
package id.solroro.android.event;

import java.io.File;

public class ChangePictureEvent {
    String stringPath;
    File filePath;

    public ChangePictureEvent(String stringPath) {
        this.stringPath = stringPath;
    }

    public ChangePictureEvent(File filePath) {
        this.filePath = filePath;
    }

    public String getStringPath() {
        return stringPath;
    }

    public void setStringPath(String stringPath) {
        this.stringPath = stringPath;
    }

    public File getFilePath() {
        return filePath;
    }

    public void setFilePath(File filePath) {
        this.filePath = filePath;
    }
}
