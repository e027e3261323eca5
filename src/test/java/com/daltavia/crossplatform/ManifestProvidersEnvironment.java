/*
 * Robolectric test environment that switches on installing the manifest's content providers. Its
 * injected constructor passes the SDKs, shadow providers and lifecycle plugins unchanged to
 * AndroidTestEnvironment and then sets that one switch. The spec class in the same package names
 * this environment for the sandboxes.
 */
package com.daltavia.crossplatform;

import javax.inject.Inject;
import javax.inject.Named;

import org.robolectric.android.internal.AndroidTestEnvironment;
import org.robolectric.internal.ShadowProvider;
import org.robolectric.pluginapi.Sdk;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/** Robolectric's test environment, creating the manifest's content providers before Application.onCreate as Android does. */
public class ManifestProvidersEnvironment extends AndroidTestEnvironment {

    @Inject
    public ManifestProvidersEnvironment(@Named("runtimeSdk") Sdk runtimeSdk, @Named("compileSdk") Sdk compileSdk,
                                        ShadowProvider[] shadowProviders, TestEnvironmentLifecyclePlugin[] lifecyclePlugins) {
        super(runtimeSdk, compileSdk, shadowProviders, lifecyclePlugins);
        setInstallContentProviders(true);
    }
}
