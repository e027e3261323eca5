// Replacement for the app's server (stubs/server), for tests and runs on this machine only.
package stubserver;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;

/*
 * HOW TO ADD HANDLERS (one file per part):
 * 1. Create stubs/server/src/stubserver/handlers/<Part>Handlers.java:
 *      public class JobHandlers implements HandlerGroup {
 *          public void register(Registry r) {
 *              r.register("GET", "jobs", call -> call.store.array("jobs"));
 *              r.register("POST", "jobs/{id}/comments", call -> { ...; return null; });
 *              r.registerPublic("GET", "available_instances", call -> ...);   // no session needed
 *          }
 *      }
 *    It is found by its name (ends in "Handlers", package stubserver.handlers); nothing else to edit.
 * 2. Method: "GET", "POST", "DELETE" or "*". Pattern: the request "path", where {name} matches one
 *    segment (read it with call.var("name") / call.id("name")). Literal patterns win over {name}.
 * 3. Return the entry's "data"; throw new ApiError(code, message) for an error entry;
 *    call.success(code, msg) for callers that read "successes" (actions answered without data;
 *    the client's executeAction calls no listener at all when an entry has neither data nor successes);
 *    call.page(list) for paged lists; call.change("profile") for meta.changes.
 * 4. Data: call.store (in memory; call.store.array("name") is a list seeded from the key "name" of
 *    stubs/server/seed/*.json, one seed file per part); call.user / call.session: the caller.
 *    Handlers run one at a time (the server serializes calls), so no locking is needed.
 */

/**
 * The action and resource handlers of the replacement server, by method and path pattern.
 */
public class Registry {

    private static final String GROUPS_PACKAGE = "stubserver.handlers";

    static final class Route {
        final String method;
        final String[] pattern;
        final boolean needsSession;
        final Handler handler;
        final int literals;

        Route(String method, String pattern, boolean needsSession, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.needsSession = needsSession;
            this.handler = handler;
            int count = 0;
            for (String segment : this.pattern) {
                if (!segment.startsWith("{")) count++;
            }
            this.literals = count;
        }

        boolean matches(String method, String[] path, ApiCall call) {
            if (!this.method.equals("*") && !this.method.equalsIgnoreCase(method)) return false;
            if (path.length != pattern.length) return false;
            for (int i = 0; i < path.length; i++) {
                if (pattern[i].startsWith("{")) {
                    if (call != null) call.pathVars.put(pattern[i].substring(1, pattern[i].length() - 1), path[i]);
                } else if (!pattern[i].equals(path[i])) {
                    return false;
                }
            }
            return true;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    /** A handler for callers with a valid session. */
    public void register(String method, String pattern, Handler handler) {
        add(new Route(method, pattern, true, handler));
    }

    /** A handler that answers without a session (login, instances, languages, ...). */
    public void registerPublic(String method, String pattern, Handler handler) {
        add(new Route(method, pattern, false, handler));
    }

    private void add(Route route) {
        for (Route existing : routes) {
            if (existing.method.equals(route.method) && String.join("/", existing.pattern).equals(String.join("/", route.pattern))) {
                System.err.println("Replacement server: " + route.method + " " + String.join("/", route.pattern)
                        + " is registered twice; the first handler answers");
            }
        }
        int index = 0;
        while (index < routes.size() && routes.get(index).literals >= route.literals) index++;
        routes.add(index, route);
    }

    Route find(String method, String path) {
        String[] segments = path.split("/");
        for (Route route : routes) {
            if (route.matches(method, segments, null)) return route;
        }
        return null;
    }

    /** Registers every HandlerGroup class found in package stubserver.handlers. */
    void registerGroups() {
        for (String className : findGroupClasses()) {
            try {
                Class<?> type = Class.forName(className, true, Registry.class.getClassLoader());
                if (HandlerGroup.class.isAssignableFrom(type)) {
                    ((HandlerGroup) type.getDeclaredConstructor().newInstance()).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot register " + className, e);
            }
        }
    }

    private static TreeSet<String> findGroupClasses() {
        TreeSet<String> names = new TreeSet<>();
        String folder = GROUPS_PACKAGE.replace('.', '/');
        try {
            Enumeration<URL> urls = Registry.class.getClassLoader().getResources(folder);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).listFiles();
                    if (files == null) continue;
                    for (File file : files) addGroupName(names, file.getName());
                } else if ("jar".equals(url.getProtocol())) {
                    Enumeration<JarEntry> entries = ((JarURLConnection) url.openConnection()).getJarFile().entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(folder + "/") && entry.indexOf('/', folder.length() + 1) < 0) {
                            addGroupName(names, entry.substring(folder.length() + 1));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot list " + GROUPS_PACKAGE, e);
        }
        return names;
    }

    private static void addGroupName(TreeSet<String> names, String fileName) {
        if (fileName.endsWith("Handlers.class")) {
            names.add(GROUPS_PACKAGE + "." + fileName.substring(0, fileName.length() - ".class".length()));
        }
    }
}
