/*
 * Adapts a Class<T> to ObjectQueue.Converter by writing each element as the shared Nson instance's
 * toJson output and reading it back through fromJson.
 */
package com.drariria.global.util.queue;

import com.drariria.global.util.Utils;

import java.io.IOException;
import java.io.OutputStream;

public class NsonConverter<T> implements ObjectQueue.Converter<T> {
    private final Class<T> type;

    public NsonConverter(Class<T> type) {
        this.type = type;
    }

    public T from(byte[] bytes) throws IOException {
        // Decoding uses the same default charset as getBytes in toStream, so written entries
        // round-trip; a null result becomes an IOException.
        Object t = Utils.getNson().fromJson(new String(bytes), this.type);
        if(t != null)
            return (T) t;
        else
            throw new IOException("input is empty");
    }

    public void toStream(T t, OutputStream outputStream) throws IOException {
        outputStream.write(Utils.getNson().toJson(t).getBytes());
    }
}
