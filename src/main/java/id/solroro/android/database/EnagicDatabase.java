/*
 * Declares the Room database over the data, curriculum and habbit tables and keeps one shared
 * instance, built on the first instance() call. EnagicDatabase_Impl supplies the three DAO
 * accessors.
 */
package id.solroro.android.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import id.solroro.android.database.entity.CurriculumEntity;
import id.solroro.android.database.entity.DataEntity;
import id.solroro.android.database.entity.HabbitEntity;
import id.solroro.android.database.query.CurriculumDao;
import id.solroro.android.database.query.DataDao;
import id.solroro.android.database.query.HabbitDao;
import id.solroro.android.utility.Constant;

@Database(
        entities = {
                DataEntity.class,
                CurriculumEntity.class,
                HabbitEntity.class
        }, exportSchema = false, version = Constant.DATABASE_VERSION)
public abstract class EnagicDatabase extends RoomDatabase {
    private static EnagicDatabase INSTANCE;

    public abstract DataDao dataDao();
    public abstract CurriculumDao curriculumDao();
    public abstract HabbitDao habbitDao();

    // Builds from the application context so the cached instance holds no activity. A version
    // change without a migration drops and recreates every table, and queries may run on the main
    // thread.
    public static EnagicDatabase instance(Context context) {
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(), EnagicDatabase.class, "enagic-database")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .build();
        }
        return INSTANCE;
    }

    // The old instance is not closed here; the next instance() call builds a new one.
    public static void destroyInstance() {
        INSTANCE = null;
    }
}
