package com.daltavia.bfantastic.app.application.db;

import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarmDao;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffTypeDao;
import com.daltavia.bfantastic.app.application.db.models.badge.BadgesDao;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerDao;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayloadDao;
import com.daltavia.bfantastic.app.application.db.models.clock.FOSSystemTimeDao;
import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofenceDao;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobDao;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddressDao;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrameDao;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItemDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItemDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClientDao;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContactDao;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentDao;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTagDao;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContactDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadiusDao;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistoryDao;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIconDao;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotificationDao;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOfferDao;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethodDao;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryDao;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEventDao;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivityDao;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotificationDao;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethodDao;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfileDao;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntryDao;
import com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContactDao;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguageDao;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTrafficDao;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplicationDao;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadgeDao;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeatherDao;

/**
 * Final subclass of FOSAppDatabase that holds one cached reference per DAO type. Every field below
 * starts as null, the Java default for object fields, so code reading them must treat null as "not
 * yet set" rather than as an error.
 */
public final class FOSAppDatabase_Impl extends FOSAppDatabase {
  /**
   * Each DAO field is volatile so that a reference written by one thread is seen by later reads on
   * other threads. Volatile alone does not make a null check followed by an assignment atomic: two
   * threads can both see null and both assign. Code that fills these fields needs its own locking
   * if only one instance per type may ever exist.
   */
  private volatile FOSUserApplicationDao _fOSUserApplicationDao;

  private volatile FOSJobDao _fOSJobDao;

  private volatile FOSJobAddressDao _fOSJobAddressDao;

  private volatile FOSJobArrivalTimeFrameDao _fOSJobArrivalTimeFrameDao;

  private volatile FOSJobChecklistDao _fOSJobChecklistDao;

  private volatile FOSJobChecklistChoiceDao _fOSJobChecklistChoiceDao;

  private volatile FOSJobContactDao _fOSJobContactDao;

  private volatile FOSJobEventDao _fOSJobEventDao;

  private volatile FOSJobGeofenceDao _fOSJobGeofenceDao;

  private volatile FOSJobHistoryDao _fOSJobHistoryDao;

  private volatile FOSJobSummaryDao _fOSJobSummaryDao;

  private volatile FOSAlarmDao _fOSAlarmDao;

  private volatile FOSTrafficDao _fOSTrafficDao;

  private volatile FOSWeatherDao _fOSWeatherDao;

  private volatile FOSSyncEntryDao _fOSSyncEntryDao;

  private volatile FOSUserActivityDao _fOSUserActivityDao;

  private volatile FOSSystemTimeDao _fOSSystemTimeDao;

  private volatile FOSBannerDao _fOSBannerDao;

  private volatile FOSBannerPayloadDao _fOSBannerPayloadDao;

  private volatile FOSProfileDao _fOSProfileDao;

  private volatile FOSSystemLanguageDao _fOSSystemLanguageDao;

  private volatile FOSChecklistReportChoiceItemDao _fOSChecklistReportChoiceItemDao;

  private volatile FOSLocationEventDao _fOSLocationEventDao;

  private volatile FOSDayOffTypeDao _fOSDayOffTypeDao;

  private volatile FOSJobPaymentMethodDao _fOSJobPaymentMethodDao;

  private volatile FOSPaymentMethodDao _fOSPaymentMethodDao;

  private volatile FOSJobOfferDao _fOSJobOfferDao;

  private volatile FOSNotificationDao _fOSNotificationDao;

  private volatile FOSJobIconDao _fOSJobIconDao;

  /**
   * VirtualBadgeDao and BadgesDao further down are distinct types with separate fields, so neither
   * one stands in for the other.
   */
  private volatile VirtualBadgeDao _virtualBadgeDao;

  private volatile FOSSystemContactDao _fOSSystemContactDao;

  /**
   * FOSJobGeofenceRadiusDao is a separate type from FOSJobGeofenceDao above, and each keeps its
   * own cached field.
   */
  private volatile FOSJobGeofenceRadiusDao _fOSJobGeofenceRadiusDao;

  private volatile FOSJobClientDao _fOSJobClientDao;

  private volatile FOSGeofenceJobEventDao _fOSGeofenceJobEventDao;

  private volatile FOSAttachmentJobEventDao _fOSAttachmentJobEventDao;

  private volatile FOSJobNotificationDao _fOSJobNotificationDao;

  private volatile FOSJobClientContactDao _fOSJobClientContactDao;

  private volatile FOSArrivalTimeFrameJobEventDao _fOSArrivalTimeFrameJobEventDao;

  private volatile FOSJobChecklistChoiceItemDao _fOSJobChecklistChoiceItemDao;

  private volatile FOSChecklistReportJobEventDao _fOSChecklistReportJobEventDao;

  private volatile BadgesDao _badgesDao;

  private volatile FOSJobCommentDao _fOSJobCommentDao;

  /**
   * A DAO type added here should also be a volatile field, so it follows the same cross-thread
   * visibility rule as the others.
   */
  private volatile FOSJobCommentTagDao _fOSJobCommentTagDao;
}
