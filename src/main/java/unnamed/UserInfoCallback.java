package unnamed;

/**
 * Receives the user-info answer of a login (JSON of BaseBean<UserInfoBean>).
 */
public interface UserInfoCallback {
    void onUserInfo(String userInfo);
}
