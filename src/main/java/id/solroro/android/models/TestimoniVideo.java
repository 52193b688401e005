package id.solroro.android.models;

/**
 * A testimonial video: its title, photo address (or null) and video address.
 */
public class TestimoniVideo {
    private String title;
    private String url_photo;
    private String file;

    public String getTitle() {
        return title;
    }

    public String getUrl_photo() {
        return url_photo;
    }

    public String getFile() {
        return file;
    }
}
