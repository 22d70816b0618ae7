// Stand-in for the ad SDK's initialisation listener.
package unnamed;

public interface InitializationListener {
    void onInitializationComplete(InitializationResult result);
}
