/*
 * Defines a queue of T elements stored in a QueueFile, where create pairs the file with a
 * Converter through FileObjectQueue. Subclasses supply add, single peek, remove(count), size,
 * iterator and file; asList, clear, isEmpty, peek(max) and remove() are built only from those.
 */
package com.drariria.global.util.queue;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class ObjectQueue<T> implements Iterable<T>, Closeable {
    public List<T> asList() {
        return this.peek(this.size());
    }

    public void clear() throws IOException {
        // Removes exactly the current size, emptying the queue in one call.
        this.remove(this.size());
    }

    public static <T> ObjectQueue<T> create(QueueFile queueFile, Converter<T> converter) {
        return new FileObjectQueue<T>(queueFile, converter);
    }

    public abstract void add(T element) throws IOException;

    public abstract QueueFile file();

    public boolean isEmpty() {
        return this.size() == 0;
    }

    public List<T> peek(int max) {
        // Clamps to the queue size: max 10 on a queue of 3 returns 3 elements in iteration order;
        // a negative max makes the ArrayList constructor throw.
        int count = Math.min(max, this.size());
        ArrayList<T> arrayList = new ArrayList<T>(count);
        Iterator<T> iterator = this.iterator();
        int i = 0;
        while (i < count) {
            arrayList.add(iterator.next());
            ++i;
        }
        return Collections.unmodifiableList(arrayList);
    }

    public abstract T peek() throws IOException;

    public void remove() throws IOException {
        this.remove(1);
    }

    public abstract void remove(int count) throws IOException;

    public abstract int size();

    /**
     * from decodes one stored entry's bytes; toStream writes one element's bytes to the given
     * stream.
     */
    public static interface Converter<T> {
        public T from(byte[] bytes) throws IOException;

        public void toStream(T element, OutputStream stream) throws IOException;
    }

}
