package unnamed;

/**
 * Receives the user-info answer of a login (JSON of BaseBean<UserInfoBean>).
 */
public interface ResponseCallback {
    void onUserInfo(String userInfo);
}
