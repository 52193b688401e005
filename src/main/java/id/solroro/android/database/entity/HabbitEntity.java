/*
 * Room entity for the habbit table: each row holds a HabbitSchedule and keeps that schedule's id
 * in its own column, while uid stays Room's row key.
 */
package id.solroro.android.database.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;

import id.solroro.android.database.converter.HabbitConverter;
import id.solroro.android.models.HabbitSchedule;

/**
 * One row of the habbit table: a reminder schedule, kept by its id.
 */
@Entity(tableName = "habbit")
public class HabbitEntity {
    @PrimaryKey(autoGenerate = true) private int uid;

    /**
     * Separate from uid: Room generates uid, the caller sets id, and nothing here keeps id unique.
     */
    @ColumnInfo(name = "id") int id;
    /**
     * HabbitConverter maps the schedule to the stored column value and back.
     */
    @ColumnInfo(name = "item")
    @TypeConverters({HabbitConverter.class}) HabbitSchedule item;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HabbitSchedule getItem() {
        return item;
    }

    public void setItem(HabbitSchedule item) {
        this.item = item;
    }
}
