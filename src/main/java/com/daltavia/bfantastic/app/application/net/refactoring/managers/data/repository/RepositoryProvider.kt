/*
 * Holds one shared instance each of the virtual badge repository, the profile badge repository and
 * three system repositories, created when the object is first used, and hands them out through
 * static accessors callable from Java. The three system repositories differ only in their service
 * data source: the main one, a gateway one and a gateway fallback one. All three get a
 * shared-prefs data source built from the FOSCacheManager context, so FOSCacheManager must be
 * ready before anything touches this object. The account repository is the one thing not cached.
 */
package com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository

import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.account.AccountRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.account.IAccountRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.badge.IBadgesRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.badge.ProfileBadgesRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.ISystemRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.system.SystemRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.virtualbadge.IVirtualBadgeRepository
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.repository.virtualbadge.VirtualBadgeRepository

object RepositoryProvider {

	private val virtualBadgeRepository = VirtualBadgeRepository()
	private val badgesRepository = ProfileBadgesRepository()
	/**
	 * Each system repository asks DataSourceProvider for a shared-prefs data source of its own;
	 * whether they are the same instance depends on DataSourceProvider.
	 */
	private val systemRepository: ISystemRepository = SystemRepository(DataSourceProvider.provideDataSource(), DataSourceProvider.provideSharedPrefsDataSource(FOSCacheManager.getInstance().context))
	private val systemGatewayRepository: ISystemRepository = SystemRepository(DataSourceProvider.provideGatewayDataSource(), DataSourceProvider.provideSharedPrefsDataSource(FOSCacheManager.getInstance().context))
	private val systemGatewayFallbackRepository: ISystemRepository = SystemRepository(DataSourceProvider.provideGatewayFallbackDataSource(), DataSourceProvider.provideSharedPrefsDataSource(FOSCacheManager.getInstance().context))

	@JvmStatic
	fun provideVirtualBadgeRepository(): IVirtualBadgeRepository {
		return virtualBadgeRepository
	}

	@JvmStatic
	fun provideBadgesRepository(): IBadgesRepository {
		return badgesRepository
	}

	@JvmStatic
	fun provideSystemRepository(): ISystemRepository {
		return systemRepository
	}


	@JvmStatic
	fun provideSystemGatewayRepository(): ISystemRepository {
		return systemGatewayRepository
	}

	@JvmStatic
	fun provideSystemGatewayFallbackRepository(): ISystemRepository {
		return systemGatewayFallbackRepository
	}

	@JvmStatic
	fun provideAccountRepository(): IAccountRepository {
		// A new AccountRepository is built on every call; this is cheap because it holds no state.
		return AccountRepository()
	}
}
