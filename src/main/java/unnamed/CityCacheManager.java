/*
 * Keeps one LocalCity as JSON in the cache_city preferences and stamps the time it was saved. It
 * can also tell how a given city relates to the stored one: no cache, expired, a different city or
 * the same city.
 */
package unnamed;

import android.support.annotation.Keep;
import com.alibaba.fastjson.JSON;
import com.ralsario.enterprise.application.MyApplication;
import com.ralsario.enterprise.util.CacheCityType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@Keep
public final class CityCacheManager {
    public static final CityCacheManager INSTANCE = new CityCacheManager();

    private CityCacheManager() {

    }

    /**
     * 读取缓存的城市信息
     * @return LocalCity，无缓存时为null
     */
    public final LocalCity getLocalCity() {
        // Blank or missing text gives null. Otherwise the JSON is parsed, and a null parse result
        // also gives null.
        String cacheJson = SpUtils.getString(
                MyApplication.Companion.getContext(),
                "cache_city",
                "cache_city",
                "");
        final CharSequence cacheText = (CharSequence) cacheJson;
        return (cacheText == null || StringsKt.isBlank(cacheText)) ?
                null :
                JSON.parseObject(cacheJson, LocalCity.class) == null ?
                null :
                JSON.parseObject(cacheJson, LocalCity.class);
    }

    public final void saveLocalCity(LocalCity localCity) {
        Intrinsics.checkParameterIsNotNull(localCity, "localCity");
        // Changes the passed object: its updateTime becomes the save time in milliseconds, which
        // compareLocalCity later checks against the cache duration.
        localCity.updateTime = System.currentTimeMillis();
        SpUtils.putString(MyApplication.Companion.getContext(),"cache_city","cache_city", JSON.toJSONString(localCity));
    }

    /**
     * @param localCity 比较指定城市信息和缓存  无缓存/过期/城市不一致/一致 四种情况处理
     */
    public final CacheCityType compareLocalCity(LocalCity localCity) {
        Intrinsics.checkParameterIsNotNull(localCity, "localCity");

        LocalCity cachedCity = this.getLocalCity();
        // The checks run in order. No cache gives NONE. A cache older than AppConfig's cache
        // duration gives OVERDUE, even for the same city. After that, a different cityName gives
        // DIFF and a matching one gives SAME. Example: with a duration of 1000 ms, a city saved at
        // t and now at t+1500 is OVERDUE. Intrinsics.areEqual treats two null names as equal.
        return cachedCity != null ?
                cachedCity.updateTime < System.currentTimeMillis() - AppConfig.INSTANCE.getCacheDuration() ?
        CacheCityType.OVERDUE :
                !Intrinsics.areEqual(localCity.cityName, cachedCity.cityName) ? CacheCityType.DIFF : CacheCityType.SAME :
                CacheCityType.NONE;
    }
}
