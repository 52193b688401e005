/*
 * One curriculum entry. Gson fills its scalar fields and the nested CurriculumVideo and
 * CurriculumAudio from JSON. The Parcel constructor and writeToParcel copy all nine values in one
 * fixed order, so an item can cross an Intent or Bundle intact, including the values set later
 * through setProgress and setDownload.
 */
package id.solroro.android.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * progress and download are transient: Gson leaves them out of the item JSON that stored rows are
 * matched by. Both are written to the parcel with the other fields.
 */
public class CurriculumItem implements Parcelable {
    @SerializedName("id")
    int id;
    @SerializedName("order")
    int order;
    @SerializedName("title")
    String title;
    @SerializedName("status")
    String status;
    @SerializedName("category")
    String category;
    @SerializedName("video")
    CurriculumVideo video;
    @SerializedName("audio")
    CurriculumAudio audio;
    transient int progress;
    transient boolean download;

    /**
     * Gson builds instances through this no-arg constructor, so a freshly parsed item has progress
     * 0 and download false until a caller sets them.
     */
    public CurriculumItem() {
    }

    /**
     * Must mirror writeToParcel field for field. For example, reading progress before the strings
     * would shift every later read and corrupt the item.
     */
    protected CurriculumItem(Parcel in) {
        id = in.readInt();
        order = in.readInt();
        title = in.readString();
        status = in.readString();
        category = in.readString();
        // The class loader lets readParcelable find CurriculumVideo's CREATOR. A null video
        // written earlier comes back as null.
        video = in.readParcelable(CurriculumVideo.class.getClassLoader());
        audio = in.readParcelable(CurriculumAudio.class.getClassLoader());
        progress = in.readInt();
        // download is stored as one byte, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        download = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(order);
        dest.writeString(title);
        dest.writeString(status);
        dest.writeString(category);
        // writeParcelable records the class name before the object, or a null marker, so a missing
        // video or audio survives the round trip as null.
        dest.writeParcelable(video, flags);
        dest.writeParcelable(audio, flags);
        dest.writeInt(progress);
        dest.writeByte((byte) (download ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CurriculumItem> CREATOR = new Creator<CurriculumItem>() {
        @Override
        public CurriculumItem createFromParcel(Parcel in) {
            return new CurriculumItem(in);
        }

        @Override
        public CurriculumItem[] newArray(int size) {
            return new CurriculumItem[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public CurriculumVideo getVideo() {
        return video;
    }

    public void setVideo(CurriculumVideo video) {
        this.video = video;
    }

    public CurriculumAudio getAudio() {
        return audio;
    }

    public void setAudio(CurriculumAudio audio) {
        this.audio = audio;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
