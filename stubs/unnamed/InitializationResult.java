// Stand-in for the ad SDK's initialisation result: adapter name -> state.
package unnamed;

import java.util.Map;

public class InitializationResult {
    private final Map<String, AdapterState> adapterStatusMap;

    public InitializationResult(Map<String, AdapterState> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, AdapterState> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
