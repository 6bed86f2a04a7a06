/*
 * Keeps recycled Segment objects in a small array of lock-free lists, one picked by the calling
 * thread's id. take pops from the thread's bucket or makes a new Segment, and recycle pushes a
 * segment back unless the bucket is full or busy. While take runs, the bucket holds the sentinel
 * b, so a concurrent take on the same bucket allocates, and a concurrent recycle on it skips
 * pooling.
 */
package app.io.buffer;

import java.util.concurrent.atomic.AtomicReference;

public final class SegmentPool {
    /**
     * 65536, which is 8 × 8192; recycle refuses once the head's c has reached it.
     */
    private static final int a = 8192 * 8;
    public static final SegmentPool e = new SegmentPool();
    /**
     * Sentinel stored in a bucket while take is working on it; it is never handed out.
     */
    private static final Segment b = new Segment(new byte[0], 0, 0, false, false);
    private static final int c;
    private static final AtomicReference<Segment>[] hashBuckets;

    static {
        // Rounds 2 × processors − 1 down to a power of two so c − 1 can serve as a bit mask; 4
        // processors give 7 and then 4 buckets, 6 give 11 and then 8, and 1 gives 1.
        int bucketCount = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
        c = bucketCount;
        AtomicReference[] array = new AtomicReference[bucketCount];
        for (int i = 0; i < bucketCount; i++) {
            array[i] = new AtomicReference();
        }
        hashBuckets = array;
    }

    private SegmentPool() {
    }

    // Picks the bucket for the calling thread.
    private final AtomicReference<Segment> a() {
        Thread currentThread = Thread.currentThread();
        // Masks the thread id with c − 1, so threads whose ids differ by a multiple of c share a
        // bucket.
        return hashBuckets[(int) (currentThread.getId() & (c - 1))];
    }

    public static final void recycle(Segment segment) {
        // A segment whose f or g is not null is rejected with IllegalArgumentException.
        if (!(segment.f == null && segment.g == null)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        } else if (!segment.d) {
            AtomicReference<Segment> currentBucket = e.a();
            Object obj = b;
            Segment first = currentBucket.get();
            if (first != obj) {
                int byteCount = 0;
                if (first != null) {
                    byteCount = first.c;
                }
                // The new head's c is the old head's c plus 8192, starting at 8192 on an empty
                // bucket, so pushes stop once the head's c is 65536, after 8 segments.
                if (byteCount < a) {
                    segment.f = first;
                    segment.b = 0;
                    segment.c = byteCount + 8192;
                    // If another thread changed the bucket in between, f is reset and the segment
                    // is simply not pooled.
                    if (!currentBucket.compareAndSet(first, segment)) {
                        segment.f = null;
                    }
                }
            }
        }
    }

    public static final Segment take() {
        AtomicReference<Segment> currentBucket = e.a();
        Segment obj = b;
        // Swapping in the sentinel claims the bucket for this take.
        Segment segment = currentBucket.getAndSet(obj);
        if (segment == obj) {
            // The bucket was already claimed, so it is left untouched and a fresh Segment is
            // returned.
            return new Segment();
        }
        if (segment == null) {
            // The bucket was empty, so the sentinel is replaced with null again before allocating.
            currentBucket.set(null);
            return new Segment();
        }
        // Restores the bucket to the segment stored in the popped head's f, and clears f and c on
        // the returned segment.
        currentBucket.set(segment.f);
        segment.f = null;
        segment.c = 0;
        return segment;
    }
}
