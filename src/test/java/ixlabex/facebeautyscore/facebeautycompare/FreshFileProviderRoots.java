package ixlabex.facebeautyscore.facebeautycompare;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before every test: FileProvider's cached folders belong to the last test (see
 * {@link AppFlow#forgetFileProviderRoots()}), whatever order the test classes run in.
 */
public class FreshFileProviderRoots implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        AppFlow.forgetFileProviderRoots();
    }
}
