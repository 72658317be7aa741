/*
 * Maps a caller's long and a type code to a plain string by DES-decrypting one of ten stored
 * ciphertexts. Class loading unpacks the ciphertext table from two packed blocks and allocates an
 * empty cache of equal length. lookup folds the caller's key into a seed computed at load time and
 * maps each known type code to a fixed id and constant. decrypt derives an index and a DES key
 * from those, decrypts on first request and keeps the plaintext. Cipher objects are reused per
 * thread through a shared map, and every failure escapes unchecked through sneakyThrow.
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

public class StringDecryptor {

    /**
     * Evaluated once when the class loads; both the table-unpacking key and each lookup key are
     * XORed with it, so every plaintext depends on it.
     */
    private static final long seed = ConstantPool.create(1879722461133912442L, 4145488764790614943L, null).process(26093925933936L);
    /**
     * Ciphertext per slot as an ISO-8859-1 string, one char per byte.
     */
    private static final String[] encryptedStrings;
    /**
     * Decrypted text per slot; null until decrypt first fills it.
     */
    private static final String[] decryptedCache;
    /**
     * Raw map from thread id to an Object[] of Cipher, SecretKeyFactory and IvParameterSpec,
     * matching the casts in decrypt.
     */
    private static final Map threadCipherState = new HashMap<>(13);

    static {
        try {
            final long key = seed ^ 0x21b07a506951L;
            final Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            final SecretKeyFactory skf = SecretKeyFactory.getInstance("DES");
            final byte[] bytes = new byte[8];
            // Big-endian split: byte i is shifted to the top and back down, so 0x1122334455667788
            // gives 11, 22, and so on through 88.
            bytes[0] = (byte) (key >>> 56);
            for (int i = 1; i < 8; ++i) {
                bytes[i] = (byte) (key << 8 * i >>> 56);
            }
            final SecretKey secretKey = skf.generateSecret(new DESKeySpec(bytes));
            // 2 is Cipher.DECRYPT_MODE; the eight-byte IV matches the DES block size.
            cipher.init(2, secretKey, new IvParameterSpec(new byte[8]));
            int count = 0;
            final String[] array = new String[10];
            // the character following each chunk holds the length of the next chunk
            String data = "";
            int dataLength = "".length();
            char chunkLength = (char) 16;
            // The -1 start puts the first chunk at 0; each later increment skips the length char
            // that follows the chunk before it.
            int pos = -1;
            while (true) {
                ++pos;
                final String chunk = data.substring(pos, pos + chunkLength);
                final byte[] chunkBytes = chunk.getBytes("ISO-8859-1");
                // Interning lets identical plaintexts share one String instance.
                final String decoded = decodeUtf8(cipher.doFinal(chunkBytes)).intern();
                array[count++] = decoded;
                // Trace: with length 16 the chunk spans chars 0 to 15, pos lands on 16, the length
                // char, and the next chunk begins at 17.
                pos += chunkLength;
                if (pos >= dataLength) {
                    break;
                }
                chunkLength = data.charAt(pos);
            }
            // The second block uses the same layout, also with a first chunk length of 16, and
            // continues filling the array where the first left count.
            String moreData = "";
            int moreLength = "".length();
            char moreChunkLength = (char) 16;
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
            // Same length as the table, so every derived index fits both arrays.
            decryptedCache = new String[10];
        } catch (Throwable t) {
            // A Throwable thrown here leaves the initializer unchecked; a non-Error surfaces as
            // ExceptionInInitializerError, and the class stays unusable.
            throw sneakyThrow(t);
        }
    }

    /**
     * Types 1 and 4 to 11 each choose an id and a constant, and decrypt gets that constant XOR
     * (seed ^ key). Types 7 and 11 share id 6267 but their constants end in 0x4875 and 0x4879, so
     * their indices always differ by XOR 0xC. Any other type throws IllegalArgumentException with
     * a decrypted prefix followed by the type.
     */
    public static String lookup(long key, int type) {
        long l = StringDecryptor.seed ^ key;
        try {
            switch (type) {
                case 4: {
                    return decrypt(12745, 0x1af7b03a6c18e1c2L ^ l);
                }
                case 11: {
                    return decrypt(6267, 0x5d9254979c284879L ^ l);
                }
                case 10: {
                    return decrypt(12329, 0xb17e40e1d09e024L ^ l);
                }
                case 6: {
                    return decrypt(22373, 0x33c57ad9960076cL ^ l);
                }
                case 9: {
                    return decrypt(23768, 0x7a18427aa1de0cd4L ^ l);
                }
                case 7: {
                    return decrypt(6267, 0x6bb05998bdf84875L ^ l);
                }
                case 8: {
                    return decrypt(8119, 0x14fb17aed61d4fb8L ^ l);
                }
                case 1: {
                    return decrypt(12793, 0x26fb211d3f8761f3L ^ l);
                }
                case 5: {
                    return decrypt(3232, 0x434b526eeb4dca8L ^ l);
                }
                default: {
                    throw new IllegalArgumentException(decrypt(20513, 0x5b5ebfc8e0078022L ^ l) + type);
                }
            }
        } catch (IllegalArgumentException obj) {
            // unwrap is the identity, so the caught exception is rethrown unchanged.
            throw unwrap(obj);
        }
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException ex) {
        return ex;
    }

    /**
     * Hand-written UTF-8 decoder for one-, two- and three-byte sequences. Bytes below 192 become
     * the char of that value. A lead from 192 to 223 combines its low five bits with six from the
     * next byte, so C3 A9 gives 0xC0 | 0x29 = 0xE9. A lead of 224 or more combines four bits with
     * six from each of the two following bytes, and is skipped if fewer than two bytes remain.
     * chars never needs more slots than there are bytes.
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
     * Index is id XOR the key's low 15 bits XOR a fixed mask; for example, id 0x6C60 with low bits
     * 0x0008 gives 0x6C68 ^ 0x6C6F = 7. On a miss the full 64-bit key becomes the DES key, that
     * slot is decrypted and stored, and later calls return the stored text directly.
     */
    private static String decrypt(int id, long key) {
        try {
            final int index = id ^ (int) (key & 32767L) ^ 0x6C6F;
            if (StringDecryptor.decryptedCache[index] == null) {
                Object[] state;
                try {
                    // Keying by thread id lets each thread reuse its own Cipher, which init resets
                    // on every miss.
                    final Long threadId = Thread.currentThread().getId();
                    if ((state = (Object[]) StringDecryptor.threadCipherState.get(threadId)) == null) {
                        state = new Object[]{Cipher.getInstance("DES/CBC/PKCS5Padding"), SecretKeyFactory.getInstance("DES"), new IvParameterSpec(new byte[8])};
                        StringDecryptor.threadCipherState.put(threadId, state);
                    }
                } catch (Exception exception) {
                    // Failure to create the JCE objects is wrapped in a RuntimeException.
                    throw new RuntimeException("", exception);
                }
                final byte[] keyBytes = new byte[8];
                // Same big-endian byte split as the static initializer.
                keyBytes[0] = (byte) (key >>> 56);
                for (int i = 1; i < 8; ++i) {
                    keyBytes[i] = (byte) (key << 8 * i >>> 56);
                }
                final DESKeySpec spec = new DESKeySpec(keyBytes);
                final SecretKey secretKey = ((SecretKeyFactory) state[1]).generateSecret(spec);
                ((Cipher) state[0]).init(2, secretKey, (IvParameterSpec) state[2]);
                // ISO-8859-1 maps each char back to exactly one byte, recovering the ciphertext
                // bytes.
                final byte[] bytes = StringDecryptor.encryptedStrings[index].getBytes("ISO-8859-1");
                StringDecryptor.decryptedCache[index] = decodeUtf8(((Cipher) state[0]).doFinal(bytes));
            }
            return StringDecryptor.decryptedCache[index];
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The erased cast to T rethrows t unchanged, checked or not, without a throws clause at the
     * callers. The RuntimeException return type allows throw sneakyThrow(t), so the compiler
     * treats the path as ending.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
