/*
 * Holds one process-wide instance that builds and owns a fixed set of managers, a React update
 * handler and three queue managers, all from one Context. Callers reach these shared objects
 * through getInstance and the getters instead of constructing their own. init must run before
 * getInstance, which otherwise throws. Each init call builds a new instance with a new set of
 * managers.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers;

import android.content.Context;

import com.daltavia.bfantastic.app.application.manager.FOSAlarmManager;
import com.daltavia.bfantastic.app.application.manager.FOSLocationManager;
import com.daltavia.bfantastic.app.application.manager.FOSLoggingManager;
import com.daltavia.bfantastic.app.application.manager.FOSPhotosManager;
import com.daltavia.bfantastic.app.application.manager.FOSSharedPrefsManager;
import com.daltavia.bfantastic.app.application.manager.FOSWorkflowManager;
import com.daltavia.bfantastic.app.application.manager.analytics.FOSFirebaseAnalyticsManager;
import com.daltavia.bfantastic.app.application.manager.analytics.FOSGoogleAnalyticsManager;
import com.daltavia.bfantastic.app.application.manager.react.ReactUpdateHandler;
import com.daltavia.bfantastic.app.application.manager.screen.FOSScreenManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.FOSDataManager;
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider;
import com.daltavia.bfantastic.app.application.net.refactoring.requests.FOSServiceManager;
import com.daltavia.bfantastic.app.application.utils.FOSLogUtils;

public class FOSCacheManager extends FOSBaseManager {

	/**
	 * Null until init runs; replaced on every init call.
	 */
	private static FOSCacheManager mInstance;

	//region Managers

	private FOSDataManager mDataManager;
	private FOSAlarmManager mAlarmManager;
	private FOSPhotosManager mPhotosManager;
	private FOSScreenManager mScreenManager;
	private FOSServiceManager mServiceManager;
	private FOSWorkflowManager mWorkflowManager;
	private FOSLocationManager mLocationManager;
	/**
	 * Holds a FOSFirebaseAnalyticsManager and is exposed through getGoogleTagManager.
	 */
	private FOSFirebaseAnalyticsManager mGoogleTagManager;
	private FOSSharedPrefsManager mSharedPrefsManager;
	private FOSGoogleAnalyticsManager mGoogleAnalyticsManager;

	private ReactUpdateHandler mReactUpdateHandler;

	//endregion

	//region Queue Managers

	private FOSQueueManager mRequestsQueueManager;
	private FOSQueueManager mLocationsQueueManager;
	private FOSQueueManager mFileUploadQueueManager;

	//endregion

	//region Init

	public static void init(Context context) {
		// Replaces any earlier instance, so objects fetched from it before this call are not the
		// ones later getInstance calls return.
		mInstance = new FOSCacheManager(context);
		FOSLogUtils.debug("CacheManager", "CacheManager init");
		// Logs an application init event through the logging manager each time init runs.
		FOSLoggingManager.getInstance().logEvent("Application", "Init application");
	}

	public static FOSCacheManager getInstance() {
		if (mInstance == null) {
			// Fails fast instead of returning null, so callers need no null check but must call
			// init first.
			throw new RuntimeException("Init a FOSCacheManager first");
		}

		return mInstance;
	}

	//endregion

	//region Constructors

	protected FOSCacheManager(Context context) {
		// The base stores the context first. Every manager below is then built eagerly from that
		// same context, so all construction cost is paid inside init.
		super(context);

		mDataManager = new FOSDataManager(context);
		mAlarmManager = new FOSAlarmManager(context);
		mPhotosManager = new FOSPhotosManager(context);
		mScreenManager = new FOSScreenManager(context);
		mServiceManager = new FOSServiceManager(context);
		mWorkflowManager = new FOSWorkflowManager(context);
		mLocationManager = new FOSLocationManager(context);
		mGoogleTagManager = new FOSFirebaseAnalyticsManager(context);
		mSharedPrefsManager = new FOSSharedPrefsManager(context);
		mGoogleAnalyticsManager = new FOSGoogleAnalyticsManager(context);

		// The remote config data source comes from DataSourceProvider, not from the context.
		mReactUpdateHandler = new ReactUpdateHandler(context, DataSourceProvider.provideRemoteConfigDataSource());

		// Each queue gets its own tag, which FOSQueueManager uses as its log tag. Only
		// TAG_WORKFLOW_QUEUE turns on event logging, and none of these three queues uses it.
		mRequestsQueueManager = new FOSQueueManager(FOSQueueManager.TAG_REQUEST_QUEUE, context);
		mLocationsQueueManager = new FOSQueueManager(FOSQueueManager.TAG_LOCATIONS_QUEUE, context);
		mFileUploadQueueManager = new FOSQueueManager(FOSQueueManager.TAG_FILE_UPLOAD_QUEUE, context);
	}

	//endregion

	//region Getters/Setters

	public FOSDataManager getDataManager() {
		// Every getter returns the object created in the constructor, and no field is reassigned,
		// so repeated calls on one instance return the same object.
		return mDataManager;
	}

	public FOSAlarmManager getAlarmManager() {
		return mAlarmManager;
	}

	public FOSPhotosManager getPhotosManager() {
		return mPhotosManager;
	}

	public FOSScreenManager getScreenManager() {
		return mScreenManager;
	}

	public FOSServiceManager getServiceManager() {
		return mServiceManager;
	}

	public FOSWorkflowManager getWorkflowManager() {
		return mWorkflowManager;
	}

	public FOSLocationManager getLocationManager() {
		return mLocationManager;
	}

	public FOSFirebaseAnalyticsManager getGoogleTagManager() {
		return mGoogleTagManager;
	}

	public FOSSharedPrefsManager getSharedPrefsManager() {
		return mSharedPrefsManager;
	}

	public FOSGoogleAnalyticsManager getGoogleAnalyticsManager() {
		return mGoogleAnalyticsManager;
	}

	public ReactUpdateHandler getReactUpdateHandler() {
		return mReactUpdateHandler;
	}

	public FOSQueueManager getRequestsQueueManager() {
		return mRequestsQueueManager;
	}

	public FOSQueueManager getLocationsQueueManager() {
		return mLocationsQueueManager;
	}

	public FOSQueueManager getFileUploadQueueManager() {
		return mFileUploadQueueManager;
	}

	//endregion

}
