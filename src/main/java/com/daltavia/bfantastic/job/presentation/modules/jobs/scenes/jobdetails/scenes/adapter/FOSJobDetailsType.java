/*
 * Kinds of rows on the job details screen. The adapter uses each constant's ordinal as its view
 * type, so declaration order links creating rows to binding them.
 */
package com.daltavia.bfantastic.job.presentation.modules.jobs.scenes.jobdetails.scenes.adapter;

public enum FOSJobDetailsType {
    Header,
    OfferHeader,
    ContentTitle,
    Client,
    Phones,
    Address,
    Start,
    Flat,
    Station,
    ClientConfirmed,
    Time,
    Total,
    BaseTotal,
    Payment,
    PaymentStatus,
    Flexible,
    JobStatus,
    CompanyName,
    Icon,
    Properties,
    Comment,
    ReferenceNumber,
    PurchaseOrderNumber
}
