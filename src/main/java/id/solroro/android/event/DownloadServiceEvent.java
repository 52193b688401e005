package id.solroro.android.event;

/**
 * Posted by DownloadCurriculumService when a download of a category's lesson ends.
 */
public class DownloadServiceEvent {
    private final boolean status;
    private final int category;

    public DownloadServiceEvent(boolean status, int category) {
        this.status = status;
        this.category = category;
    }

    public boolean isStatus() {
        return status;
    }

    public int getCategory() {
        return category;
    }
}
