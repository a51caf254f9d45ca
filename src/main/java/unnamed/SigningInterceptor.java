/*
 * OkHttp interceptor that signs each outgoing request before passing it on. GET requests get a
 * signed query string, POST form bodies are replaced by signed ones, POST multipart bodies are
 * rebuilt, and any other method or body keeps its URL and body.
 */
package unnamed;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SigningInterceptor implements Interceptor {


    private void applySigning(Request request, Request.Builder newBuilder) {
        String method = request.method();
        if ("GET".equals(method)) {
            HttpUrl signedUrl = RequestSignUtils.signUrl(request.url());
            newBuilder.url(signedUrl);
        } else if ("POST".equals(method)) {
            RequestBody requestBody = request.body();
            if (requestBody instanceof FormBody) {
                FormBody signedForm = RequestSignUtils.signFormBody(request);
                newBuilder.post(signedForm);
            } else if (requestBody instanceof MultipartBody) {
                MultipartBody signedMulti = RequestSignUtils.signMultipartBody((MultipartBody) requestBody);
                newBuilder.post(signedMulti);
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        applySigning(request, newBuilder);
        // headers() replaces every existing header with the common parameters from
        // buildCommonParams, so headers set before this interceptor are dropped.
        newBuilder.headers(Headers.of(RequestSignUtils.buildCommonParams(chain.request().method())));
        Request newRequest = newBuilder.build();
        return chain.proceed(newRequest);
    }
}
