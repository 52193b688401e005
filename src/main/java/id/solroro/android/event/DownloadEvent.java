/*
 * Holds the details of one download request and can travel inside an Intent or Bundle because it
 * is Parcelable. Its fields are a URL, two ints named type and from, and the curriculum item with
 * an optional audio or video entry. The constructors fill different subsets of these fields. Any
 * field a constructor skips keeps its Java default until a setter fills it. Serialization writes
 * the fields in a fixed order and the Parcel constructor reads them back in that same order.
 */
package id.solroro.android.event;

import android.os.Parcel;
import android.os.Parcelable;

import id.solroro.android.models.CurriculumAudio;
import id.solroro.android.models.CurriculumItem;
import id.solroro.android.models.CurriculumVideo;

public class DownloadEvent implements Parcelable {
    String url;
    int type;
    int from;
    CurriculumItem curriculumItem;
    CurriculumAudio curriculumAudio;
    CurriculumVideo curriculumVideo;

    /**
     * Only this constructor sets type; the others leave it at 0.
     */
    public DownloadEvent(int type, int from, CurriculumItem curriculumItem) {
        this.type = type;
        this.from = from;
        this.curriculumItem = curriculumItem;
    }

    public DownloadEvent(int from, CurriculumItem curriculumItem, CurriculumVideo curriculumVideo) {
        this.from = from;
        this.curriculumItem = curriculumItem;
        this.curriculumAudio = curriculumAudio;
        this.curriculumVideo = curriculumVideo;
    }

    public DownloadEvent(int from, CurriculumItem curriculumItem, CurriculumAudio curriculumAudio) {
        this.from = from;
        this.curriculumItem = curriculumItem;
        this.curriculumAudio = curriculumAudio;
        this.curriculumVideo = curriculumVideo;
    }

    /**
     * The only constructor that sets url; type stays 0 and the audio entry stays null.
     */
    public DownloadEvent(String url, int from, CurriculumItem item, CurriculumVideo curriculumVideo){
        this.url = url;
        this.from = from;
        this.curriculumItem = item;
        this.curriculumVideo = curriculumVideo;
    }

    /**
     * Reads in exactly the order writeToParcel writes (url, type, from, item, audio, video).
     * Reordering either side shifts every later value into the wrong field.
     */
    protected DownloadEvent(Parcel in) {
        url = in.readString();
        type = in.readInt();
        from = in.readInt();
        // readParcelable needs each model's class loader to rebuild it. A null written by
        // writeParcelable comes back as null.
        curriculumItem = in.readParcelable(CurriculumItem.class.getClassLoader());
        curriculumAudio = in.readParcelable(CurriculumAudio.class.getClassLoader());
        curriculumVideo = in.readParcelable(CurriculumVideo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the contract the Parcel constructor depends on.
        dest.writeString(url);
        dest.writeInt(type);
        dest.writeInt(from);
        dest.writeParcelable(curriculumItem, flags);
        dest.writeParcelable(curriculumAudio, flags);
        dest.writeParcelable(curriculumVideo, flags);
    }

    @Override
    public int describeContents() {
        // 0 says the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds the event from a Parcel.
     * newArray only allocates an empty array.
     */
    public static final Creator<DownloadEvent> CREATOR = new Creator<DownloadEvent>() {
        @Override
        public DownloadEvent createFromParcel(Parcel in) {
            return new DownloadEvent(in);
        }

        @Override
        public DownloadEvent[] newArray(int size) {
            return new DownloadEvent[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public CurriculumItem getCurriculumItem() {
        return curriculumItem;
    }

    public void setCurriculumItem(CurriculumItem curriculumItem) {
        this.curriculumItem = curriculumItem;
    }

    public CurriculumAudio getCurriculumAudio() {
        return curriculumAudio;
    }

    public void setCurriculumAudio(CurriculumAudio curriculumAudio) {
        this.curriculumAudio = curriculumAudio;
    }

    public CurriculumVideo getCurriculumVideo() {
        return curriculumVideo;
    }

    public void setCurriculumVideo(CurriculumVideo curriculumVideo) {
        this.curriculumVideo = curriculumVideo;
    }
}
