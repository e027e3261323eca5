/*
 * Callback contract that hands a listener a newly chosen java.util.Date value.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.interfaces;

import java.util.Date;

public interface FOSOnDateChangeListener {

    void onDateChanged(Date date);
}
