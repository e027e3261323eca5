package com.daltavia.bfantastic.app.application.db.models.base;

import android.text.TextUtils;
import android.util.Log;

import androidx.room.ColumnInfo;
import androidx.room.PrimaryKey;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.daltavia.bfantastic.app.application.db.FOSDatabaseHelper;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklist;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSEvent;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEvent;
import com.daltavia.bfantastic.app.application.manager.FOSJobNotificationsManager;
import com.daltavia.bfantastic.app.application.models.annotations.ParentId;
import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

public abstract class FOSBaseDatabaseModel extends FOSBaseSerializableModel
{
    private static final String TAG = FOSBaseDatabaseModel.class.getSimpleName();

    /**
     * Room treats 0 as unset on insert and generates the key; hasLocalId uses > 0 as "row exists",
     * which picks update over insert in save.
     */
    @ColumnInfo(name = "local_id")
    @PrimaryKey(autoGenerate = true)
    private long localId;

    public long getLocalId()
    {
        return localId;
    }

    public void setLocalId(long localId)
    {
        this.localId = localId;
    }

    public boolean hasLocalId() {
        return getLocalId() > 0;
    }
    public String getTableName()
    {
        return FOSDatabaseHelper.getTableName(getClass());
    }

    public FOSBaseDatabaseModelDao getDao()
    {
        return FOSDatabaseHelper.getDao(getClass());
    }

    protected <T extends FOSBaseDatabaseModel> T getChildObject(Class<T> clazz)
    {
        for (Field field : FieldUtils.getAllFields(clazz))
        {
            if (field.isAnnotationPresent(ParentId.class))
            {
                ParentId parentIdAnnotation = field.getAnnotation(ParentId.class);

                if (parentIdAnnotation.parentClass() != getClass())
                    continue;

                String tableName = FOSDatabaseHelper.getTableName(clazz);
                if (tableName == null)
                    continue;

                FOSBaseDatabaseModelDao childDao = FOSDatabaseHelper.getDao(clazz);
                if (childDao == null)
                    continue;

                String columnName= parentIdAnnotation.columnName();

                String query = "SELECT * FROM " + tableName + " WHERE " + columnName + " = " + getLocalId();
                return (T) childDao.executeRawQueryOneRow(new SimpleSQLiteQuery(query));
            }
        }

        return null;
    }

    /**
     * Same lookup as getChildObject, but collects every matching row from the first matching
     * field; returns an empty list, never null, when nothing matches.
     */
    protected <T extends FOSBaseDatabaseModel> ArrayList<T> getChildObjects(Class<T> clazz)
    {
        ArrayList<T> items = new ArrayList<>();

        for (Field field : FieldUtils.getAllFields(clazz))
        {
            if (field.isAnnotationPresent(ParentId.class))
            {
                ParentId parentIdAnnotation = field.getAnnotation(ParentId.class);

                if (parentIdAnnotation.parentClass() != getClass())
                    continue;

                String tableName = FOSDatabaseHelper.getTableName(clazz);
                if (tableName == null)
                    continue;

                FOSBaseDatabaseModelDao childDao = FOSDatabaseHelper.getDao(clazz);
                if (childDao == null)
                    continue;

                String columnName= parentIdAnnotation.columnName();
                String query = "SELECT * FROM " + tableName + " WHERE " + columnName + " = " + getLocalId();
                items.addAll(childDao.executeRawQueryManyRow(new SimpleSQLiteQuery(query)));

                return items;
            }
        }

        return items;
    }

    private <T extends FOSBaseDatabaseModel> void saveChildBaseModel(T baseModel) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException
    {
        if (baseModel == null)
            return;

        for (Field field : FieldUtils.getAllFields(baseModel.getClass()))
        {
            field.setAccessible(true);

            if (field.isAnnotationPresent(ParentId.class))
            {
                ParentId parentIdAnnotation = field.getAnnotation(ParentId.class);

                if (parentIdAnnotation.parentClass() != getClass())
                    continue;

                String setMethodName = "set" + StringUtils.capitalize(field.getName());
                Method setMethod = baseModel.getClass().getMethod(setMethodName, field.getType());
                setMethod.invoke(baseModel, getLocalId());
            }
        }

        // Server models go through mergeWithLocalRecordAndSave, so a child that already has a
        // stored row under the same server id is updated there instead of inserted again.
        if (FOSBaseServerModel.class.isAssignableFrom(baseModel.getClass()))
            ((FOSBaseServerModel) baseModel).mergeWithLocalRecordAndSave();
        else
            baseModel.save();
    }

    /**
     * Returns false without writing when the class has no table or DAO.
     */
    public boolean save()
    {
        if (getTableName() == null || getDao() == null)
            return false;

        long newLocalId;

        if (hasLocalId())
        {
            // Room's update returns the number of rows changed, not an id, so on this path
            // newLocalId is 1 when the row existed and 0 when it did not; the final > 0 test means
            // success on both paths.
            newLocalId = getDao().update(this);
        }
        else
        {
            newLocalId = getDao().insert(this);
            // The id must be stored before the child loop, because saveChildBaseModel writes
            // getLocalId() into each child.
            setLocalId(newLocalId);
        }

        try
        {
            // Inherited fields are included. Only fields declared exactly as List, or as a model
            // type, count as children; a null child is skipped inside saveChildBaseModel.
            for (Field field : FieldUtils.getAllFields(getClass()))
            {
                field.setAccessible(true);
                final long local = System.currentTimeMillis();

                if (field.getType() == List.class)
                {
                    List items = (List) field.get(this);
                    if (items == null)
                        continue;

                    for (Object item : items)
                    {
                        if (FOSBaseDatabaseModel.class.isAssignableFrom(item.getClass()))
                            saveChildBaseModel((FOSBaseDatabaseModel) item);
                    }
                }
                else if (FOSBaseDatabaseModel.class.isAssignableFrom(field.getType()))
                {
                    Object childBaseModel = field.get(this);
                    saveChildBaseModel((FOSBaseDatabaseModel) childBaseModel);
                }

                // Fields whose child saves took more than 5 ms are logged with their timing.
                final long took = System.currentTimeMillis() - local;

                if (took > 5)
                {
                    FOSLogUtils.debug(FOSBaseServerModel.TAG, "SAVED " + field.getName() + " for " + took + " ms");
                }
            }
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        } catch (NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }

        if (this instanceof FOSJobChecklist)
        {
            Log.e("", "");
        }

        return newLocalId > 0;
    }

    public void delete()
    {
        if (getDao() == null)
            return;

        getDao().delete(this);
    }

    /**
     * Subclasses return field names that merge must leave untouched; null excludes none.
     */
    protected List<String> excludeFieldsOnMerge()
    {
        return null;
    }

    /**
     * Returns without change unless model's class is this class or a superclass of it. Only fields
     * declared on the runtime class itself are visited, so inherited state such as localId is kept
     * and a following save updates the existing row.
     */
    public <T extends FOSBaseDatabaseModel> void merge(T model) throws IllegalAccessException
    {
        if (!model.getClass().isAssignableFrom(getClass()))
            return;

        for (Field field : this.getClass().getDeclaredFields())
        {
            // Constants (TAG, TABLE_NAME) are no state of the row; a JVM refuses to set a static
            // final field even when accessible.
            if (Modifier.isStatic(field.getModifiers()))
                continue;

            field.setAccessible(true);

            List<String> excludedFields = excludeFieldsOnMerge();

            if (excludedFields != null && excludedFields.contains(field.getName()))
                continue;

            Class type = field.getType();

            if (field.getName().equals("paymentMethod"))
            {
                Log.e("", "");
            }

            if (FOSBaseDatabaseModel.class.isAssignableFrom(type))
            {
                // Nested models and lists pass through mergeBaseModel and mergeList, which first
                // rewrite the field on model and then copy it into this.
                mergeBaseModel(type, field, model);
            }
            else if (type == List.class)
            {
                mergeList(field, model);
            }
            else
            {
                Object oldValue = field.get(this);
                Object newValue = field.get(model);
                // Notification happens before mergeField so both the old and the incoming value
                // are still available.
                FOSJobNotificationsManager.getInstance().checkForChanges(field, model, oldValue, newValue);
                mergeField(field, model);
            }
        }
    }

    /**
     * For lists of models, this object's current list is read through its public getter; if the
     * getter is missing, the old list counts as empty and nothing is deleted. Each old item is
     * either carried into the incoming list or has its row deleted, and the resulting list is set
     * on model and copied into this. A list of non-model items is just copied.
     */
    private <T extends FOSBaseDatabaseModel>void mergeList(Field field, T model) throws IllegalAccessException
    {
        ParameterizedType listType = (ParameterizedType) field.getGenericType();
        Class<?> itemClass = (Class<?>) listType.getActualTypeArguments()[0];

        if (FOSBaseDatabaseModel.class.isAssignableFrom(itemClass))
        {
            List oldList = null;

            String getMethodName = "get" + StringUtils.capitalize(field.getName());

            try
            {
                Method getMethod = this.getClass().getMethod(getMethodName);
                oldList = (List) getMethod.invoke(this);
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
            catch (NoSuchMethodException e)
            {
                e.printStackTrace();
            }

            if (oldList == null)
            {
                oldList = new ArrayList();
            }

            List newList = (List) field.get(model);

            if (newList == null)
                newList = new ArrayList();

            for (FOSBaseDatabaseModel childBaseModel : (List<FOSBaseDatabaseModel>)oldList)
            {
                // An unsent job event is appended to the incoming list and not deleted, so pending
                // local events survive a merge.
                if (FOSJobEvent.class.isAssignableFrom(itemClass) && !((FOSJobEvent) childBaseModel).isSend())
                {
                    newList.add(childBaseModel);
                    continue;
                }

                childBaseModel.delete();
            }

            field.set(model, newList);

            FOSJobNotificationsManager.getInstance().checkForChanges(field, model, oldList, newList);
        }

        mergeField(field, model);
    }

    /**
     * The incoming model's child is called localBaseModel here; serverBaseModel is the row stored
     * for this parent. After the stored row is read and reported, every row matching the
     * conditions is deleted.
     */
    private <T extends FOSBaseDatabaseModel> void mergeBaseModel(Class<T> type, Field field, T model) throws IllegalAccessException
    {
        FOSBaseDatabaseModel localBaseModel = null;
        FOSBaseDatabaseModel serverBaseModel = null;

        try
        {
            localBaseModel = (FOSBaseDatabaseModel) field.get(model);
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        ArrayList<String> conditions = new ArrayList<>();

        String parentColumnName = null;

        Field[] allFields = FieldUtils.getAllFields(type);
        // If several @ParentId fields point at this class, the last one found sets the column.
        for (Field tempField : allFields)
        {
            if (tempField.isAnnotationPresent(ParentId.class))
            {
                ParentId parentIdAnnotation = tempField.getAnnotation(ParentId.class);
                if (parentIdAnnotation.parentClass() == getClass())
                {
                    parentColumnName = parentIdAnnotation.columnName();
                }
            }
        }

        // If the child type has no @ParentId pointing at this class, conditions stay empty and
        // nothing is read or deleted.
        if (parentColumnName != null)
            conditions.add(parentColumnName + " = " + getLocalId());

        // For job events only rows with is_send = 1 are read and deleted.
        if (parentColumnName != null && FOSJobEvent.class.isAssignableFrom(type))
        {
            conditions.add("is_send = 1");
        }

        if (conditions.size() > 0)
        {
            String tableName = FOSDatabaseHelper.getTableName(type);
            FOSBaseDatabaseModelDao dao = FOSDatabaseHelper.getDao(type);
            if (tableName != null && dao != null)
            {
                String query = "SELECT * FROM " + tableName + " WHERE " + TextUtils.join(" AND ", conditions) + " LIMIT 1";
                serverBaseModel = (T) dao.executeRawQueryOneRow(new SimpleSQLiteQuery(query));

                FOSJobNotificationsManager.getInstance().checkForChanges(field, model, serverBaseModel, localBaseModel);

                query = "DELETE FROM " + tableName + " WHERE " + TextUtils.join(" AND ", conditions);
                dao.executeRawQueryOneRow(new SimpleSQLiteQuery(query));
            }
        }

        // A stored child that is an unsent FOSEvent is kept: it either becomes the field's value
        // or is merged into the incoming child before the field is copied.
        if (serverBaseModel != null && FOSEvent.class.isAssignableFrom(type) && !((FOSEvent) serverBaseModel).isSend())
        {
            if (localBaseModel == null)
                localBaseModel = serverBaseModel;
            else
                localBaseModel.merge(serverBaseModel);

            field.set(model, localBaseModel);
        }

        mergeField(field, model);
    }

    /**
     * Copies the field's value from object into this; for child and list fields, object already
     * holds the rewritten value.
     */
    private void mergeField(Field field, Object object) throws IllegalAccessException
    {
        Object serverValue = field.get(object);
        field.set(this, serverValue);
    }


    private ParentId getParentIdAnnotation()
    {
        Field parentIdField = getParentIdField();
        if (parentIdField == null)
            return null;

        return parentIdField.getAnnotation(ParentId.class);
    }

    private Field getParentIdField()
    {
        for (Field field : FieldUtils.getAllFields(getClass()))
        {
            field.setAccessible(true);

            if (field.isAnnotationPresent(ParentId.class))
            {
                try {
                    if (((Long)field.get(this)) != null)
                        return field;
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }

        return null;
    }

    public Long getParentId()
    {
        Field parentIdField = getParentIdField();
        if (parentIdField == null)
            return null;

        try {
            return (Long) parentIdField.get(this);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Class<? extends FOSBaseDatabaseModel> getParentClass()
    {
        ParentId parentId = getParentIdAnnotation();
        if (parentId == null)
            return null;

        return parentId.parentClass();
    }

    String getParentColumnName()
    {
        ParentId parentId = getParentIdAnnotation();
        if (parentId == null)
            return null;

        return parentId.columnName();
    }

    /**
     * Loads the parent row by its local_id, e.g. parent id 7 gives "SELECT * FROM <parentTable>
     * WHERE local_id = 7 LIMIT 1"; null if this has no parent id or the parent class has no table
     * or DAO.
     */
    protected <T extends FOSBaseDatabaseModel> T getParent()
    {
        Long parentId = getParentId();

        if (parentId == null)
            return null;

        Class<? extends FOSBaseDatabaseModel> parentClass = getParentClass();

        String parentTableName = FOSDatabaseHelper.getTableName(parentClass);
        if (parentTableName == null)
            return null;

        FOSBaseDatabaseModelDao baseModelDao = FOSDatabaseHelper.getDao(parentClass);
        if (baseModelDao == null)
            return null;

        String query = "SELECT * FROM " + parentTableName + " WHERE local_id = " + parentId + " LIMIT 1";
        return (T) baseModelDao.executeRawQueryOneRow(new SimpleSQLiteQuery(query));
    }

    /**
     * Always false at this level.
     */
    public boolean hasAnyChanges(FOSBaseDatabaseModel baseModel)
    {
        return false;
    }
}
