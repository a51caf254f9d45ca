package unnamed;

/**
 * The login screen as its presenter sees it.
 */
public interface LoginView {
    /** data is the server's answer (JSON of the user), which the login callback stores. */
    void onLoginSuccess(String data);

    void onLoginFailed(String message);
}
