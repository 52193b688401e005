package id.solroro.android.models;

/**
 * A task or option of a reminder; choice is whether it is ticked or chosen.
 */
public class ItemHabbitReminder {
    private int task_id;
    private String task;
    private boolean choice;

    public int getTask_id() {
        return task_id;
    }

    public String getTask() {
        return task;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
