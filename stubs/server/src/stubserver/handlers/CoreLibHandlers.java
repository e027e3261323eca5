// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver.handlers;

import stubserver.HandlerGroup;
import stubserver.Registry;

/**
 * The core library's calls: the app configuration (brand, onboarding pages, rate-app conditions),
 * read before and after login.
 */
public class CoreLibHandlers implements HandlerGroup {

    @Override
    public void register(Registry r) {
        r.registerPublic("GET", "configuration", call -> call.store.object("configuration"));
    }
}
