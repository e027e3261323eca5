/*
 * Callback for cross-sell bonus requests: one method delivers the bonus list, another the totals,
 * and a third an error message.
 */
package com.daltavia.bfantastic.app.application.models.crosssell;

import com.daltavia.bfantastic.app.application.models.crosssell.bonus.FOSCrossSellBonus;
import com.daltavia.bfantastic.app.application.models.crosssell.total.FOSCrossSellBonusTotal;

import java.util.List;

public interface FOSOnCrossSellBonusesListener {

    void onCrossSellBonusesReceived(List<FOSCrossSellBonus> crossSellBonuses);

    void onCrossSellBonusTotalsReceived(List<FOSCrossSellBonusTotal> crossSellBonusTotals);

    void onErrorReceived(String error);

}
