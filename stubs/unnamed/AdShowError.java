// Stand-in for the ad SDK's show error (never produced: no ad ever loads).
package unnamed;

public class AdShowError {
}
