/*
 * Holds a location either as a path string or as a File, or neither through the no-argument
 * constructor; each constructor fills at most one of the two.
 */
package id.solroro.android.event;

import java.io.File;

public class PriceFormEvent {
    String stringPath;
    File filePath;

    public PriceFormEvent(String stringPath) {
        this.stringPath = stringPath;
    }

    /**
     * Leaves both paths null; the event carries no location unless a setter is called later.
     */
    public PriceFormEvent() {
    }

    public PriceFormEvent(File filePath) {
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
