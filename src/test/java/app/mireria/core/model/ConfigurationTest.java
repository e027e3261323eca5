/*
 * Runs the whole configuration path in one Robolectric test. A stub server is started, the
 * repository is built through CoreProvider over a named cache, and results are polled until the
 * LiveData holds a Success or a Failure. The first two repositories share one cache object. The
 * third is built over a newly provided cache source under the same name, after the stored entry
 * has been aged.
 */
package app.mireria.core.model;

import static com.daltavia.bfantastic.app.presentation.ScreensTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.mireria.core.model.api.data.result.Failure;
import app.mireria.core.model.api.data.result.SOResult;
import app.mireria.core.model.api.data.result.Success;
import app.mireria.core.model.data.configuration.FOSConfiguration;
import app.mireria.core.model.data.configuration.onboarding.FOSOnBoarding;
import app.mireria.core.model.provider.CoreProvider;
import app.mireria.core.model.repositories.base.BaseRepository;
import app.mireria.core.model.repositories.cache.ICacheDataSource;
import app.mireria.core.model.repositories.cache.data.CacheObject;
import app.mireria.core.model.repositories.configuration.IConfigurationRepository;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScopeKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.FOSServer;

/**
 * The configuration repository over core's API data source and cache, against the replacement
 * server: fetched and cached, then served from a cache younger than 15 minutes, fetched again when
 * the cache is older.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurationTest {

    /**
     * The key under which the repository stores the configuration JSON; the test reads and
     * rewrites that entry directly.
     */
    private static final String CACHE_KEY = "app.mireria.cache.config";

    @After
    public void stopServer() {
        // Stopping after each test frees the port even when an assertion fails mid-test, and even
        // though the test also stops the server itself.
        FOSServer.stop();
    }

    @Test
    public void configurationIsFetchedThenServedFromTheCacheForFifteenMinutes() throws Exception {
        FOSServer.start(FOSServer.DEFAULT_PORT);
        CoreProvider core = CoreProvider.getInstance(null);
        ICacheDataSource cache = core.provideCacheDataSource("configuration-test");

        IConfigurationRepository fetched = start(core, cache);
        SOResult<FOSConfiguration, String> result = awaitResult(fetched);
        assertEquals("Fantastic Services", ((Success<FOSConfiguration>) result).getValue().getBrandName());
        List<FOSOnBoarding> pages = ((Success<List<FOSOnBoarding>>) fetched.getOnBoarding().getValue()).getValue();
        assertEquals(2, pages.size());
        assertTrue(cache.getValue(CACHE_KEY).getData().contains("Fantastic Services"));

        // server gone: a fresh cache still serves the configuration
        FOSServer.stop();
        result = awaitResult(start(core, cache));
        assertEquals("Fantastic Services", ((Success<FOSConfiguration>) result).getValue().getBrandName());

        // a cache older than 15 minutes goes to the network, which is down now
        String json = cache.getValue(CACHE_KEY).getData();
        // Rewrites the entry with a timestamp 16 minutes in the past and the same JSON, so only
        // its age differs from the entry just served.
        cache.set(CACHE_KEY, new CacheObject(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(16), json));
        result = awaitResult(start(core, core.provideCacheDataSource("configuration-test")));
        // With the server stopped, a stale cache leads to a network fetch that fails, so the
        // result is a Failure rather than the old cached value.
        assertTrue(result instanceof Failure);
    }

    private static IConfigurationRepository start(CoreProvider core, ICacheDataSource cache) {
        IConfigurationRepository repository = core.provideConfigurationRepository(cache);
        ((BaseRepository) repository).setScope(CoroutineScopeKt.MainScope());
        return repository;
    }

    private static SOResult<FOSConfiguration, String> awaitResult(IConfigurationRepository repository) {
        // Keeps waiting until the value is a final result; null or any other state does not pass.
        waitFor("configuration result", () -> {
            SOResult<FOSConfiguration, String> value = repository.getConfiguration(false).getValue();
            return value instanceof Success || value instanceof Failure;
        });
        // Calls getConfiguration(false) again to read the settled value, with the same argument as
        // the poll.
        return repository.getConfiguration(false).getValue();
    }
}
