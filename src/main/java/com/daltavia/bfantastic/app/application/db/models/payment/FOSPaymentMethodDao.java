/*
 * Declares the payment-method DAO's extra operations beyond the base DAO: read every row, read all
 * rows but one id, and delete everything.
 */
package com.daltavia.bfantastic.app.application.db.models.payment;

import com.daltavia.bfantastic.app.application.db.models.base.FOSBaseDatabaseModelDao;

import java.util.List;

public interface FOSPaymentMethodDao extends FOSBaseDatabaseModelDao<FOSPaymentMethod> {

    List<FOSPaymentMethod> getAll();

    List<FOSPaymentMethod> getAllExcept(int id);

    void deleteAll();
}
