/*
 * Represents a byte string stored across several byte arrays without joining them. The directory
 * array has two halves: entry i holds the running end offset of segment i in the whole string, and
 * entry n + i holds where that segment's data starts inside its own array, n being the number of
 * segments. Reads, comparisons, hashing and digests walk the segments through this directory,
 * while d, m, y and toString first flatten everything into a plain ByteString with D. For example,
 * arrays A and B with directory [3, 7, 0, 2] mean bytes 0–2 come from A starting at index 0 and
 * bytes 3–6 come from B starting at index 2.
 */
package app.io.buffer;

import java.security.MessageDigest;

public final class SegmentedByteString extends ByteString {
    private final transient byte[][] segments;
    private final transient int[] directory;

    public SegmentedByteString(byte[][] segments, int[] directory) {
        super(ByteString.k.i());
        this.segments = segments;
        this.directory = directory;
    }

    /**
     * Builds a new ByteString from a full copy, so every call that goes through E copies all bytes
     * again.
     */
    private final ByteString E() {
        return new ByteString(D());
    }

    /**
     * Appends new Segments to the buffer that reuse this string's arrays over the requested range,
     * one per segment touched. With directory [3, 7, 0, 2], offset 1 and byteCount 4, it takes 2
     * bytes from A at positions 1 to 3, then 2 bytes from B at positions 2 to 4.
     */
    @Override
    public void A(Buffer buffer, int offset, int byteCount) {
        int endOffset = offset + byteCount;
        int segmentIndex = p9.c_2.b(this, offset);
        while (offset < endOffset) {
            // Segment 0 starts at logical offset 0, and every later one starts at the previous
            // directory end.
            int segmentOffset = segmentIndex == 0 ? 0 : B()[segmentIndex - 1];
            int segmentSize = B()[segmentIndex] - segmentOffset;
            int segmentPos = B()[C().length + segmentIndex];
            int count = Math.min(endOffset, segmentSize + segmentOffset) - offset;
            int pos = (offset - segmentOffset) + segmentPos;
            Segment segment = new Segment(C()[segmentIndex], pos, pos + count, true, false);
            Segment head = buffer.a;
            // An empty buffer gets the new segment as its head, with g and f pointing back to the
            // segment itself.
            if (head == null) {
                segment.g = segment;
                segment.f = segment;
                buffer.a = segment;
            } else {
                Segment tail = head.g;
                tail.c(segment);
            }
            offset += count;
            segmentIndex++;
        }
        // The buffer size is raised once by the total byte count after all segments are linked.
        buffer.I0(buffer.size() + byteCount);
    }

    public final int[] B() {
        return this.directory;
    }

    public final byte[][] C() {
        return this.segments;
    }

    /**
     * Copies each segment's slice, from its start position for end minus previous end bytes, into
     * one array in logical order.
     */
    public byte[] D() {
        byte[] result = new byte[w()];
        int segmentCount = C().length;
        int index = 0;
        int segmentStart = 0;
        int resultPos = 0;
        while (index < segmentCount) {
            int segmentPos = B()[segmentCount + index];
            int nextSegmentOffset = B()[index];
            byte[] segment = C()[index];
            int count = nextSegmentOffset - segmentStart;
            f8.d_2.c(segment, result, resultPos, segmentPos, count + segmentPos);
            resultPos += count;
            index++;
            segmentStart = nextSegmentOffset;
        }
        return result;
    }

    @Override
    public String d() {
        return E().d();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal lengths from w() and matching contents decide equality, so a plain ByteString with
        // the same bytes is equal to this one.
        return obj instanceof ByteString ? ((ByteString) obj).w() == w() && rangeEquals(0, (ByteString) obj, 0, w()) : false;
    }

    /**
     * Feeds each segment's slice to the named MessageDigest in order, so the digest is computed
     * without flattening; any failure, such as an unknown algorithm, is rethrown unchecked.
     */
    @Override
    public ByteString f(String algorithm) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            int segmentCount = C().length;
            int index = 0;
            int segmentStart = 0;
            while (index < segmentCount) {
                int segmentPos = B()[segmentCount + index];
                int nextSegmentOffset = B()[index];
                messageDigest.update(C()[index], segmentPos, nextSegmentOffset - segmentStart);
                index++;
                segmentStart = nextSegmentOffset;
            }
            byte[] digest = messageDigest.digest();
            return new ByteString(digest);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public int hashCode() {
        // A nonzero value from j() is returned without walking the bytes.
        int hash = j();
        if (hash != 0) {
            return hash;
        }
        int segmentCount = C().length;
        int index = 0;
        int result = 1;
        int segmentStart = 0;
        while (index < segmentCount) {
            int pos = B()[segmentCount + index];
            int nextSegmentOffset = B()[index];
            byte[] segment = C()[index];
            int limit = (nextSegmentOffset - segmentStart) + pos;
            while (pos < limit) {
                // Uses the same 31-multiplier formula as Arrays.hashCode on the concatenated
                // bytes, starting from 1.
                result = (result * 31) + segment[pos];
                pos++;
            }
            index++;
            segmentStart = nextSegmentOffset;
        }
        // The computed hash is passed to s() before returning.
        s(result);
        return result;
    }

    @Override
    public int k() {
        // The last running end offset, which equals the total number of bytes.
        return B()[C().length - 1];
    }

    @Override
    public String m() {
        return E().m();
    }

    @Override
    public byte[] n() {
        return D();
    }

    @Override
    public byte o(int pos) {
        // The position is checked by o9.c_2.b against the total length before the segment lookup.
        o9.c_2.b(B()[C().length - 1], pos, 1L);
        int segmentIndex = p9.c_2.b(this, pos);
        int segmentOffset = segmentIndex == 0 ? 0 : B()[segmentIndex - 1];
        // With directory [3, 7, 0, 2], position 5 falls in segment 1, which starts at offset 3, so
        // it reads B[(5 − 3) + 2], that is B[4].
        return C()[segmentIndex][(pos - segmentOffset) + B()[C().length + segmentIndex]];
    }

    @Override
    public boolean rangeEquals(int offset, ByteString other, int otherOffset, int byteCount) {
        // Out-of-range requests return false instead of throwing.
        if (offset < 0 || offset > w() - byteCount) {
            return false;
        }
        int endOffset = offset + byteCount;
        int segmentIndex = p9.c_2.b(this, offset);
        while (offset < endOffset) {
            int segmentOffset = segmentIndex == 0 ? 0 : B()[segmentIndex - 1];
            int segmentSize = B()[segmentIndex] - segmentOffset;
            int segmentPos = B()[C().length + segmentIndex];
            int count = Math.min(endOffset, segmentSize + segmentOffset) - offset;
            // Compares segment by segment by calling the other string's byte-array rangeEquals on
            // this segment's slice, advancing both offsets by each count.
            if (!other.rangeEquals(otherOffset, C()[segmentIndex], (offset - segmentOffset) + segmentPos, count)) {
                return false;
            }
            otherOffset += count;
            offset += count;
            segmentIndex++;
        }
        return true;
    }

    @Override
    public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
        // Both ranges are bounds-checked first, and any out-of-range request returns false.
        if (offset < 0 || offset > w() - byteCount || otherOffset < 0 || otherOffset > other.length - byteCount) {
            return false;
        }
        int endOffset = offset + byteCount;
        int segmentIndex = p9.c_2.b(this, offset);
        while (offset < endOffset) {
            int segmentOffset = segmentIndex == 0 ? 0 : B()[segmentIndex - 1];
            int segmentSize = B()[segmentIndex] - segmentOffset;
            int segmentPos = B()[C().length + segmentIndex];
            int count = Math.min(endOffset, segmentSize + segmentOffset) - offset;
            if (!o9.c_2.a(C()[segmentIndex], (offset - segmentOffset) + segmentPos, other, otherOffset, count)) {
                return false;
            }
            otherOffset += count;
            offset += count;
            segmentIndex++;
        }
        return true;
    }

    @Override
    public String toString() {
        return E().toString();
    }

    @Override
    public ByteString y() {
        return E().y();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
