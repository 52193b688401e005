package id.solroro.android.models;

/**
 * A seven-habit reminder's schedule: count_repeat above 1 rings through the day, else at start_at_hour.
 */
public class HabbitSchedule {
    private int id;
    private String title;
    private String body;
    private String count_repeat;
    private String start_at_hour;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getCount_repeat() {
        return count_repeat;
    }

    public String getStart_at_hour() {
        return start_at_hour;
    }
}
