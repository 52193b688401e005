package id.solroro.android.event;

/**
 * Posted by EditProfileFragment once the stored user holds the edited profile.
 */
public class EditProfileEvent {
    boolean changed;

    public EditProfileEvent(boolean changed) {
        this.changed = changed;
    }
}
