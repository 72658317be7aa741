/*
 * Turns a caller-supplied long and a small type code into a plain string by DES-decrypting one of
 * nine stored ciphertexts. The static initializer fills the ciphertext table from packed data and
 * creates an empty cache of the same size. lookup mixes the caller's key with a seed computed at
 * class load and maps the type code to an id and a per-case constant. decrypt derives a table
 * index and a DES key from those, decrypts on first use and caches the result. Cipher objects are
 * kept per thread id in a shared map, and failures are rethrown unchecked through sneakyThrow.
 */
package com.intellij.account.crypt;

import com.intellij.ide.hashring.ConstantPool;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class FallbackStringDecryptor {

    /**
     * Computed once at class load; the initializer's table key and every lookup key are XORed with
     * it, so a different seed changes every decrypted result.
     */
    private static final long seed = ConstantPool.create(3213175411924598592L, 3629150882054667980L, null).process(127809993400624L);
    /**
     * Ciphertexts held as ISO-8859-1 strings, one char per byte, at the index that decrypt
     * derives.
     */
    private static final String[] encryptedStrings;
    /**
     * Plaintexts at the same index as their ciphertext; a null entry means that slot has not been
     * decrypted yet.
     */
    private static final String[] decryptedCache;
    /**
     * Raw map from a thread id (a Long) to an Object[] holding a Cipher, a SecretKeyFactory and an
     * IvParameterSpec, in the order decrypt casts them.
     */
    private static final Map threadCipherState = new HashMap<>(13);

    static {
        try {
            final long key = seed ^ 0x6d63caac1659L;
            final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            final byte[] bytes = new byte[8];
            // Splits key into eight bytes, most significant first: each pass shifts byte i to the
            // top and back down, so 0x0102030405060708 yields 01, 02 and so on up to 08.
            bytes[0] = (byte) (key >>> 56);
            for (int i = 1; i < 8; ++i) {
                bytes[i] = (byte) (key << 8 * i >>> 56);
            }
            final SecretKey secretKey = skf.generateSecret(new DESKeySpec(bytes));
            // Mode 2 is Cipher.DECRYPT_MODE, and the IV is eight bytes, the DES block size.
            cipher.init(2, secretKey, new IvParameterSpec(new byte[8]));
            int count = 0;
            final String[] array = new String[9];
            // the character following each chunk holds the length of the next chunk
            String data = "";
            int dataLength = "".length();
            char chunkLength = (char) 24;
            // Starting at -1 makes the first increment land on 0; later increments step past the
            // length char that ends each chunk.
            int pos = -1;
            while (true) {
                ++pos;
                final String chunk = data.substring(pos, pos + chunkLength);
                final byte[] chunkBytes = chunk.getBytes("ISO-8859-1");
                // intern() makes equal plaintexts share one String instance.
                final String decoded = decodeUtf8(cipher.doFinal(chunkBytes)).intern();
                array[count++] = decoded;
                // Trace: with length 24 the chunk covers chars 0 to 23, pos becomes 24 and points
                // at the length char, and the next chunk starts at 25.
                pos += chunkLength;
                if (pos >= dataLength) {
                    break;
                }
                chunkLength = data.charAt(pos);
            }
            // The second packed block is read the same way, starting with chunk length 32, and
            // appends after the first block's entries through the shared count.
            String moreData = "";
            int moreLength = "".length();
            char moreChunkLength = (char) 32;
            int morePos = -1;
            while (true) {
                ++morePos;
                final String chunk = moreData.substring(morePos, morePos + moreChunkLength);
                final byte[] chunkBytes = chunk.getBytes("ISO-8859-1");
                final String decoded = decodeUtf8(cipher.doFinal(chunkBytes)).intern();
                array[count++] = decoded;
                morePos += moreChunkLength;
                if (morePos >= moreLength) {
                    break;
                }
                moreChunkLength = moreData.charAt(morePos);
            }
            encryptedStrings = array;
            // The cache has the table's length, so any index valid for encryptedStrings is valid
            // here.
            decryptedCache = new String[9];
        } catch (Throwable t) {
            // Any Throwable leaves the initializer unchecked; the JVM reports a non-Error as
            // ExceptionInInitializerError, and the class then cannot be used.
            throw sneakyThrow(t);
        }
    }

    /**
     * Mixes key with seed once, then each type code from 0 to 7 picks its own id and 64-bit
     * constant. decrypt receives that constant XOR the mixed key, so the caller's key and the type
     * together set both the table index and the DES key. Any other type throws
     * IllegalArgumentException with a decrypted message followed by the type.
     */
    public static String lookup(long key, int type) {
        final long l = FallbackStringDecryptor.seed ^ key;
        try {
            switch (type) {
                case 2: {
                    return decrypt(17629, 0x3b53c9780737beaeL ^ l);
                }
                case 0: {
                    return decrypt(14546, 0x75409b70db8542a5L ^ l);
                }
                case 4: {
                    return decrypt(20590, 0x27410121952daa1cL ^ l);
                }
                case 3: {
                    return decrypt(28935, 0x36f40c6b40698b71L ^ l);
                }
                case 7: {
                    return decrypt(21066, 0x55e156a5afe9a83aL ^ l);
                }
                case 5: {
                    return decrypt(10853, 0x67414c8bdd025010L ^ l);
                }
                case 6: {
                    return decrypt(21068, 0x19b009bebcc1283dL ^ l);
                }
                case 1: {
                    return decrypt(19395, 0x3dd8fc4d4682b1b7L ^ l);
                }
                default:
                    throw new IllegalArgumentException(decrypt(12041, 0x55a4dc424e555576L ^ l) + type);
            }
        } catch (IllegalArgumentException obj) {
            // unwrap returns its argument unchanged, so the same exception object is rethrown.
            throw unwrap(obj);
        }
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException ex) {
        return ex;
    }

    /**
     * Decodes one-, two- and three-byte UTF-8 forms into chars by hand. A byte below 192 is copied
     * as its own value. A lead byte from 192 to 223 takes five bits plus six from the next byte,
     * so C3 A9 gives (3 << 6) | 0x29 = 0xE9. A lead of 224 or more takes four bits plus six from
     * each of the next two bytes, and is dropped if fewer than two bytes follow it. Sizing chars
     * to the byte count is an upper bound.
     */
    private static String decodeUtf8(byte[] array) {
        final char[] chars = new char[array.length];
        int count;
        for (int length = array.length, i = count = 0; i < length; ++i) {
            final int value;
            if ((value = (0xFF & array[i])) < 192) {
                chars[count++] = (char) value;
            } else if (value < 224) {
                final char high = (char) ((char) (value & 0x1F) << 6);
                final byte low = array[++i];
                chars[count++] = (char) (high | (char) (low & 0x3F));
            } else if (i < array.length - 2) {
                final char high = (char) ((char) (value & 0xF) << 12);
                final byte middle = array[++i];
                final char upper = (char) (high | (char) (middle & 0x3F) << 6);
                final byte low = array[++i];
                chars[count++] = (char) (upper | (char) (low & 0x3F));
            }
        }
        return new String(chars, 0, count);
    }

    /**
     * Derives the index from id, the low 15 bits of key and a fixed mask; for example, id 0x5060
     * with low bits 0x0003 gives 0x5063 ^ 0x5066 = 5. On a cache miss it builds a DES key from all
     * 64 bits of key and decrypts that slot, so later calls for the index return the stored
     * string.
     */
    private static String decrypt(int id, long key) {
        try {
            final int index = id ^ (int) (key & 32767L) ^ 0x5066;
            if (FallbackStringDecryptor.decryptedCache[index] == null) {
                Object[] state;
                try {
                    // State is keyed by thread id, so each thread reuses its own Cipher, which is
                    // re-initialised on every miss, instead of creating one per call.
                    final Long threadId = Thread.currentThread().getId();
                    if ((state = (Object[]) FallbackStringDecryptor.threadCipherState.get(threadId)) == null) {
                        state = new Object[]{Cipher.getInstance("DES/CBC/PKCS5Padding"), SecretKeyFactory.getInstance("DES"), new IvParameterSpec(new byte[8])};
                        FallbackStringDecryptor.threadCipherState.put(threadId, state);
                    }
                } catch (Exception exception) {
                    // A failure to obtain the JCE objects is wrapped in a RuntimeException with a
                    // fixed message.
                    throw new RuntimeException("com/intellij/n/P/i", exception);
                }
                final byte[] keyBytes = new byte[8];
                // Same most-significant-first byte split as in the static initializer.
                keyBytes[0] = (byte) (key >>> 56);
                for (int i = 1; i < 8; ++i) {
                    keyBytes[i] = (byte) (key << 8 * i >>> 56);
                }
                final DESKeySpec spec = new DESKeySpec(keyBytes);
                final SecretKey secretKey = ((SecretKeyFactory) state[1]).generateSecret(spec);
                ((Cipher) state[0]).init(2, secretKey, (IvParameterSpec) state[2]);
                // ISO-8859-1 turns each char from 0 to 255 back into the single byte it stands
                // for.
                final byte[] bytes = FallbackStringDecryptor.encryptedStrings[index].getBytes("ISO-8859-1");
                FallbackStringDecryptor.decryptedCache[index] = decodeUtf8(((Cipher) state[0]).doFinal(bytes));
            }
            return FallbackStringDecryptor.decryptedCache[index];
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to type variable T is unchecked and erased, so t is thrown as is, even if checked,
     * without any throws clause at the callers. The RuntimeException return type lets a caller
     * write throw sneakyThrow(t), so the compiler sees that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
