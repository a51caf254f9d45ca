/*
 * Builds cookie values from device details, the user session and the stored location, then writes
 * them as WebView cookies onto every known domain. The domain list is kept in the
 * CookieUtilDomainArray preferences and loaded once, with three built-in domains added to it.
 * syncCookies adds the domain of a URL and then rewrites the cookies on all domains. The device
 * and session fields are read only on the first fillParams call, so the credential methods call it
 * before changing token and phone. setContext supplies the context for preferences and device
 * lookups; when none is set, no domains are loaded or saved.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.wuba.photolib.util.StringUtils;

public class CookieHelper {
	private Context context;
	private static CookieHelper instance = null;
	private static String domainPrefName = "CookieUtilDomainArray";
	private ArrayList<String> domains;
	/**
	 * Set by the first fillParams. Within this class, only the credential methods change token and
	 * phone after that.
	 */
	private Boolean initialized = false;
	String imei;
	String appVersion;
	String token;
	String cityId;
	String osName;
	String osVersion;
	String osDetails;
	/**
	 * 0 means the year is not computed yet; getCookieExpiryYear fills it on first use.
	 */
	private int cookieExpiryYear = 0;
	String phone;
	/**
	 * Null until fillParams first runs. After that the same map is reused, and each call
	 * overwrites its keys.
	 */
	private Map<String, String> params = null;

    private CookieHelper() {
    }

    public static CookieHelper getInstance() {
        if (instance == null) {
            instance = new CookieHelper();
        }
        return instance;
    }

	String[] defaultKeys = { "imei", "app_ver", "token", "lat", "lng",
			"channelid", "os", "os_ver", "phone" };

	/**
	 * Returns true only when the domain was absent and has been appended, so callers save only on
	 * a change. Domains match by exact string.
	 */
	private Boolean addDomain(String newDomain) {
		Boolean hasDomain = false;
		for (String domain : domains) {
			if (domain.equals(newDomain)) {
				hasDomain = true;
				break;
			}
		}
		if (!hasDomain) {
			domains.add(newDomain);
		}
		return !hasDomain;
	}

	/**
	 * Each key gets its own preferences file, named after that key. Failures are ignored.
	 */
	private void savePref(String key, String value) {
		try {
			SharedPreferences sp = context.getSharedPreferences(key,
					android.content.Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			editor.commit();
		} catch (Exception ex) {
		}
	}

	private String nullToEmpty(String v) {
		return v == null ? "" : v;
	}

	/**
	 * The body runs only while domains is null. It loads the saved list, adds the built-in domains
	 * that are missing, and saves only if one was added.
	 */
	private void initDomains() {
		try {
			if (domains == null) {
				loadDomains();
				Boolean changed = false;
				// The non-short-circuit | runs every addDomain call, even after one has returned
				// true.
				changed = changed | addDomain(".home-service.example");
				changed = changed | addDomain(".staging.example");
				changed = changed | addDomain(".intranet.example");

				if (changed)
					saveDomains();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cookies are set on every stored domain, not just the new one, so all domains get the current
	 * parameters.
	 */
	private void registerDomain(String url) {
		initDomains();
		fillParams();
		if (addDomain(url))
			saveDomains();
		syncAllCookies();
	}

	/**
	 * Stores the count under EnvironNums and each domain under item_<index>. Two domains give
	 * EnvironNums=2, item_0 and item_1, which is the layout loadDomains reads back.
	 */
	private void saveDomains() {
		try {
			if (domains == null || context == null)
				return;
			SharedPreferences sp = context.getSharedPreferences(domainPrefName,
					android.content.Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("EnvironNums", domains.size());
			for (int i = 0; i < domains.size(); i++) {
				editor.putString("item_" + i, domains.get(i));
			}
			editor.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes one cookie per parameter, then syncs. For token t on domain D the cookie is
	 * token=t;Domain=D;Expires= 31 Dec <year> 23:59:59 GMT;path=/.
	 */
	private void setCookies(String domain) {
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		for (String key : params.keySet()) {
			String cookieStr = key + "=" + params.get(key) + ";" + "Domain="
					+ domain + ";" + "Expires= 31 Dec "
					+ getCookieExpiryYear() + " 23:59:59 GMT";
			cookieManager.setCookie(domain, cookieStr + ";path=/");
		}
		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Always replaces the list. With no context the list stays empty.
	 */
	private void loadDomains() {
		domains = new ArrayList<String>();
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(domainPrefName,
					android.content.Context.MODE_PRIVATE);
			int n = sp.getInt("EnvironNums", 0);
			for (int i = 0; i < n; i++) {
				String key = "item_" + i;
				String item = sp.getString(key, null);
				domains.add(item);
			}
		}
	}

	/**
	 * Computed only once: ten years after the current year, raised to the fixed floor when it is
	 * lower.
	 */
	private int getCookieExpiryYear() {
		if (cookieExpiryYear <= 0) {
			// Date.getYear() counts from 1900
			int cookieExpiryTempYear = new Date(System.currentTimeMillis())
					.getYear() + 1900 + 10;
			cookieExpiryYear = (cookieExpiryTempYear >= 2025 ? cookieExpiryTempYear
					: 2025);
		}
		return cookieExpiryYear;
	}

	/**
	 * Stores token and phone in their own preference files, as empty strings when null. It then
	 * rebuilds params and resends every cookie.
	 */
	private void refreshCredentials() {
		initDomains();
		savePref("token", nullToEmpty(token));
		savePref("phone", nullToEmpty(phone));
		fillParams();
		syncAllCookies();
	}

	/**
	 * The first call reads the device and session fields; every call then copies the current
	 * fields into params.
	 */
	private void fillParams() {
		if (!initialized) {
			initialized = true;
			// Uses the imei stored through SpUtils when the device lookup returns an empty value.
			imei = StringUtils.isEmpty(DeviceUtils.getImei(context)) ?
					SpUtils.getString(context, "imei","") :
					DeviceUtils.getImei(context);
			appVersion = DeviceUtils.getAppVersionName(context);
			token = UserSession.INSTANCE.getToken();
			cityId = AppConfig.INSTANCE.getAppSecret();
			osName = "android";
			osVersion = DeviceUtils.getOsVersion();
			osDetails = DeviceUtils.getDeviceModel() + "/"
					+ DeviceUtils.getOsVersion() + "/"
					+ DeviceUtils.getSdkVersion();
			phone = UserSession.INSTANCE.getPhone();
		}
		if (params == null) {
			params = new HashMap<String, String>();
		}
		params.put("imei", nullToEmpty(imei));
		params.put("token", nullToEmpty(token));
		params.put("app_ver", nullToEmpty(appVersion));
		params.put("channelid", DeviceInfo.INSTANCE.getChannel());
		params.put("os", nullToEmpty(osName));
		params.put("os_ver", nullToEmpty(osVersion));
		params.put("os_details", nullToEmpty(osDetails));
		params.put("phone", nullToEmpty(phone));
		params.put("lat", SpUtils.getLatitude(context));
		params.put("lng", SpUtils.getLongitude(context));
        params.put("jsVersion", "0");
		// subUserId is added only when the session user has a non-empty one.
		if (UserSession.INSTANCE.getUserInfo() != null
				&& !TextUtils.isEmpty(UserSession.INSTANCE.getUserInfo().subUserId)) {
			params.put("subUserId", UserSession.INSTANCE.getUserInfo().subUserId);
		}
	}

	private void syncAllCookies() {
		try {
			// The try surrounds the whole loop, so an exception on one domain skips the domains
			// after it.
			for (String domain : domains) {
				setCookies(domain);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * Hosts with at most two labels, or whose last label passes StringUtils.isNumeric, are
	 * registered as the full host. Other hosts use a parent domain. A malformed URL registers
	 * nothing and is ignored.
	 */
	public void syncCookies(String url) {
		try {
			URL u = new URL(url);
			String host = u.getHost();

			// 传递进来的url可能是域名或者ip
            //如果是域名，提取出上级域名，同一上级域名下可以共享cookie，WebView可以获取到cookie
            //如果是ip，不需要特殊处理
            String[] hostArr = host.split("\\.");
            //localhost等拆分之后长度不超过2
			String domain = "";

			//是否是ip或者localhost
			Boolean isLocalHostOrIp = false;

			if(hostArr.length <= 2){
				//判断是不是localhost
				isLocalHostOrIp = true;
			}else {
                String lastItem = hostArr[hostArr.length - 1];
                if (StringUtils.isNumeric(lastItem)) {
                    //判断是不是ip
                    isLocalHostOrIp = true;
                } else {
                    // For labels w.x.ab.y, the second-to-last label has fewer than 4 characters,
                    // so the domain is .x.ab.y. For w.x.abcd.y, or when that label is zz, only the
                    // last two labels are kept, giving .abcd.y or .zz.y.
                    String domainSimple = hostArr[hostArr.length - 2];
                    if (domainSimple.length() < 4 && !domainSimple.equals("zz")) {
                        domain = "." + hostArr[hostArr.length - 3] + "." + hostArr[hostArr.length - 2] + "." + hostArr[hostArr.length - 1];
                    } else {
                        domain = "." + hostArr[hostArr.length - 2] + "." + hostArr[hostArr.length - 1];
                    }
                }
            }

            //如果是localhost/ip地址，通过host设置cookie，否则通过domain
			if(isLocalHostOrIp)
				registerDomain(host);
			else
				registerDomain(domain);
		} catch (MalformedURLException ex) {
		}
	}

	public void setCredentials(String token, String phone) {
		// Read the device and session first, so the first call does not replace these values.
		fillParams();
		this.token = token;
		this.phone = phone;
		refreshCredentials();
	}

	/**
	 * Joins every parameter as key=value; in HashMap iteration order, which is not fixed. Token t
	 * and os android give token=t;os=android; in some order.
	 */
	public String buildCookieString() {
		fillParams();
		String cookieStr = "";
		for (String key : params.keySet()) {
			cookieStr += key + "=" + params.get(key) + ";";
		}
		return cookieStr;
	}

	/**
	 * Calling fillParams first marks the fields as initialized, so the refresh keeps token and
	 * phone null. They then go out as empty cookie values and empty preferences.
	 */
	public void resetCredentials() {
		fillParams();
		this.token = null;
		this.phone = null;
		refreshCredentials();
	}
}
