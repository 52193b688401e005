package id.solroro.android.models;

import java.util.List;

/**
 * One seven-habit reminder card: type "multiple choice" (tasks to tick), "radio button" (one
 * option) or "text" (the dream book).
 */
public class HabbitReminder {
    private int id;
    private String title;
    private String description;
    private String type;
    private boolean mute;
    private String dream_book;
    private List<ItemHabbitReminder> item_seven_habit_reminder;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public String getDream_book() {
        return dream_book;
    }

    public List<ItemHabbitReminder> getItem_seven_habit_reminder() {
        return item_seven_habit_reminder;
    }
}
