/*
 * Event record with fourteen Gson-mapped fields, mostly raw strings, plus an id and two int
 * counters. The date, the deadline and the links are kept exactly as received; nothing here parses
 * or checks them. Across a Parcel, the fourteen values travel in their declared order, and the
 * Parcel constructor must read them back in that same sequence.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventCalender implements Parcelable {
    @SerializedName("id")
    int id;
    /**
     * Stored as the raw JSON string, with no format checked, so callers must do any date
     * conversion themselves.
     */
    @SerializedName("date")
    String date;
    @SerializedName("poster")
    String poster;
    @SerializedName("title")
    String title;
    @SerializedName("description")
    String description;
    @SerializedName("location")
    String location;
    @SerializedName("zona")
    String zona;
    @SerializedName("contact_person_name")
    String contact_person_name;
    @SerializedName("contact")
    String contact;
    /**
     * Kept as received; the class does not check that it is a usable link.
     */
    @SerializedName("wa_link")
    String wa_link;
    /**
     * If the JSON omits either counter, it stays 0, because Gson starts from the no-arg
     * constructor and these are primitives.
     */
    @SerializedName("number_join")
    int number_join;
    @SerializedName("number_absent")
    int number_absent;
    @SerializedName("status")
    String status;
    /**
     * Like date, an unparsed string; comparing it with the current time is left to callers.
     */
    @SerializedName("invitation_deadline")
    String invitation_deadline;

    /**
     * Gson instantiates through this constructor, so absent string keys remain null and absent
     * ints remain 0.
     */
    public EventCalender() {

    }

    /**
     * The read order must match writeToParcel exactly. The ints are the first, eleventh and
     * twelfth values, and reading one as a string would throw or shift every later field.
     */
    protected EventCalender(Parcel in) {
        id = in.readInt();
        date = in.readString();
        poster = in.readString();
        title = in.readString();
        description = in.readString();
        location = in.readString();
        zona = in.readString();
        contact_person_name = in.readString();
        contact = in.readString();
        wa_link = in.readString();
        // The two counters sit between wa_link and status in the stream; writeToParcel must keep
        // them there.
        number_join = in.readInt();
        number_absent = in.readInt();
        status = in.readString();
        invitation_deadline = in.readString();
    }

    /**
     * Writes the fields in declaration order. Adding a field means adding it at the same place
     * here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(date);
        dest.writeString(poster);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(location);
        dest.writeString(zona);
        dest.writeString(contact_person_name);
        dest.writeString(contact);
        dest.writeString(wa_link);
        dest.writeInt(number_join);
        dest.writeInt(number_absent);
        dest.writeString(status);
        dest.writeString(invitation_deadline);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this creator to rebuild events from a Parcel, for example when one is passed in
     * an Intent extra.
     */
    public static final Creator<EventCalender> CREATOR = new Creator<EventCalender>() {
        @Override
        public EventCalender createFromParcel(Parcel in) {
            return new EventCalender(in);
        }

        @Override
        public EventCalender[] newArray(int size) {
            return new EventCalender[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getZona() {
        return zona;
    }

    public void setZona(String zona) {
        this.zona = zona;
    }

    public String getContact_person_name() {
        return contact_person_name;
    }

    public void setContact_person_name(String contact_person_name) {
        this.contact_person_name = contact_person_name;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getWa_link() {
        return wa_link;
    }

    public void setWa_link(String wa_link) {
        this.wa_link = wa_link;
    }

    public int getNumber_join() {
        return number_join;
    }

    public void setNumber_join(int number_join) {
        this.number_join = number_join;
    }

    public int getNumber_absent() {
        return number_absent;
    }

    public void setNumber_absent(int number_absent) {
        this.number_absent = number_absent;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInvitation_deadline() {
        return invitation_deadline;
    }

    public void setInvitation_deadline(String invitation_deadline) {
        this.invitation_deadline = invitation_deadline;
    }
}
