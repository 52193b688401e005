/*
 * Declares the reads and writes on the curriculum table. Reads filter by category and, for the
 * single-row lookup, also by the converted item; updates and deletes pick a row by uid.
 */
package id.solroro.android.database.query;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.TypeConverters;

import id.solroro.android.database.converter.CurriculumItemConverter;
import id.solroro.android.database.entity.CurriculumEntity;
import id.solroro.android.models.CurriculumItem;

import java.util.List;

@Dao
public interface CurriculumDao {
    @Query("SELECT * FROM curriculum WHERE category = :paramCategory")
    List<CurriculumEntity> getAll(int paramCategory);

    /**
     * Returns one matching row or null, comparing the item through its converted string form.
     */
    @Query("SELECT * FROM curriculum WHERE category = :paramCategory AND item = :data")
    @TypeConverters({CurriculumItemConverter.class})CurriculumEntity getDataWhere(CurriculumItem data, int paramCategory);

    /**
     * Overwrites both paths at once; a null argument clears that column.
     */
    @Query("UPDATE curriculum SET pathVideo = :urlVideo , pathAudio = :urlAudio WHERE uid = :paramUid")
    void updateTo(String urlVideo, String urlAudio, int paramUid);

    @Insert
    void insertAll(CurriculumEntity... entities);

    @Delete
    void delete(CurriculumEntity entity);

}
