package id.solroro.android.models;

/**
 * A file of a data item.
 */
public class File {
    private String path_file;

    public String getPath_file() {
        return path_file;
    }
}
