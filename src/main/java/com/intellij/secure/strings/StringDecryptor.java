/*
 * Returns text for a small set of numeric ids, decrypting each entry on first request and caching
 * it. At class load, the static block decrypts packed chunks with a DES key derived from seed and
 * stores the results, each still encrypted, in strings. getMessage mixes a caller key with seed
 * and a per-case constant. decryptString turns that value into a cache slot and a second DES key
 * for the entry, using per-thread ciphers kept in cipherByThread.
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

public class StringDecryptor {
  private static final long seed = gn.a(3445096550596647758L, -5023836288150711932L, null).a(212686009439983L);
  private static final String[] strings;
  private static final String[] cache;
  private static final Map cipherByThread = new HashMap(13);

  /**
   * Only ids 0 to 7 are mapped, and any other id throws IllegalArgumentException with a decrypted
   * entry followed by the id; a different key changes both the slot and the DES key computed in
   * decryptString.
   */
  public static String getMessage(long key, int id) {
    long mixed = seed ^ key;
    try {
      switch (id) {
        case 0:
          return decryptString(13201, 0x3129ff9d1d87d6d3L ^ mixed);
        case 1:
          return decryptString(30882, 0xf1bd7c8446d1de3L ^ mixed);
        case 2:
          return decryptString(19866, 0x2bc240297faba8dcL ^ mixed);
        case 3:
          return decryptString(15863, 0x38e94aabd2b8d8b4L ^ mixed);
        case 4:
          return decryptString(16068, 0x13dd8b6e54a7db83L ^ mixed);
        case 5:
          return decryptString(26821, 0x67a85c34d6900d85L ^ mixed);
        case 6:
          return decryptString(19821, 0x5be5cabfc253a829L ^ mixed);
        case 7:
          return decryptString(806, 0x57d2a47adb1fe663L ^ mixed);
        default:
          throw new IllegalArgumentException(decryptString(12040, 0x1e6ff782f88aca42L ^ mixed) + id);
      }
    } catch (IllegalArgumentException e) {
      // passThrough returns its argument unchanged, so the caught exception is rethrown as is.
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
      // Continuation bytes from 128 to 191 that stand alone pass through as single chars; a lead
      // byte of 224 or more is read as three bytes only when two more follow, and is otherwise
      // dropped.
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

    // Trimmed to x, because multi-byte sequences yield fewer chars than bytes.
    return new String(carr, 0, x);
  }

  static {
    try {
      long key = seed ^ 0x41a7c7c282a9L;
      byte[] buf = new byte[8];
      DESKeySpec spec;
      SecretKeyFactory factory;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      factory = SecretKeyFactory.getInstance("DES");
      // DES ignores the low bit of each key byte, so keys that differ only in those bits decrypt
      // alike.
      buf[0] = (byte)(key >>> 56);
      for (int i = 1; i < 8; ++i) {
        buf[i] = (byte)(key << i * 8 >>> 56);
      }
      spec = new DESKeySpec(buf);
      cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(spec), new IvParameterSpec(new byte[8]));
      String[] decoded = new String[9];
      int ix = 0;

      // Encrypted chunks; the first has a fixed length, each later one follows a char holding its length
      String tmp = "";
      // With limit 32, pos is bumped from -1 to 0 and the first chunk is chars 0 to 31. pos then
      // becomes 32, the char there gives the next length n, and the next pass reads chars 33 to
      // 32+n. ISO-8859-1 maps each char below 256 to one byte.
      int length = tmp.length();
      char limit = ' ';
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
      limit = ' ';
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
      // Sized like strings, because decryptString uses one slot index for both arrays.
      cache = new String[9];
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static String decryptString(int id, long seed) {
    try {
      // slot index derived from the id and the low bits of the key
      int xorId = id ^ (int)(seed & 0x7FFFL) ^ 0x4a96;
      if (cache[xorId] == null) {
        Object[] set;
        try {
          Long tid = Thread.currentThread().getId();
          set = (Object[]) cipherByThread.get(tid);
          // Each thread builds its cipher, key factory and zero IV once and reuses them; the
          // cipher is re-initialised with a fresh key on every cache miss.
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
      // Once a slot is filled, later calls that map to it return the cached text without using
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
