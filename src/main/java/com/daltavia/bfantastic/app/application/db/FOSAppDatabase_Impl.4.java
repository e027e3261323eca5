package com.daltavia.bfantastic.app.application.db;

import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarmDao;
import com.daltavia.bfantastic.app.application.db.models.alarm.FOSAlarmDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffTypeDao;
import com.daltavia.bfantastic.app.application.db.models.availability.FOSDayOffTypeDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.badge.BadgesDao;
import com.daltavia.bfantastic.app.application.db.models.badge.BadgesDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerDao;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayloadDao;
import com.daltavia.bfantastic.app.application.db.models.banner.FOSBannerPayloadDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.clock.FOSSystemTimeDao;
import com.daltavia.bfantastic.app.application.db.models.clock.FOSSystemTimeDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofenceDao;
import com.daltavia.bfantastic.app.application.db.models.geofence.FOSJobGeofenceDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobDao;
import com.daltavia.bfantastic.app.application.db.models.job.FOSJobDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddressDao;
import com.daltavia.bfantastic.app.application.db.models.job.addresses.FOSJobAddressDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClientDao;
import com.daltavia.bfantastic.app.application.db.models.job.client.FOSJobClientDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContactDao;
import com.daltavia.bfantastic.app.application.db.models.job.client.contact.FOSJobClientContactDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContactDao;
import com.daltavia.bfantastic.app.application.db.models.job.contact.FOSJobContactDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistoryDao;
import com.daltavia.bfantastic.app.application.db.models.job.history.FOSJobHistoryDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIconDao;
import com.daltavia.bfantastic.app.application.db.models.job.icon.FOSJobIconDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotificationDao;
import com.daltavia.bfantastic.app.application.db.models.job.notification.FOSJobNotificationDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOfferDao;
import com.daltavia.bfantastic.app.application.db.models.job.offer.FOSJobOfferDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethodDao;
import com.daltavia.bfantastic.app.application.db.models.job.payment.FOSJobPaymentMethodDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryDao;
import com.daltavia.bfantastic.app.application.db.models.job.summary.FOSJobSummaryDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEventDao;
import com.daltavia.bfantastic.app.application.db.models.location.FOSLocationEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivityDao;
import com.daltavia.bfantastic.app.application.db.models.logs.FOSUserActivityDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotificationDao;
import com.daltavia.bfantastic.app.application.db.models.notification.FOSNotificationDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethodDao;
import com.daltavia.bfantastic.app.application.db.models.payment.FOSPaymentMethodDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfileDao;
import com.daltavia.bfantastic.app.application.db.models.profile.FOSProfileDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntryDao;
import com.daltavia.bfantastic.app.application.db.models.sync.FOSSyncEntryDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContactDao;
import com.daltavia.bfantastic.app.application.db.models.system.contact.FOSSystemContactDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguageDao;
import com.daltavia.bfantastic.app.application.db.models.system.language.FOSSystemLanguageDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTrafficDao;
import com.daltavia.bfantastic.app.application.db.models.traffic.FOSTrafficDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplicationDao;
import com.daltavia.bfantastic.app.application.db.models.user.application.FOSUserApplicationDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadgeDao;
import com.daltavia.bfantastic.app.application.db.models.virtualbadge.VirtualBadgeDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeatherDao;
import com.daltavia.bfantastic.app.application.db.models.weather.FOSWeatherDao_Impl;

/**
 * Provides the database's data access objects. Each DAO implementation is created
 * lazily and cached, guarded by double-checked locking.
 */
public final class FOSAppDatabase_Impl extends FOSAppDatabase {
  /**
   * Every DAO field is volatile because the getters read it outside any lock. Without volatile,
   * another thread could see the new reference before the DAO's constructor writes are visible and
   * be handed a half-built object. Keep volatile on any field added to this pattern.
   */
  private volatile FOSNotificationDao _fOSNotificationDao;

  private volatile FOSLocationEventDao _fOSLocationEventDao;

  private volatile VirtualBadgeDao _virtualBadgeDao;

  private volatile BadgesDao _badgesDao;

  private volatile FOSWeatherDao _fOSWeatherDao;

  private volatile FOSTrafficDao _fOSTrafficDao;

  private volatile FOSBannerDao _fOSBannerDao;

  private volatile FOSBannerPayloadDao _fOSBannerPayloadDao;

  private volatile FOSAlarmDao _fOSAlarmDao;

  private volatile FOSSyncEntryDao _fOSSyncEntryDao;

  private volatile FOSUserActivityDao _fOSUserActivityDao;

  private volatile FOSSystemTimeDao _fOSSystemTimeDao;

  private volatile FOSSystemContactDao _fOSSystemContactDao;

  private volatile FOSSystemLanguageDao _fOSSystemLanguageDao;

  private volatile FOSDayOffTypeDao _fOSDayOffTypeDao;

  private volatile FOSPaymentMethodDao _fOSPaymentMethodDao;

  private volatile FOSUserApplicationDao _fOSUserApplicationDao;

  private volatile FOSProfileDao _fOSProfileDao;

  private volatile FOSJobDao _fOSJobDao;

  private volatile FOSJobOfferDao _fOSJobOfferDao;

  private volatile FOSJobHistoryDao _fOSJobHistoryDao;

  private volatile FOSJobIconDao _fOSJobIconDao;

  private volatile FOSJobClientDao _fOSJobClientDao;

  private volatile FOSJobAddressDao _fOSJobAddressDao;

  private volatile FOSJobContactDao _fOSJobContactDao;

  private volatile FOSJobSummaryDao _fOSJobSummaryDao;

  private volatile FOSJobGeofenceDao _fOSJobGeofenceDao;

  private volatile FOSJobNotificationDao _fOSJobNotificationDao;

  private volatile FOSJobPaymentMethodDao _fOSJobPaymentMethodDao;

  private volatile FOSJobClientContactDao _fOSJobClientContactDao;

  /**
   * Returns the one FOSNotificationDao for this database and creates it on the first call. Any
   * number of threads may call it and all of them receive the same instance. Every getter below
   * follows these same steps, so the comments in this method apply to each of them.
   */
  @Override
  public FOSNotificationDao notificationDao() {
    // Fast path: once the field is set, no lock is taken. Nothing in this class sets a field back
    // to null, so after the first call every later call returns the same instance without
    // synchronizing.
    if (_fOSNotificationDao != null) {
      // The field is read again rather than kept in a local variable. The field here only ever
      // goes from null to a value, so this read cannot return null once the check above has
      // passed.
      return _fOSNotificationDao;
    } else {
      // The lock is this database object, and every getter below shares it. First-time creation of
      // one DAO therefore briefly blocks first-time creation of any other, and also blocks any
      // other code that synchronizes on the database. Each field is filled only once, so this
      // contention happens only while DAOs are first requested.
      synchronized(this) {
        // Second null check, made under the lock. Two threads can both pass the outer check before
        // either creates the DAO. Without this check the second thread would overwrite the first
        // thread's instance, and callers could end up holding different DAO objects.
        if(_fOSNotificationDao == null) {
          // The DAO is given this database as its argument, so each cached DAO holds a reference
          // back to the instance that caches it. The volatile write publishes the fully
          // constructed object, so any reader that later sees a non-null value also sees
          // everything the constructor wrote.
          _fOSNotificationDao = new FOSNotificationDao_Impl(this);
        }
        // The return happens inside the lock. The value is whichever instance was stored first, by
        // this thread or by the thread that won the race, and it is never null at this point.
        return _fOSNotificationDao;
      }
    }
  }

  /**
   * The getter is named locationDao but returns the FOSLocationEventDao held in
   * _fOSLocationEventDao. Search by type rather than by getter name when tracing where this DAO is
   * used.
   */
  @Override
  public FOSLocationEventDao locationDao() {
    if (_fOSLocationEventDao != null) {
      return _fOSLocationEventDao;
    } else {
      synchronized(this) {
        if(_fOSLocationEventDao == null) {
          _fOSLocationEventDao = new FOSLocationEventDao_Impl(this);
        }
        return _fOSLocationEventDao;
      }
    }
  }

  @Override
  public VirtualBadgeDao virtualBadgeDao() {
    if (_virtualBadgeDao != null) {
      return _virtualBadgeDao;
    } else {
      synchronized(this) {
        if(_virtualBadgeDao == null) {
          _virtualBadgeDao = new VirtualBadgeDao_Impl(this);
        }
        return _virtualBadgeDao;
      }
    }
  }

  @Override
  public BadgesDao badgesDao() {
    if (_badgesDao != null) {
      return _badgesDao;
    } else {
      synchronized(this) {
        if(_badgesDao == null) {
          _badgesDao = new BadgesDao_Impl(this);
        }
        return _badgesDao;
      }
    }
  }

  @Override
  public FOSWeatherDao weatherDao() {
    if (_fOSWeatherDao != null) {
      return _fOSWeatherDao;
    } else {
      synchronized(this) {
        if(_fOSWeatherDao == null) {
          _fOSWeatherDao = new FOSWeatherDao_Impl(this);
        }
        return _fOSWeatherDao;
      }
    }
  }

  @Override
  public FOSTrafficDao trafficDao() {
    if (_fOSTrafficDao != null) {
      return _fOSTrafficDao;
    } else {
      synchronized(this) {
        if(_fOSTrafficDao == null) {
          _fOSTrafficDao = new FOSTrafficDao_Impl(this);
        }
        return _fOSTrafficDao;
      }
    }
  }

  @Override
  public FOSBannerDao bannerDao() {
    if (_fOSBannerDao != null) {
      return _fOSBannerDao;
    } else {
      synchronized(this) {
        if(_fOSBannerDao == null) {
          _fOSBannerDao = new FOSBannerDao_Impl(this);
        }
        return _fOSBannerDao;
      }
    }
  }

  @Override
  public FOSBannerPayloadDao bannerPayloadDao() {
    if (_fOSBannerPayloadDao != null) {
      return _fOSBannerPayloadDao;
    } else {
      synchronized(this) {
        if(_fOSBannerPayloadDao == null) {
          _fOSBannerPayloadDao = new FOSBannerPayloadDao_Impl(this);
        }
        return _fOSBannerPayloadDao;
      }
    }
  }

  @Override
  public FOSAlarmDao alarmDao() {
    if (_fOSAlarmDao != null) {
      return _fOSAlarmDao;
    } else {
      synchronized(this) {
        if(_fOSAlarmDao == null) {
          _fOSAlarmDao = new FOSAlarmDao_Impl(this);
        }
        return _fOSAlarmDao;
      }
    }
  }

  @Override
  public FOSSyncEntryDao syncEntryDao() {
    if (_fOSSyncEntryDao != null) {
      return _fOSSyncEntryDao;
    } else {
      synchronized(this) {
        if(_fOSSyncEntryDao == null) {
          _fOSSyncEntryDao = new FOSSyncEntryDao_Impl(this);
        }
        return _fOSSyncEntryDao;
      }
    }
  }

  @Override
  public FOSUserActivityDao userActivityDao() {
    if (_fOSUserActivityDao != null) {
      return _fOSUserActivityDao;
    } else {
      synchronized(this) {
        if(_fOSUserActivityDao == null) {
          _fOSUserActivityDao = new FOSUserActivityDao_Impl(this);
        }
        return _fOSUserActivityDao;
      }
    }
  }

  @Override
  public FOSSystemTimeDao systemTimeDao() {
    if (_fOSSystemTimeDao != null) {
      return _fOSSystemTimeDao;
    } else {
      synchronized(this) {
        if(_fOSSystemTimeDao == null) {
          _fOSSystemTimeDao = new FOSSystemTimeDao_Impl(this);
        }
        return _fOSSystemTimeDao;
      }
    }
  }

  @Override
  public FOSSystemContactDao systemContactDao() {
    if (_fOSSystemContactDao != null) {
      return _fOSSystemContactDao;
    } else {
      synchronized(this) {
        if(_fOSSystemContactDao == null) {
          _fOSSystemContactDao = new FOSSystemContactDao_Impl(this);
        }
        return _fOSSystemContactDao;
      }
    }
  }

  @Override
  public FOSSystemLanguageDao systemLanguageDao() {
    if (_fOSSystemLanguageDao != null) {
      return _fOSSystemLanguageDao;
    } else {
      synchronized(this) {
        if(_fOSSystemLanguageDao == null) {
          _fOSSystemLanguageDao = new FOSSystemLanguageDao_Impl(this);
        }
        return _fOSSystemLanguageDao;
      }
    }
  }

  @Override
  public FOSDayOffTypeDao dayOffTypeDao() {
    if (_fOSDayOffTypeDao != null) {
      return _fOSDayOffTypeDao;
    } else {
      synchronized(this) {
        if(_fOSDayOffTypeDao == null) {
          _fOSDayOffTypeDao = new FOSDayOffTypeDao_Impl(this);
        }
        return _fOSDayOffTypeDao;
      }
    }
  }

  @Override
  public FOSPaymentMethodDao paymentMethodDao() {
    if (_fOSPaymentMethodDao != null) {
      return _fOSPaymentMethodDao;
    } else {
      synchronized(this) {
        if(_fOSPaymentMethodDao == null) {
          _fOSPaymentMethodDao = new FOSPaymentMethodDao_Impl(this);
        }
        return _fOSPaymentMethodDao;
      }
    }
  }

  @Override
  public FOSUserApplicationDao userApplicationDao() {
    if (_fOSUserApplicationDao != null) {
      return _fOSUserApplicationDao;
    } else {
      synchronized(this) {
        if(_fOSUserApplicationDao == null) {
          _fOSUserApplicationDao = new FOSUserApplicationDao_Impl(this);
        }
        return _fOSUserApplicationDao;
      }
    }
  }

  @Override
  public FOSProfileDao profileDao() {
    if (_fOSProfileDao != null) {
      return _fOSProfileDao;
    } else {
      synchronized(this) {
        if(_fOSProfileDao == null) {
          _fOSProfileDao = new FOSProfileDao_Impl(this);
        }
        return _fOSProfileDao;
      }
    }
  }

  @Override
  public FOSJobDao jobDao() {
    if (_fOSJobDao != null) {
      return _fOSJobDao;
    } else {
      synchronized(this) {
        if(_fOSJobDao == null) {
          _fOSJobDao = new FOSJobDao_Impl(this);
        }
        return _fOSJobDao;
      }
    }
  }

  @Override
  public FOSJobOfferDao jobOfferDao() {
    if (_fOSJobOfferDao != null) {
      return _fOSJobOfferDao;
    } else {
      synchronized(this) {
        if(_fOSJobOfferDao == null) {
          _fOSJobOfferDao = new FOSJobOfferDao_Impl(this);
        }
        return _fOSJobOfferDao;
      }
    }
  }

  @Override
  public FOSJobHistoryDao jobHistoryDao() {
    if (_fOSJobHistoryDao != null) {
      return _fOSJobHistoryDao;
    } else {
      synchronized(this) {
        if(_fOSJobHistoryDao == null) {
          _fOSJobHistoryDao = new FOSJobHistoryDao_Impl(this);
        }
        return _fOSJobHistoryDao;
      }
    }
  }

  @Override
  public FOSJobIconDao jobIconDao() {
    if (_fOSJobIconDao != null) {
      return _fOSJobIconDao;
    } else {
      synchronized(this) {
        if(_fOSJobIconDao == null) {
          _fOSJobIconDao = new FOSJobIconDao_Impl(this);
        }
        return _fOSJobIconDao;
      }
    }
  }

  @Override
  public FOSJobClientDao jobClientDao() {
    if (_fOSJobClientDao != null) {
      return _fOSJobClientDao;
    } else {
      synchronized(this) {
        if(_fOSJobClientDao == null) {
          _fOSJobClientDao = new FOSJobClientDao_Impl(this);
        }
        return _fOSJobClientDao;
      }
    }
  }

  @Override
  public FOSJobAddressDao jobAddressDao() {
    if (_fOSJobAddressDao != null) {
      return _fOSJobAddressDao;
    } else {
      synchronized(this) {
        if(_fOSJobAddressDao == null) {
          _fOSJobAddressDao = new FOSJobAddressDao_Impl(this);
        }
        return _fOSJobAddressDao;
      }
    }
  }

  @Override
  public FOSJobContactDao jobContactDao() {
    if (_fOSJobContactDao != null) {
      return _fOSJobContactDao;
    } else {
      synchronized(this) {
        if(_fOSJobContactDao == null) {
          _fOSJobContactDao = new FOSJobContactDao_Impl(this);
        }
        return _fOSJobContactDao;
      }
    }
  }

  @Override
  public FOSJobSummaryDao jobSummaryDao() {
    if (_fOSJobSummaryDao != null) {
      return _fOSJobSummaryDao;
    } else {
      synchronized(this) {
        if(_fOSJobSummaryDao == null) {
          _fOSJobSummaryDao = new FOSJobSummaryDao_Impl(this);
        }
        return _fOSJobSummaryDao;
      }
    }
  }

  @Override
  public FOSJobGeofenceDao jobGeofenceDao() {
    if (_fOSJobGeofenceDao != null) {
      return _fOSJobGeofenceDao;
    } else {
      synchronized(this) {
        if(_fOSJobGeofenceDao == null) {
          _fOSJobGeofenceDao = new FOSJobGeofenceDao_Impl(this);
        }
        return _fOSJobGeofenceDao;
      }
    }
  }

  @Override
  public FOSJobNotificationDao jobNotificationDao() {
    if (_fOSJobNotificationDao != null) {
      return _fOSJobNotificationDao;
    } else {
      synchronized(this) {
        if(_fOSJobNotificationDao == null) {
          _fOSJobNotificationDao = new FOSJobNotificationDao_Impl(this);
        }
        return _fOSJobNotificationDao;
      }
    }
  }

  @Override
  public FOSJobPaymentMethodDao jobPaymentMethodDao() {
    if (_fOSJobPaymentMethodDao != null) {
      return _fOSJobPaymentMethodDao;
    } else {
      synchronized(this) {
        if(_fOSJobPaymentMethodDao == null) {
          _fOSJobPaymentMethodDao = new FOSJobPaymentMethodDao_Impl(this);
        }
        return _fOSJobPaymentMethodDao;
      }
    }
  }

  @Override
  public FOSJobClientContactDao jobClientContactDao() {
    if (_fOSJobClientContactDao != null) {
      return _fOSJobClientContactDao;
    } else {
      synchronized(this) {
        if(_fOSJobClientContactDao == null) {
          _fOSJobClientContactDao = new FOSJobClientContactDao_Impl(this);
        }
        return _fOSJobClientContactDao;
      }
    }
  }
}
