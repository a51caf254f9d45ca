/*
 * Turns a Retrofit request value into a UTF-8 JSON body by serializing it with fastjson. The
 * config and features passed at construction pick which toJSONBytes overload is used.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class FastJsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * Content type attached to every body built here.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    /**
     * Varargs receive the factory's array as is, so a null array stays null and the checks below
     * are needed.
     */
    FastJsonRequestBodyConverter(SerializeConfig config, SerializerFeature... serializerFeatures) {
        this.serializeConfig = config;
        this.serializerFeatures = serializerFeatures;
    }

    public RequestBody convertToBody(T value) throws IOException {
        byte[] content;

        // Four cases: no config and no features uses the plain overload; features only passes
        // them; config with features passes both; config without features passes an empty feature
        // array.
        if (this.serializeConfig == null) {
            if (this.serializerFeatures != null) {
                content = JSON.toJSONBytes(value, this.serializerFeatures);
            } else {
                content = JSON.toJSONBytes(value);
            }
        } else if (this.serializerFeatures != null) {
            content = JSON.toJSONBytes(value, this.serializeConfig, this.serializerFeatures);
        } else {
            content = JSON.toJSONBytes(value, this.serializeConfig, new SerializerFeature[0]);
        }

        // The serialized bytes become the body with the JSON media type.
        return RequestBody.create(JSON_MEDIA_TYPE, content);
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        return convertToBody(value);
    }
}
