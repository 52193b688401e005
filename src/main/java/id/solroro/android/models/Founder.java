/*
 * Carries one wall-of-fame profile's picture, name, description, level and video address, and
 * writes them to a Parcel and back so a profile can be handed to another component.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A wall-of-fame profile (a founder or a member of a top level); url_video is null without a video.
 */
public class Founder implements Parcelable {
    private String profile_picture;
    private String name;
    private String short_description;
    private String level_of_member;
    private String url_video;

    /**
     * The empty constructor builds a profile with every field null, since there are no setters to
     * fill it.
     */
    public Founder() {
    }

    /**
     * The five strings are read in the order writeToParcel writes them. Swapping two lines on one
     * side would, for example, put the name into the description.
     */
    protected Founder(Parcel in) {
        profile_picture = in.readString();
        name = in.readString();
        short_description = in.readString();
        level_of_member = in.readString();
        // A null url_video is written and read back as null, so a profile without a video still
        // has none after the trip.
        url_video = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(profile_picture);
        dest.writeString(name);
        dest.writeString(short_description);
        dest.writeString(level_of_member);
        dest.writeString(url_video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Founder> CREATOR = new Creator<Founder>() {
        @Override
        public Founder createFromParcel(Parcel in) {
            return new Founder(in);
        }

        @Override
        public Founder[] newArray(int size) {
            return new Founder[size];
        }
    };

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getName() {
        return name;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getLevel_of_member() {
        return level_of_member;
    }

    public String getUrl_video() {
        return url_video;
    }
}
