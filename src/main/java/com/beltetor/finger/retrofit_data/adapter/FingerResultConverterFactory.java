/*
 * Strips FingerResult wrappers from response types so the next converter in Retrofit's chain
 * parses the body as the inner payload type. Because nextResponseBodyConverter only searches
 * factories after this one, it must be registered before the converter that does the real parsing.
 */
package com.beltetor.finger.retrofit_data.adapter;

import com.beltetor.finger.retrofit_data.FingerResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class FingerResultConverterFactory extends Converter.Factory {
    private FingerResultConverterFactory() {
    }

    public static FingerResultConverterFactory create() {
        return new FingerResultConverterFactory();
    }
    public static FingerResultConverterFactory createFor(Converter.Factory factory) {
        return create();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type instanceof ParameterizedType) {
            ParameterizedType pt = (ParameterizedType) type;
            // Response<FingerResult<X>> is unwrapped to FingerResult<X> first; a Response whose
            // argument is not parameterized falls through unchanged.
            if (pt.getRawType() == Response.class
                    && pt.getActualTypeArguments()[0] instanceof ParameterizedType) {
                pt = (ParameterizedType) pt.getActualTypeArguments()[0];
            }
            if (pt.getRawType()==FingerResult.class) {
                // For FingerResult<User> the body is converted as User.
                Type paramType= pt.getActualTypeArguments()[0];
                return retrofit.nextResponseBodyConverter(this, paramType, annotations);
            }
        }
        // Any other type, raw or parameterized, is passed on untouched.
        return retrofit.nextResponseBodyConverter(this, type, annotations);
    }
}
