/*
 * Room entity for the data table: each row stores a downloaded DataItem next to the local path of
 * its file, and Room fills in uid.
 */
package id.solroro.android.database.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import id.solroro.android.database.converter.DataConverter;
import id.solroro.android.models.DataItem;

/**
 * One row of the data table: a downloaded data item and the path of its file.
 */
@Entity(tableName = "data")
public class DataEntity {
    /**
     * With autoGenerate, a uid of 0 on insert lets Room assign the next id.
     */
    @PrimaryKey(autoGenerate = true) private int uid;

    @ColumnInfo(name = "path") String path;
    /**
     * DataConverter turns the DataItem into a value Room can store in this column, and turns it
     * back when the row is read.
     */
    @ColumnInfo(name = "item")
    @TypeConverters({DataConverter.class}) DataItem item;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public DataItem getItem() {
        return item;
    }

    public void setItem(DataItem item) {
        this.item = item;
    }
}
