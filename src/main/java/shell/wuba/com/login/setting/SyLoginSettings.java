/*
 * Serializable holder of login options: endpoint strings, Class slots that default to null, and
 * input limits with defaults passWordMin 6, passWordMax 10, vCodeNum 4 and vCodeTime 60.
 */
package shell.wuba.com.login.setting;

import java.io.Serializable;

public class SyLoginSettings
  implements Serializable
{
  public static final String TAG = "DJLoginSettings";
  public int DJFragmentLayoutID = 0;
  public Class DJJump2Activity = null;
  public Class DJStyle = null;
  public Class DJUserInfo = null;
  public Class DJUtil = null;
  public String getConfirmCode;
  public String getUserInfo;
  public String loginUrl;
  public int passWordMax = 10;
  public int passWordMin = 6;
  public String register;
  public String resetPassword;
  public int vCodeNum = 4;
  public int vCodeTime = 60;
  public String verifyConfirmCode;
}
