package com.drariria.global.util.queue;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A first-in first-out queue of byte arrays kept in one file, so queued items outlive the
 * process. Each element is stored as a 4-byte length followed by its bytes; an element cut short
 * by a crash during add is dropped when the file is opened again.
 */
public final class QueueFile implements Closeable, Iterable<byte[]> {
    private final File file;
    private final RandomAccessFile raf;
    private int size;

    private QueueFile(File file) throws IOException {
        this.file = file;
        this.raf = new RandomAccessFile(file, "rw");
        List<byte[]> elements = readAll();
        long end = 0;
        for (byte[] element : elements) {
            end += 4 + element.length;
        }
        raf.setLength(end);
        size = elements.size();
    }

    public synchronized void add(byte[] data) throws IOException {
        raf.seek(raf.length());
        raf.writeInt(data.length);
        raf.write(data);
        size++;
    }

    /** The head element, or null when the queue is empty. */
    public synchronized byte[] peek() throws IOException {
        if (size == 0) {
            return null;
        }
        raf.seek(0);
        byte[] data = new byte[raf.readInt()];
        raf.readFully(data);
        return data;
    }

    /** Removes the first count elements by writing the rest back from the start of the file. */
    public synchronized void remove(int count) throws IOException {
        if (count < 0 || count > size) {
            throw new IllegalArgumentException("can't remove " + count + " of " + size + " elements");
        }
        List<byte[]> rest = readAll();
        rest = rest.subList(count, rest.size());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (byte[] element : rest) {
            out.writeInt(element.length);
            out.write(element);
        }
        raf.setLength(0);
        raf.write(bytes.toByteArray());
        size = rest.size();
    }

    public synchronized int size() {
        return size;
    }

    /** Iterates over a snapshot of the elements taken when it is created. */
    @Override
    public synchronized Iterator<byte[]> iterator() {
        try {
            return readAll().iterator();
        } catch (IOException e) {
            throw new IllegalStateException("can't read queue file " + file, e);
        }
    }

    @Override
    public synchronized void close() throws IOException {
        raf.close();
    }

    private List<byte[]> readAll() throws IOException {
        List<byte[]> elements = new ArrayList<>();
        long length = raf.length();
        long position = 0;
        while (position + 4 <= length) {
            raf.seek(position);
            int elementLength = raf.readInt();
            if (elementLength < 0 || position + 4 + elementLength > length) {
                break;
            }
            byte[] data = new byte[elementLength];
            raf.readFully(data);
            elements.add(data);
            position += 4 + elementLength;
        }
        return elements;
    }

    public static final class Builder {
        private final File file;

        public Builder(File file) {
            this.file = file;
        }

        public QueueFile build() throws IOException {
            return new QueueFile(file);
        }
    }
}
