/*
 * Adapts a byte-array QueueFile into a typed queue. add serializes an element through the
 * Converter and appends the bytes as one entry, and peek and the iterator decode entries back with
 * the same Converter. Size, removal and closing go straight to the QueueFile, which is passed in
 * rather than created here.
 */
package com.drariria.global.util.queue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Iterator;

/**
 * An ObjectQueue kept in a QueueFile: each element is stored as the bytes its converter writes.
 */
final class FileObjectQueue<T> extends ObjectQueue<T> {
    private final QueueFile queueFile;
    private final Converter<T> converter;

    FileObjectQueue(QueueFile queueFile, Converter<T> converter) {
        this.queueFile = queueFile;
        this.converter = converter;
    }

    @Override
    public void add(T element) throws IOException {
        // The element is fully written into memory first, so a converter that throws leaves the
        // file unchanged.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        converter.toStream(element, bytes);
        queueFile.add(bytes.toByteArray());
    }

    @Override
    public QueueFile file() {
        return queueFile;
    }

    /** The head element, or null when the queue is empty. */
    @Override
    public T peek() throws IOException {
        byte[] bytes = queueFile.peek();
        return bytes == null ? null : converter.from(bytes);
    }

    @Override
    public void remove(int count) throws IOException {
        queueFile.remove(count);
    }

    @Override
    public int size() {
        return queueFile.size();
    }

    @Override
    public Iterator<T> iterator() {
        // QueueFile's iterator reads a snapshot of every entry, so elements added during iteration
        // are not seen.
        final Iterator<byte[]> elements = queueFile.iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return elements.hasNext();
            }

            @Override
            public T next() {
                try {
                    // Iterator.next cannot throw IOException, so a decode failure is rethrown
                    // unchecked. This iterator has no remove, so calling it throws
                    // UnsupportedOperationException.
                    return converter.from(elements.next());
                } catch (IOException e) {
                    throw new IllegalStateException("can't read queued element", e);
                }
            }
        };
    }

    @Override
    public void close() throws IOException {
        queueFile.close();
    }
}
