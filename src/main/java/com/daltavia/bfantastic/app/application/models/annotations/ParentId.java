/*
 * Marks a field as holding the id of a parent database model. Because retention is RUNTIME,
 * reflection can read which model class is the parent and which column the field maps to.
 */
package com.daltavia.bfantastic.app.application.models.annotations;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Inherited
public @interface ParentId {
    /**
     * Only FOSBaseDatabaseModel subclasses are accepted as the parent type.
     */
    Class<? extends FOSBaseDatabaseModel> parentClass();

    /**
     * Column name used for this field's parent reference.
     */
    String columnName();
}
