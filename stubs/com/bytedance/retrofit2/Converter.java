// Stand-in for the retrofit2 Converter (outside code): body converters a Retrofit is made with; the stand-in Retrofit
// hands TypedInput/TypedOutput and strings over unconverted, so a factory adds none.
package com.bytedance.retrofit2;

public interface Converter<F, T> {
    T convert(F value) throws java.io.IOException;

    abstract class Factory {
    }
}
