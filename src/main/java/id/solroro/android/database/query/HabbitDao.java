/*
 * Declares reads and inserts on the habbit table, with lookups by the id column or by the
 * converted schedule item. No delete or update is declared.
 */
package id.solroro.android.database.query;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.TypeConverters;

import id.solroro.android.database.converter.HabbitConverter;
import id.solroro.android.database.entity.HabbitEntity;
import id.solroro.android.models.HabbitSchedule;

import java.util.List;

@Dao
public interface HabbitDao {
    @Query("SELECT * FROM habbit")
    List<HabbitEntity> getAllSchedule();

    /**
     * Filters on the id column, which is separate from the uid key, and returns the first match or
     * null.
     */
    @Query("SELECT * FROM habbit WHERE id = :id")
    @TypeConverters({HabbitConverter.class})HabbitEntity getScheduleWhereId(int id);

    @Query("SELECT * FROM habbit WHERE item = :item")
    @TypeConverters({HabbitConverter.class})HabbitEntity getScheduleWhere(HabbitSchedule item);

    @Insert
    void insertAll(HabbitEntity... entities);
}
