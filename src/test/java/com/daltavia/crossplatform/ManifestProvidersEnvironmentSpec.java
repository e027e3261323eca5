package com.daltavia.crossplatform;

import org.robolectric.internal.AndroidSandbox;

/** Found by Robolectric's injector through META-INF/services: the sandboxes use {@link ManifestProvidersEnvironment}. */
public class ManifestProvidersEnvironmentSpec extends AndroidSandbox.TestEnvironmentSpec {

    public ManifestProvidersEnvironmentSpec() {
        super(ManifestProvidersEnvironment.class);
    }
}
