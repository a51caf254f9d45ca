/*
 * Checks that a Retrofit service using FastJsonConverterFactory reads a JSON answer from a local
 * mock server into a UserInfoBean, matching fields by their JSON names.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.ralsario.enterprise.bean.UserInfoBean;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

public class FastJsonConverterFactoryTest {

    interface UserService {
        @GET("user")
        Call<UserInfoBean> user();
    }

    @Test
    public void parsesAnAnswerIntoTheBeanByItsJsonNames() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The keys mobile and userType differ from the fields phone and type, so the asserts
            // pass only through the bean's JSON name mapping.
            server.enqueue(new MockResponse().setBody(
                    "{\"userId\":\"7\",\"token\":\"t\",\"mobile\":\"13800000000\",\"userType\":10}"));
            UserService service = new Retrofit.Builder()
                    .baseUrl(server.url("/"))
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .build().create(UserService.class);

            UserInfoBean user = service.user().execute().body();

            assertEquals("7", user.userId);
            assertEquals("13800000000", user.phone);
            assertEquals(10, user.type);
            // subUserId is absent from the body, yet an empty string, not null, is expected.
            assertEquals("", user.subUserId);
        }
    }
}
