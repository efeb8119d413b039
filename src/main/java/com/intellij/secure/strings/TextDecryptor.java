/*
 * Returns text for a set of class numbers, decrypting each entry lazily and caching it. At class
 * load, the static block uses a DES key derived from seed to decrypt packed chunks into strings,
 * and each entry stays individually encrypted. getMessage builds a 64-bit key from two ints and
 * seed. decryptString derives a slot and a per-entry DES key from it, with ciphers reused per
 * thread through cipherByThread. All failures propagate unchecked via sneakyThrow.
 */
package com.intellij.secure.strings;

import com.intellij.ide.chain.gn;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TextDecryptor {
  private static final long seed = gn.a(-8201490919692804378L, 2779450304691741493L, null).a(181264222131006L);
  private static final String[] strings;
  private static final String[] cache;
  private static final Map cipherByThread = new HashMap(13);

  public static String getMessage(int clazz, int high, int low) {
    // high fills the upper 32 bits and low, zero-extended by the shift pair, fills the lower 32.
    // For example, high 1 and low -1 give 0x00000001FFFFFFFF, whereas widening -1 directly would
    // set every bit.
    long key = ((long) high << 32 | (long) low << 32 >>> 32) ^ seed;
    try {
      // Cases 1 and 4 through 11 are mapped; 2, 3 and every other value throw
      // IllegalArgumentException carrying a decrypted entry plus clazz.
      switch (clazz) {
        case 1:
          return decryptString(10562, 0x5a17fb834ca6e76L ^ key);
        case 4:
          return decryptString(24725, 0x1e425dadd1bd27a0L ^ key);
        case 5:
          return decryptString(14023, 0x7ec5c7adf4f771f1L ^ key);
        case 6:
          return decryptString(18818, 0x62becf9bb530eb5L ^ key);
        case 7:
          return decryptString(16372, 0x6c9cd5a6e59ff8c4L ^ key);
        case 8:
          return decryptString(25307, 0x2307ee5803e0a5eaL ^ key);
        case 9:
          return decryptString(4752, 0x32a9265863af55a2L ^ key);
        case 10:
          return decryptString(27185, 0xf525149c4ed2d02L ^ key);
        case 11:
          return decryptString(19, 0x15585566c929c72fL ^ key);
        case 2:
        case 3:
        default:
          throw new IllegalArgumentException(decryptString(31439, 0x3eb6a2702f993df2L ^ key) + clazz);
      }
    } catch (IllegalArgumentException e) {
      // Rethrows the same exception object, since passThrough returns it unchanged.
      throw passThrough(e);
    }
  }

  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  private static String decodeModifiedUtf8(byte[] b) {
    int x = 0;
    int length = b.length;
    char[] carr = new char[length];

    for (int i = 0; i < length; i++) {
      int c = 0xff & b[i];
      // Bytes below 192 map straight to chars; a lead byte from 192 to 223 merges its low five
      // bits with the next byte's low six, and a lead of 224 or more needs two following bytes or
      // is skipped.
      if (c < 192) {
        carr[x++] = (char)c;
      } else if (c < 224) {
        char high = (char)((char)(c & 0x1f) << 6);
        i++;
        carr[x++] = (char)(high | (char)(b[i] & 0x3f));
      } else if (i < length - 2) {
        char high = (char)((char)(c & 0xf) << 12);
        i++;
        char mid = (char)(high | (char)(b[i] & 0x3f) << 6);
        i++;
        carr[x++] = (char)(mid | (char)(b[i] & 0x3f));
      }
    }

    // Only the first x chars are filled, because multi-byte sequences shrink the output.
    return new String(carr, 0, x);
  }

  static {
    try {
      long key = seed ^ 0x7fd5cc8f7a26L;
      byte[] buf = new byte[8];
      DESKeySpec spec;
      SecretKeyFactory factory;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      factory = SecretKeyFactory.getInstance("DES");
      // Key bytes are laid out most significant first, and DES disregards each byte's lowest bit.
      buf[0] = (byte)(key >>> 56);
      for (int i = 1; i < 8; ++i) {
        buf[i] = (byte)(key << i * 8 >>> 56);
      }
      spec = new DESKeySpec(buf);
      cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(spec), new IvParameterSpec(new byte[8]));
      String[] decoded = new String[10];
      int ix = 0;

      // Encrypted chunks; the first has a fixed length, each later one follows a char holding its length
      String tmp = "";
      int length = tmp.length();
      // The first chunk is 16 chars, starting at 0 after pos moves up from -1. Each later chunk
      // starts one past a length char, so after 16 chars the char at 16 holds length n and the
      // next chunk is chars 17 to 16+n.
      char limit = '\u0010';
      int pos = -1;
      while (true) {
        pos++;
        byte[] encrypted = tmp.substring(pos, pos + limit).getBytes("ISO-8859-1");
        decoded[ix++] = decodeModifiedUtf8(cipher.doFinal(encrypted)).intern();
        if ((pos += limit) >= length) {
          break;
        }
        limit = tmp.charAt(pos);
      }

      tmp = "";
      length = tmp.length();
      limit = '\u0010';
      pos = -1;
      while (true) {
        pos++;
        byte[] encrypted = tmp.substring(pos, pos + limit).getBytes("ISO-8859-1");
        decoded[ix++] = decodeModifiedUtf8(cipher.doFinal(encrypted)).intern();
        if ((pos += limit) >= length) {
          break;
        }
        limit = tmp.charAt(pos);
      }

      strings = decoded;
      // Matches the length of strings, because one slot index addresses both arrays.
      cache = new String[10];
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static String decryptString(int id, long seed) {
    try {
      // slot index derived from the id and the low bits of the key
      int xorId = id ^ (int)(seed & 0x7FFFL) ^ 0x7c56;
      if (cache[xorId] == null) {
        Object[] set;
        try {
          Long tid = Thread.currentThread().getId();
          set = (Object[]) cipherByThread.get(tid);
          // The first call on a thread creates and stores a cipher, key factory and zero IV; later
          // calls on that thread reuse them and re-initialise the cipher with the new key.
          if (set == null) {
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            set = new Object[]{cipher, factory, iv};
            cipherByThread.put(tid, set);
          }
        } catch (Exception e) {
          throw new RuntimeException("", e);
        }
        byte[] buf = new byte[8];
        buf[0] = (byte)(seed >>> 56);
        for (int i = 1; i < 8; ++i) {
          buf[i] = (byte)(seed << i * 8 >>> 56);
        }
        DESKeySpec spec = new DESKeySpec(buf);
        SecretKey key = ((SecretKeyFactory)set[1]).generateSecret(spec);
        ((Cipher)set[0]).init(Cipher.DECRYPT_MODE, key, (IvParameterSpec)set[2]);
        byte[] encrypted = strings[xorId].getBytes("ISO-8859-1");
        byte[] decrypted = ((Cipher)set[0]).doFinal(encrypted);
        String s = decodeModifiedUtf8(decrypted);
        cache[xorId] = s;
      }
      // A filled slot is returned as is, so later calls reaching it skip decryption and ignore
      // their key.
      return cache[xorId];
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
