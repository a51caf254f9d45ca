/*
 * Reads a Retrofit response body as a string and parses it with fastjson into the type captured at
 * construction, using the given parser config, flags and features.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Feature[] features;
    private ParserConfig parserConfig;
    private int parserFeature;
    private Type type;

    /**
     * Shared empty array used when no features were given, so parsing never receives a null
     * feature array.
     */
    private static final Feature[] defaultFeatures = new Feature[0];

    FastJsonResponseBodyConverter(Type type, ParserConfig parserConfig, int parserFeature, Feature... features) {
        this.type = type;
        this.parserConfig = parserConfig;
        this.parserFeature = parserFeature;
        this.features = features;
    }

    public T parseBody(ResponseBody value) throws IOException {
        try {
            // string() reads the whole body into memory before parsing; the unchecked cast trusts
            // the stored type to match T.
            return (T) JSON.parseObject(value.string(), this.type, this.parserConfig, this.parserFeature, this.features != null ? this.features : defaultFeatures);
        } finally {
            // Runs whether parsing succeeds or throws, so the body is always closed.
            value.close();
        }
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }
}
