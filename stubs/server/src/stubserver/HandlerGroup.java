// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver;

/**
 * One part's set of handlers. A public class in package stubserver.handlers whose name ends in
 * "Handlers", with a public no-argument constructor, is found and registered at start
 * (see {@link Registry}).
 */
public interface HandlerGroup {
    void register(Registry registry);
}
