/*
 * Stand-in for the licence server, which is not available here. It refuses every activation
 * code, so the copy stays in its trial.
 */
package licence;

public final class LicenceServer {

    private LicenceServer() {
    }

    /**
     * Returns whether the licence server accepts the activation code: this stand-in never does.
     */
    public static boolean activate(String code) {
        return false;
    }
}
