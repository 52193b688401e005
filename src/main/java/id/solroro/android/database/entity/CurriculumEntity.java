/*
 * Holds one row of the curriculum table and also travels between Android components as a
 * Parcelable. Room fills it through the no-argument constructor and the setters. The Parcel
 * constructor and writeToParcel must read and write the five fields in the same order: uid,
 * pathVideo, category, pathAudio, item.
 */
package id.solroro.android.database.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;

import id.solroro.android.database.converter.CurriculumItemConverter;
import id.solroro.android.models.CurriculumItem;

@Entity(tableName = "curriculum")
public class CurriculumEntity  implements Parcelable {
    /**
     * Left at 0 for a new row: the insert statement turns 0 into NULL through nullif, so SQLite
     * assigns the key.
     */
    @PrimaryKey(autoGenerate = true) private int uid;

    @ColumnInfo(name = "pathVideo") String pathVideo;
    @ColumnInfo(name = "category") int category;
    @ColumnInfo(name = "pathAudio") String pathAudio;
    /**
     * Stored as one text column: the converter turns the item into a string on write and back into
     * an item on read, so queries by item compare those strings.
     */
    @ColumnInfo(name = "item")
    @TypeConverters({CurriculumItemConverter.class})CurriculumItem curriculumItem;

    public CurriculumEntity() {
    }

    protected CurriculumEntity(Parcel in) {
        uid = in.readInt();
        pathVideo = in.readString();
        category = in.readInt();
        pathAudio = in.readString();
        // The item's own class loader is passed so the nested Parcelable class can be found while
        // unmarshalling.
        curriculumItem = in.readParcelable(CurriculumItem.class.getClassLoader());
    }

    public static final Creator<CurriculumEntity> CREATOR = new Creator<CurriculumEntity>() {
        @Override
        public CurriculumEntity createFromParcel(Parcel in) {
            return new CurriculumEntity(in);
        }

        @Override
        public CurriculumEntity[] newArray(int size) {
            return new CurriculumEntity[size];
        }
    };

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPathVideo() {
        return pathVideo;
    }

    public void setPathVideo(String pathVideo) {
        this.pathVideo = pathVideo;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getPathAudio() {
        return pathAudio;
    }

    public void setPathAudio(String pathAudio) {
        this.pathAudio = pathAudio;
    }

    public CurriculumItem getCurriculumItem() {
        return curriculumItem;
    }

    public void setCurriculumItem(CurriculumItem curriculumItem) {
        this.curriculumItem = curriculumItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; a field moved on one side
        // shifts every later read on the other.
        dest.writeInt(uid);
        dest.writeString(pathVideo);
        dest.writeInt(category);
        dest.writeString(pathAudio);
        dest.writeParcelable(curriculumItem, flags);
    }
}
