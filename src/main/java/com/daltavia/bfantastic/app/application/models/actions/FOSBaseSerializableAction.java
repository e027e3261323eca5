/*
 * Abstract serializable model whose subclasses each supply the request path they target.
 */
package com.daltavia.bfantastic.app.application.models.actions;

import com.daltavia.bfantastic.app.application.models.base.FOSBaseSerializableModel;

public abstract class FOSBaseSerializableAction extends FOSBaseSerializableModel{
    public abstract String getActionPath();

}
