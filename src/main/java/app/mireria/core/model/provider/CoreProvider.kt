/*
 * Acts as a process-wide singleton that builds and hands out the core services: the shared API
 * data source, push service, link parser, tracking repository, cache data sources and use-case
 * objects. getInstance must first be called with a context, and setup must then run before the
 * provide methods that read fields setup fills; otherwise they throw. The context is held weakly,
 * so each step that needs it checks for it first and either skips the work or throws. Use cases
 * come from factories registered at runtime, and a single use-case storage is shared for the
 * provider's lifetime.
 */
package app.mireria.core.model.provider

import android.content.Context

import app.mireria.core.model.api.ApiDataSource
import app.mireria.core.model.api.ApiDataSourceFactory
import app.mireria.core.model.api.IApiDataSource
import app.mireria.core.model.api.data.ApiDataSourceProperties
import app.mireria.core.model.provider.usecase.IUseCaseFactory
import app.mireria.core.model.provider.usecase.IUseCaseStorage
import app.mireria.core.model.provider.usecase.UseCaseStorage
import app.mireria.core.model.repositories.CoreRepositoryFactory
import app.mireria.core.model.repositories.CoreServiceFactory
import app.mireria.core.model.repositories.cache.CacheDataSource
import app.mireria.core.model.repositories.cache.ICacheDataSource
import app.mireria.core.model.repositories.configuration.IConfigurationRepository
import app.mireria.core.model.repositories.links.IDynamicLinkParserService
import app.mireria.core.model.repositories.push.IPushReceiver
import app.mireria.core.model.repositories.push.IPushService
import app.mireria.core.model.repositories.tracking.CoreTrackingRepository
import app.mireria.core.model.repositories.tracking.ICoreTrackingInterface
import app.mireria.core.utils.picasso.FOSPicassoRequestHandler

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import fos.api.v2.service.client.android.client.FOSV2ServiceClient

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/**
 * The constructor is private, so instances are created only through getInstance.
 */
class CoreProvider private constructor(private val context: WeakReference<Context>) {

    private lateinit var gson: Gson
    private var apiDataSource: IApiDataSource? = null
    private var pushService: IPushService? = null
    private var linkParserService: IDynamicLinkParserService? = null
    private val trackingRepository = CoreTrackingRepository()
    var theme: ITheme? = null

    private var useCaseStorage = UseCaseStorage()
    private val useCaseFactories = HashSet<IUseCaseFactory>()

    companion object {
        private var INSTANCE: CoreProvider? = null
        @JvmStatic
        fun getInstance(context: WeakReference<Context>? = null): CoreProvider {
            if (INSTANCE == null) {
                if (context == null) {
                    throw Exception("No instance available. Call getInstance() with context ref!")
                } else {
                    INSTANCE = CoreProvider(context)
                }
            }
            return INSTANCE!!
        }
    }

    /**
     * Returns the shared data source, which is nullable, paired with the Gson built here. The push
     * and link services are rebuilt on every call.
     */
    fun setup(enablePicasso: Boolean = true,
              enableTracking: Boolean = true,
              apiDataSourceProperties: ApiDataSourceProperties? = null,
              huaweiAppId: String? = null): Pair<IApiDataSource?, Gson> {

        if (enablePicasso) {
            initPicasso(context)
        }
        if (enableTracking) {
            initTracking(context)
        }
        // This Gson skips every field that lacks @Expose, so response classes must mark each field
        // they want mapped.
        gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        apiDataSource = ApiDataSourceFactory.buildApiDataSource(context, apiDataSourceProperties)
        pushService = CoreServiceFactory.buildPushService(context, huaweiAppId)
        linkParserService = CoreServiceFactory.buildLinkParserService()
        return Pair(apiDataSource, gson)
    }

    private fun initPicasso(context: WeakReference<Context>) {
        // If the context has been reclaimed, Picasso setup is skipped without any error.
        context.get()?.let { safeContext ->
            val builder = Picasso.Builder(safeContext)
            builder.addRequestHandler(FOSPicassoRequestHandler(safeContext))
            // Connections wait up to 15 seconds and reads up to 60 seconds, and a failed
            // connection is not retried.
            val okHttpClient = OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false)
                .build()
            builder.downloader(OkHttp3Downloader(okHttpClient))
            // Picasso accepts a singleton only once, so calling setup a second time with
            // enablePicasso true fails here.
            Picasso.setSingletonInstance(builder.build())
        }
    }

    private fun initTracking(context: WeakReference<Context>) {
        context.get()?.let { safeContext ->
            trackingRepository.initTracking(safeContext)
        }
    }

    fun provideTrackingRepository(): ICoreTrackingInterface {
        return trackingRepository
    }

    fun provideApiDataSource(properties: ApiDataSourceProperties): IApiDataSource {
        // Builds a new data source on each call, separate from the shared one that setup created.
        return ApiDataSourceFactory.buildApiDataSource(context, properties)
    }

    fun provideSharedApiDataSource(): IApiDataSource {
        return apiDataSource ?: throw Exception("Call setup() first!")
    }

    fun provideLegacyServiceClient(): FOSV2ServiceClient {
        // Works only when the shared source is the concrete ApiDataSource. Any other
        // implementation ends in the exception.
        return (apiDataSource as? ApiDataSource)?.serviceClient
            ?: throw Exception("No service client available, did you call setup() first!")
    }

    fun provideConfigurationRepository(cacheDataSource: ICacheDataSource): IConfigurationRepository {
        // Before setup runs, apiDataSource is still null and is passed on as null.
        return CoreRepositoryFactory.buildConfigurationRepository(apiDataSource, cacheDataSource)
    }

    fun provideCacheDataSource(namespace: String): ICacheDataSource {
        // Throws once the weakly held context has been collected.
        val safeContext = context.get() ?: throw Exception("Can't get context!")
        return CacheDataSource(CacheStorage(safeContext, namespace))
    }

    fun providePushService(): IPushService {
        return pushService ?: throw Exception("No push repository available, did you call setup() first!")
    }

    fun providePushReceiver(): IPushReceiver {
        val service = pushService ?: throw Exception("No push receiver available, call setup first!")
        // Throws a ClassCastException if the built push service does not also implement
        // IPushReceiver.
        return service as IPushReceiver
    }

    fun provideLinkParserService(): IDynamicLinkParserService {
        return linkParserService ?: throw Exception("LinkParserService not initialized!")
    }

    fun provideUseCaseStorage(): IUseCaseStorage {
        return useCaseStorage
    }

    fun registerUseCaseFactory(factory: IUseCaseFactory) {
        // Registering an equal factory twice keeps it only once.
        useCaseFactories.add(factory)
    }

    fun createUseCase(clazz: Class<*>): Any? {
        // The first factory that returns a non-null object wins. HashSet order is not registration
        // order, so if two factories can build the same class, which one answers is not fixed.
        for (factory in useCaseFactories) {
            val useCase = factory.create(clazz)
            if (useCase != null) return useCase
        }
        return null
    }
}
