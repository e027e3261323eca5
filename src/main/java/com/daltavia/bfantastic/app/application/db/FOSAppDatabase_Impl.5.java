package com.daltavia.bfantastic.app.application.db;

import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrameDao;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.FOSJobArrivalTimeFrameDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.arrival.event.FOSArrivalTimeFrameJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItemDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistChoiceItemDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.FOSJobChecklistDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItemDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportChoiceItemDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.checklist.report.FOSChecklistReportJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentDao;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTagDao;
import com.daltavia.bfantastic.app.application.db.models.job.comments.FOSJobCommentTagDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.FOSJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.attachment.FOSAttachmentJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEventDao;
import com.daltavia.bfantastic.app.application.db.models.job.events.geofence.FOSGeofenceJobEventDao_Impl;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadiusDao;
import com.daltavia.bfantastic.app.application.db.models.job.geofence.FOSJobGeofenceRadiusDao_Impl;

/**
 * Holds one lazily created instance of each DAO for this database. Every getter uses the same
 * double-checked pattern, so a new DAO needs a volatile field and a getter written the same way.
 */
@SuppressWarnings("unchecked")
public final class FOSAppDatabase_Impl extends FOSAppDatabase {
  /**
   * Each DAO field must stay volatile. The unlocked read in its getter relies on this so that
   * another thread never sees a non-null reference to a DAO whose constructor has not finished.
   */
  private volatile FOSJobGeofenceRadiusDao _fOSJobGeofenceRadiusDao;

  /**
   * Like the other DAO fields, this stays null until its getter is first called.
   */
  private volatile FOSJobCommentDao _fOSJobCommentDao;

  private volatile FOSJobCommentTagDao _fOSJobCommentTagDao;

  private volatile FOSJobArrivalTimeFrameDao _fOSJobArrivalTimeFrameDao;

  private volatile FOSArrivalTimeFrameJobEventDao _fOSArrivalTimeFrameJobEventDao;

  private volatile FOSJobEventDao _fOSJobEventDao;

  private volatile FOSGeofenceJobEventDao _fOSGeofenceJobEventDao;

  private volatile FOSAttachmentJobEventDao _fOSAttachmentJobEventDao;

  private volatile FOSJobChecklistDao _fOSJobChecklistDao;

  private volatile FOSJobChecklistChoiceDao _fOSJobChecklistChoiceDao;

  private volatile FOSJobChecklistChoiceItemDao _fOSJobChecklistChoiceItemDao;

  private volatile FOSChecklistReportJobEventDao _fOSChecklistReportJobEventDao;

  private volatile FOSChecklistReportChoiceItemDao _fOSChecklistReportChoiceItemDao;

  /**
   * Returns the single geofence radius DAO for this database and creates it on the first call.
   * This method is safe to call from several threads at once.
   */
  @Override
  public FOSJobGeofenceRadiusDao jobGeofenceRadiusDao() {
    // This is the fast path with no lock. Once a field is set, nothing here clears it, so every
    // later call returns the same instance without synchronizing.
    if (_fOSJobGeofenceRadiusDao != null) {
      return _fOSJobGeofenceRadiusDao;
    } else {
      // All thirteen getters lock on this same database object. The first call to one getter can
      // therefore briefly block the first call to another, but later calls never contend.
      synchronized(this) {
        // This second check is needed because two threads can both pass the unlocked null test
        // before either takes the lock. Without it, both would construct a DAO, and callers could
        // end up holding different instances.
        if(_fOSJobGeofenceRadiusDao == null) {
          // Each DAO is built with this database instance, so it belongs to this database object
          // and is never shared with another one.
          _fOSJobGeofenceRadiusDao = new FOSJobGeofenceRadiusDao_Impl(this);
        }
        // The field is read again inside the lock, so a thread that lost the race still returns
        // the instance the winning thread stored.
        return _fOSJobGeofenceRadiusDao;
      }
    }
  }

  @Override
  public FOSJobCommentDao jobCommentDao() {
    if (_fOSJobCommentDao != null) {
      return _fOSJobCommentDao;
    } else {
      synchronized(this) {
        if(_fOSJobCommentDao == null) {
          _fOSJobCommentDao = new FOSJobCommentDao_Impl(this);
        }
        return _fOSJobCommentDao;
      }
    }
  }

  @Override
  public FOSJobCommentTagDao jobCommentTagDao() {
    if (_fOSJobCommentTagDao != null) {
      return _fOSJobCommentTagDao;
    } else {
      synchronized(this) {
        if(_fOSJobCommentTagDao == null) {
          _fOSJobCommentTagDao = new FOSJobCommentTagDao_Impl(this);
        }
        return _fOSJobCommentTagDao;
      }
    }
  }

  @Override
  public FOSJobArrivalTimeFrameDao jobArrivalTimeFrameDao() {
    if (_fOSJobArrivalTimeFrameDao != null) {
      return _fOSJobArrivalTimeFrameDao;
    } else {
      synchronized(this) {
        if(_fOSJobArrivalTimeFrameDao == null) {
          _fOSJobArrivalTimeFrameDao = new FOSJobArrivalTimeFrameDao_Impl(this);
        }
        return _fOSJobArrivalTimeFrameDao;
      }
    }
  }

  @Override
  public FOSArrivalTimeFrameJobEventDao jobArrivalTimeFrameJobEventDao() {
    if (_fOSArrivalTimeFrameJobEventDao != null) {
      return _fOSArrivalTimeFrameJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSArrivalTimeFrameJobEventDao == null) {
          _fOSArrivalTimeFrameJobEventDao = new FOSArrivalTimeFrameJobEventDao_Impl(this);
        }
        return _fOSArrivalTimeFrameJobEventDao;
      }
    }
  }

  @Override
  public FOSJobEventDao jobEventDao() {
    if (_fOSJobEventDao != null) {
      return _fOSJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSJobEventDao == null) {
          _fOSJobEventDao = new FOSJobEventDao_Impl(this);
        }
        return _fOSJobEventDao;
      }
    }
  }

  @Override
  public FOSGeofenceJobEventDao jobGeofenceJobEventDao() {
    if (_fOSGeofenceJobEventDao != null) {
      return _fOSGeofenceJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSGeofenceJobEventDao == null) {
          _fOSGeofenceJobEventDao = new FOSGeofenceJobEventDao_Impl(this);
        }
        return _fOSGeofenceJobEventDao;
      }
    }
  }

  @Override
  public FOSAttachmentJobEventDao jobAttachmentJobEventDao() {
    if (_fOSAttachmentJobEventDao != null) {
      return _fOSAttachmentJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSAttachmentJobEventDao == null) {
          _fOSAttachmentJobEventDao = new FOSAttachmentJobEventDao_Impl(this);
        }
        return _fOSAttachmentJobEventDao;
      }
    }
  }

  @Override
  public FOSJobChecklistDao jobChecklistDao() {
    if (_fOSJobChecklistDao != null) {
      return _fOSJobChecklistDao;
    } else {
      synchronized(this) {
        if(_fOSJobChecklistDao == null) {
          _fOSJobChecklistDao = new FOSJobChecklistDao_Impl(this);
        }
        return _fOSJobChecklistDao;
      }
    }
  }

  @Override
  public FOSJobChecklistChoiceDao jobChecklistChoiceDao() {
    if (_fOSJobChecklistChoiceDao != null) {
      return _fOSJobChecklistChoiceDao;
    } else {
      synchronized(this) {
        if(_fOSJobChecklistChoiceDao == null) {
          _fOSJobChecklistChoiceDao = new FOSJobChecklistChoiceDao_Impl(this);
        }
        return _fOSJobChecklistChoiceDao;
      }
    }
  }

  @Override
  public FOSJobChecklistChoiceItemDao jobChecklistChoiceItemDao() {
    if (_fOSJobChecklistChoiceItemDao != null) {
      return _fOSJobChecklistChoiceItemDao;
    } else {
      synchronized(this) {
        if(_fOSJobChecklistChoiceItemDao == null) {
          _fOSJobChecklistChoiceItemDao = new FOSJobChecklistChoiceItemDao_Impl(this);
        }
        return _fOSJobChecklistChoiceItemDao;
      }
    }
  }

  @Override
  public FOSChecklistReportJobEventDao checklistReportJobEventDao() {
    if (_fOSChecklistReportJobEventDao != null) {
      return _fOSChecklistReportJobEventDao;
    } else {
      synchronized(this) {
        if(_fOSChecklistReportJobEventDao == null) {
          _fOSChecklistReportJobEventDao = new FOSChecklistReportJobEventDao_Impl(this);
        }
        return _fOSChecklistReportJobEventDao;
      }
    }
  }

  @Override
  public FOSChecklistReportChoiceItemDao checklistReportChoiceItemDao() {
    if (_fOSChecklistReportChoiceItemDao != null) {
      return _fOSChecklistReportChoiceItemDao;
    } else {
      synchronized(this) {
        if(_fOSChecklistReportChoiceItemDao == null) {
          _fOSChecklistReportChoiceItemDao = new FOSChecklistReportChoiceItemDao_Impl(this);
        }
        return _fOSChecklistReportChoiceItemDao;
      }
    }
  }
}
