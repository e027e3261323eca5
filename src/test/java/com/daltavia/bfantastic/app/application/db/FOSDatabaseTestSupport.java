package com.daltavia.bfantastic.app.application.db;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;
import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * FOSDatabaseHelper takes its DAOs once per process, from the database of the first Application;
 * Robolectric starts a new Application (and database) for each test in the same process, so
 * save(), merge() and the lazy child getters of a later test would use an earlier test's database.
 * Call this in @Before (after the Application exists) to point the registry at the current one.
 */
public final class FOSDatabaseTestSupport {

    private FOSDatabaseTestSupport() {
    }

    @SuppressWarnings("unchecked")
    public static void bindRegistryToCurrentDatabase() throws Exception {
        FOSAppDatabase db = FOSDatabaseHelper.getAppDatabase();
        Field field = FOSDatabaseHelper.class.getDeclaredField("mClassDaoMap");
        field.setAccessible(true);
        Map<Class<? extends FOSBaseDatabaseModel>, FOSBaseDatabaseModelDao<?>> daos =
                (Map<Class<? extends FOSBaseDatabaseModel>, FOSBaseDatabaseModelDao<?>>) field.get(null);
        for (Map.Entry<Class<? extends FOSBaseDatabaseModel>, FOSBaseDatabaseModelDao<?>> entry : daos.entrySet()) {
            for (Method getter : FOSAppDatabase.class.getDeclaredMethods()) {
                if (getter.getParameterCount() == 0 && getter.getReturnType().isInstance(entry.getValue())) {
                    entry.setValue((FOSBaseDatabaseModelDao<?>) getter.invoke(db));
                }
            }
        }
    }
}
