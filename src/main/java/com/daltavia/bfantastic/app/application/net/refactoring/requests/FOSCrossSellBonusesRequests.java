/*
 * Fetches cross-sell bonuses and bonus totals with two GET requests. Both go into one batch
 * operation, which is queued once. Each request has its own listener that reports its result
 * separately through the FOSOnCrossSellBonusesListener methods. A bonuses error passes only the
 * first message's localized text. Two private helpers build the GET requests from resource names,
 * with no params or body.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.requests;

import com.daltavia.bfantastic.app.application.models.crosssell.FOSOnCrossSellBonusesListener;
import com.daltavia.bfantastic.app.application.models.crosssell.bonus.FOSCrossSellBonus;
import com.daltavia.bfantastic.app.application.models.crosssell.total.FOSCrossSellBonusTotal;
import com.daltavia.bfantastic.app.application.models.types.convereters.FOSJsonArrayList;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.queue.FOSBatchRequestOperation;
import com.daltavia.bfantastic.app.application.utils.FOSMessageUtils;
import com.daltavia.bfantastic.app.application.utils.FOSUtils;
import com.google.gson.JsonElement;

import fos.api.v2.service.client.android.enums.FOSV2ServiceMethod;
import fos.api.v2.service.client.android.interfaces.FOSV2ServiceResponseListener;
import fos.api.v2.service.client.android.models.message.FOSV2ServiceMessage;
import fos.api.v2.service.client.android.models.requests.FOSV2ServiceRequest;
import fos.api.v2.service.client.android.models.responses.FOSV2ServiceResponse;
import fos.api.v2.service.client.android.utils.FOSV2ServiceUtils;

import java.util.List;

/**
 * The class is public, but its fetch method is package-private, so only callers in this package
 * can start the fetch.
 */
public class FOSCrossSellBonusesRequests {

    /**
     * The caller gets up to two separate callbacks, bonuses or an error, and totals or null. It
     * must not expect them together or in a set order from this code.
     */
    static void getBonusesAndBonusTotals(FOSOnCrossSellBonusesListener onCrossSellBonusesListener) {

        FOSBatchRequestOperation operation = new FOSBatchRequestOperation("");
        // Both requests go into this one operation, so the single addOperation call at the end
        // queues them together.
        operation.addRequest(getBonusesRequest(), "getCrossSellBonuses",
                new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
                    @Override
                    public void onSuccess(FOSV2ServiceResponse serviceResponse) {
                        JsonElement serviceResponseData = serviceResponse.getData();
                        // FOSJsonArrayList supplies the element type so Gson builds a list of
                        // FOSCrossSellBonus from the response data.
                        List<FOSCrossSellBonus> crossSellBonuses = FOSUtils.getGson()
                                .fromJson(serviceResponseData, new FOSJsonArrayList(FOSCrossSellBonus.class));
                        if (onCrossSellBonusesListener != null) {
                            onCrossSellBonusesListener.onCrossSellBonusesReceived(crossSellBonuses);
                        }
                    }

                    @Override
                    public void onErrors(List<FOSV2ServiceMessage> errors) {
                        // Only the localized text of the first message is passed on. Unlike the
                        // availability helpers, the error code is not forwarded.
                        FOSV2ServiceMessage error = FOSMessageUtils.firstMessage(errors);
                        if (onCrossSellBonusesListener != null) {
                            onCrossSellBonusesListener.onErrorReceived(error.getLocalizedMessage());
                        }
                    }
                });

        // A failure of the totals request is reported as missing totals
        operation.addRequest(getBonusTotalsRequest(), "getCrossSellBonusTotal",
                new FOSV2ServiceResponseListener<FOSV2ServiceResponse>() {
                    @Override
                    public void onSuccess(FOSV2ServiceResponse serviceResponse) {
                        JsonElement serviceResponseData = serviceResponse.getData();
                        List<FOSCrossSellBonusTotal> crossSellBonusTotals = FOSUtils.getGson()
                                .fromJson(serviceResponseData, new FOSJsonArrayList(FOSCrossSellBonusTotal.class));
                        if (onCrossSellBonusesListener != null) {
                            onCrossSellBonusesListener.onCrossSellBonusTotalsReceived(crossSellBonusTotals);
                        }
                    }

                    @Override
                    public void onErrors(List<FOSV2ServiceMessage> errors) {
                        FOSMessageUtils.firstMessage(errors);
                        if (onCrossSellBonusesListener != null) {
                            // The listener must handle null in onCrossSellBonusTotalsReceived,
                            // since a successful response may instead deliver a parsed list.
                            onCrossSellBonusesListener.onCrossSellBonusTotalsReceived(null);
                        }
                    }
                });
        FOSCacheManager.getInstance().getRequestsQueueManager().addOperation(operation);
    }

    /**
     * Parameterless GET for the bonus resource, with its name taken from the model class.
     */
    private static FOSV2ServiceRequest getBonusesRequest() {
        return new FOSV2ServiceRequest(FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(FOSCrossSellBonus.class), null, null);
    }

    /**
     * Same form as getBonusesRequest, but for the bonus-total resource.
     */
    private static FOSV2ServiceRequest getBonusTotalsRequest() {
        return new FOSV2ServiceRequest(FOSV2ServiceMethod.GET,
                FOSV2ServiceUtils.getResourceName(FOSCrossSellBonusTotal.class), null, null);
    }
}
