// Stand-in for the ad SDK's show error: every show fails here, since there is no ad to show.
package unnamed;

public class AdShowError {
}
