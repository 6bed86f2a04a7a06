/*
 * Turns an r1.f_2 key into a string by letting the key write into a SHA-256 MessageDigest and
 * passing the digest bytes to k_2.w, then keeps results in stringCache. Each digester is borrowed
 * from digestPool for one computation and handed back afterwards, so one thread at a time uses it.
 */
package app.cache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import n2.k_2;

public class CacheKeyGenerator {
    private final n2.g_2<r1.f_2, String> stringCache =
            new n2.g_2<r1.f_2, String>(1000);

    // A lazy pool of digests that can be used to hash the id.
    private final i0.e_2<Sha256Digester> digestPool = o2.a_2.d(10,
            new o2.a_2.d_2<Sha256Digester>() {
                @Override
                public Sha256Digester a() {
                    try {
                        // Every Java platform must provide SHA-256, so the wrapped exception is
                        // not expected in practice.
                        return new Sha256Digester(MessageDigest.getInstance("SHA-256"));
                    }
                    catch (NoSuchAlgorithmException e) {
                        throw new RuntimeException(e);
                    }
                }
            });

    private String computeDigest(r1.f_2 key) {
        Sha256Digester digester = n2.j_2.d(digestPool.b());
        try {
            key.b(digester.digest);
            // calling digest() finalizes computation of hash value, and resets the
            // instance for future use.
            return k_2.w(digester.digest.digest());
        } finally {
            // This runs in finally so the digester returns to the pool even when the key's write
            // throws.
            digestPool.a(digester);
        }
    }

    public String getSafeKey(r1.f_2 key) {
        String safeKey;
        synchronized (stringCache) {
            safeKey = stringCache.g(key);
        }
        // Hashing runs outside the lock, so two threads that miss on the same key may each compute
        // it; e is called on every path, hit or miss.
        if (safeKey == null) {
            safeKey = computeDigest(key);
        }
        synchronized (stringCache) {
            stringCache.e(key, safeKey);
        }

        return safeKey;
    }

    // Objects of this type are NOT thread safe.
    private static final class Sha256Digester implements o2.a_2.f_2 {

        private final o2.c_2 verifier = o2.c_2.a();
        final MessageDigest digest;

        Sha256Digester(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public o2.c_2 g() {
            return verifier;
        }
    }
}
