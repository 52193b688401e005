/*
 * Declares the reads, inserts and deletes on the data table, with single-row lookups by the
 * converted item.
 */
package id.solroro.android.database.query;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.TypeConverters;

import id.solroro.android.database.converter.DataConverter;
import id.solroro.android.database.entity.DataEntity;
import id.solroro.android.models.DataItem;

import java.util.List;

@Dao
public interface DataDao {
    @Query("SELECT * FROM data")
    List<DataEntity> getAll();

    /**
     * Returns the first row whose stored item text equals the converted argument, or null if no
     * row does.
     */
    @Query("SELECT * FROM data WHERE item = :item")
    @TypeConverters({DataConverter.class})DataEntity getDataWhere(DataItem item);

    @Insert
    void insertAll(DataEntity... entities);

    @Delete
    void delete(DataEntity entity);

}
