// Stand-in for the ad SDK's ad request: holds the network extras bundles it was built with.
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequestSpec {
    public final Map<Class<?>, Bundle> networkExtras;

    AdRequestSpec(Map<Class<?>, Bundle> networkExtras) {
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> extras = new HashMap<>();

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle bundle) {
            extras.put(adapterClass, bundle);
            return this;
        }

        public AdRequestSpec build() {
            return new AdRequestSpec(extras);
        }
    }
}
