package id.solroro.android.models;

import java.util.List;

/**
 * A data item (brochure, presentation or video). The last four characters of url_file are its file extension.
 */
public class DataItem {
    private int data_id;
    private String title;
    private String description;
    private String thumbnail;
    private String url_file;
    private String priority;
    private int data_type;
    private List<File> file;

    public int getData_id() {
        return data_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUrl_file() {
        return url_file;
    }

    public String getPriority() {
        return priority;
    }

    public int getData_type() {
        return data_type;
    }

    public List<File> getFile() {
        return file;
    }
}
