/*
 * A ByteArrayOutputStream that takes its backing arrays from a ByteArrayPool instead of allocating
 * them. When it needs more room it swaps in a larger pooled array, and it hands the array back to
 * the pool on close.
 */
package com.elrinex.net.network.http.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    private static final int DEFAULT_BUF_SIZE = 256;
    private final ByteArrayPool pool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool) {
        this(pool, DEFAULT_BUF_SIZE);
    }

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.pool = pool;
        // Sizes below 256 are raised to 256, so a request for 100 bytes asks the pool for 256.
        this.buf = this.pool.getBuf(Math.max(size, DEFAULT_BUF_SIZE));
    }

    @Override
    public void close() throws IOException {
        this.pool.returnBuf(this.buf);
        this.buf = null;
        super.close();
    }

    @Override
    protected void finalize() {
        this.pool.returnBuf(this.buf);
    }

    private void ensureCapacity(int minCapacity) {
        // With count 200, a 256-byte buffer and a 100-byte write, 300 exceeds 256, so a buffer of
        // at least 600 is taken, the 200 bytes are copied and the old array is returned to the
        // pool.
        if (this.count + minCapacity > this.buf.length) {
            byte[] newbuf = this.pool.getBuf((this.count + minCapacity) * 2);
            System.arraycopy(this.buf, 0, newbuf, 0, this.count);
            this.pool.returnBuf(this.buf);
            this.buf = newbuf;
        }
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        // Growing the buffer here first means the superclass never has to enlarge the array
        // itself, so every array it writes into comes from the pool.
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }

    @Override
    public synchronized void write(int oneByte) {
        ensureCapacity(1);
        super.write(oneByte);
    }
}
