/*
 * Plugs fastjson into Retrofit: for every request type it hands out a converter that serializes
 * the body to JSON, and for every response type one that parses the body into the declared type.
 * Both converters are built fresh on each call from the settings kept in this factory.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class FastJsonConverterFactory extends Converter.Factory {
    /**
     * The response converter parses with the global parser config and fastjson's default parser
     * feature flags.
     */
    private ParserConfig parserConfig = ParserConfig.getGlobalInstance();
    private int parserFeature = JSON.DEFAULT_PARSER_FEATURE;
    /**
     * Left null by create, so the converters fall back to their no-feature paths: the response
     * side uses an empty feature array and the request side fastjson's default serialization.
     */
    private Feature[] parserFeatures;
    private SerializeConfig serializeConfig;
    private SerializerFeature[] serializerFeatures;

    private FastJsonConverterFactory() {
    }

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    /**
     * Type and annotations are ignored, so every request body type gets the same serialization
     * settings.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FastJsonRequestBodyConverter<>(this.serializeConfig, this.serializerFeatures);
    }

    /**
     * The declared return type is passed on so fastjson can build the target object, including
     * generic types.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new FastJsonResponseBodyConverter<>(type, this.parserConfig, this.parserFeature, this.parserFeatures);
    }
}
