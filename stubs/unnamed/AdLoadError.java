// Stand-in for the ad SDK's load error; here every load fails with "no fill".
package unnamed;

public class AdLoadError {
    public static final String NO_FILL = "No fill: there is no ad network here.";
    private final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
