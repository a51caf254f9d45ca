/*
 * Holds one user's account data in private fields that the setters fill and the getters return
 * unchanged, with no checks, so unset strings stay null and type stays 0. Callers reach it through
 * IUserInfo, and it can go through Java serialization because every field is a String or an int.
 */
package shell.wuba.bean;

import java.io.Serializable;

import unnamed.IUserInfo;

public class UserInfo implements  IUserInfo , Serializable {

    private String userid;
    private String password;
    private String phone;
    private String token;
    private String nikename;
    private String avatar;
    private String cityid;
    private int type;

  @Override
  public String getAvatar() {
	return avatar;
  }
  
  public String getCityId() {
	return cityid;
  }

  @Override
  public String getNikeName() {
	return nikename;
  }
  
    @Override
    public String getUserId() {
        return userid;
    }

    @Override
    public String getPassWord() {
        return password;
    }

    @Override
    public String getUserPhone() {
        return phone;
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public int getType() {
        return type;
    }

    /**
     * Writes the same field that getUserId reads, though the names differ in case.
     */
    public void setUserId(String userId) {
        this.userid=userId;
    }

    @Override
    public void setPassWord(String passWord) {
        this.password=passWord;
    }

    @Override
    public void setUserPhone(String phone) {
        this.phone=phone;
    }

    public void setToken(String token) {
        this.token=token;
    }

    public void setType(int type) {
        this.type=type;
    }
    
    public void setAvatar(String avatar) {
	this.avatar=avatar;
    }
    /**
     * Stores into cityid, which getCityId returns.
     */
    public void setCityId(String cityId) {
	this.cityid=cityId;
    }
    
    public void setNikeName(String nikename) {
	this.nikename=nikename;
    }


}
