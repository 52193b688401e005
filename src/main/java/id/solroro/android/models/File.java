/*
 * Holds the path of one file of a data item and writes it to a Parcel and back, so a DataItem's
 * file list can be parcelled along with it.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A file of a data item.
 */
public class File implements Parcelable {
    private String path_file;

    protected File(Parcel in) {
        path_file = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path_file);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * DataItem's parcel constructor passes this CREATOR to rebuild each File in its list.
     */
    public static final Creator<File> CREATOR = new Creator<File>() {
        @Override
        public File createFromParcel(Parcel in) {
            return new File(in);
        }

        @Override
        public File[] newArray(int size) {
            return new File[size];
        }
    };

    public String getPath_file() {
        return path_file;
    }
}
