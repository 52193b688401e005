/*
 * Carries one data item's details and its list of files, and flattens them to a Parcel and back.
 * The parcel constructor and writeToParcel must keep the same field order, and CREATOR rebuilds
 * items from that stream.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A data item (brochure, presentation or video). The last four characters of url_file are its file extension.
 * Parcelable, as the download service receives it in its start intent.
 */
public class DataItem implements Parcelable {
    private int data_id;
    private String title;
    private String description;
    private String thumbnail;
    /**
     * Example: a url_file ending in ".pdf" has the four-character extension ".pdf".
     */
    private String url_file;
    private String priority;
    private int data_type;
    private List<File> file;

    /**
     * Fields are read in exactly the order writeToParcel writes them: the ints and strings first,
     * then the file list. A mismatch would shift every later value.
     */
    protected DataItem(Parcel in) {
        data_id = in.readInt();
        title = in.readString();
        description = in.readString();
        thumbnail = in.readString();
        url_file = in.readString();
        priority = in.readString();
        data_type = in.readInt();
        // createTypedArrayList rebuilds each File with File.CREATOR. A null list written by
        // writeTypedList reads back as null, so a missing file list stays missing after the trip.
        file = in.createTypedArrayList(File.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(data_id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(thumbnail);
        dest.writeString(url_file);
        dest.writeString(priority);
        dest.writeInt(data_type);
        dest.writeTypedList(file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };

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
