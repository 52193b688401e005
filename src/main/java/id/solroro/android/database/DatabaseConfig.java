/*
 * Static helpers that pass each read or write to one of three DAOs taken from the EnagicDatabase
 * passed in. They keep no state of their own. Each call takes the database as an argument, hands
 * its other arguments to a single DAO method and returns that method's result unchanged. Callers
 * therefore get whatever null or empty result the DAO itself gives.
 */
package id.solroro.android.database;

import id.solroro.android.database.entity.CurriculumEntity;
import id.solroro.android.database.entity.DataEntity;
import id.solroro.android.database.entity.HabbitEntity;
import id.solroro.android.models.CurriculumItem;
import id.solroro.android.models.DataItem;
import id.solroro.android.models.HabbitSchedule;

import java.util.List;

public class DatabaseConfig {
    public static final String TAG = "DatabaseConfig";

    public static void addDataStorage(EnagicDatabase database, DataEntity dataEntity) {
        database.dataDao().insertAll(dataEntity);
    }

    public static void addDataCurriculum(EnagicDatabase database, CurriculumEntity curriculumEntity) {
        database.curriculumDao().insertAll(curriculumEntity);
    }

    public static List<CurriculumEntity> getDataCurriculum(EnagicDatabase database, int category) {
        return database.curriculumDao().getAll(category);
    }

    /**
     * The whole CurriculumItem object goes to the DAO as the match key, together with the category
     * filter.
     */
    public static CurriculumEntity getDataCurriculumWhere(EnagicDatabase database, CurriculumItem item, int category) {
        return database.curriculumDao().getDataWhere(item, category);
    }

    public static List<DataEntity> getDataStorage(EnagicDatabase database) {
        return database.dataDao().getAll();
    }

    /**
     * Only the video path, audio path and uid are read from the entity, in that order, so no other
     * field changed on it is written by this call.
     */
    public static void updateData(EnagicDatabase database, CurriculumEntity item) {
        database.curriculumDao().updateTo(item.getPathVideo(), item.getPathAudio(), item.getUid());
    }

    public static DataEntity getDataStorageWhere(EnagicDatabase database, DataItem item) {
        return database.dataDao().getDataWhere(item);
    }

    public static void addDataHabbit(EnagicDatabase database, HabbitEntity habbitEntity) {
        database.habbitDao().insertAll(habbitEntity);
    }

    public static List<HabbitEntity> getDataHabbit(EnagicDatabase database) {
        return database.habbitDao().getAllSchedule();
    }

    public static HabbitEntity getDataHabbitWhere(EnagicDatabase database, HabbitSchedule habbitSchedule) {
        return database.habbitDao().getScheduleWhere(habbitSchedule);
    }

    /**
     * The int is passed unchanged; the habbit table has both an autoincrement uid and a separate
     * non-null id column.
     */
    public static HabbitEntity getDataHabbitWhereId(EnagicDatabase database, int id) {
        return database.habbitDao().getScheduleWhereId(id);
    }
}
