/*
 * Produces java.util.Date values for a calendar day, using a Calendar with US locale and a time
 * zone whose ID is recovered once at class load. The static initializer derives a DES key from
 * seed, decrypts a byte string with DES/CBC, decodes the bytes as modified UTF-8 and interns the
 * result as timeZoneId. getDate then hands a fresh Calendar in that zone to buildDate.
 */
package com.intellij.secure.strings;

import com.intellij.ide.chain.gn;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DateFactory {
  private static final long seed = gn.a(3005901313761963319L, -8567705209801722469L, null).a(52175815495054L);
  private static final String timeZoneId;

  public static Date getDate(long key, int year, int month, int day) {
    long mixed = seed ^ key;
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timeZoneId), Locale.US);
    return buildDate(year, month, day, calendar);
  }

  public static Date buildDate(int year, int month, int day, Calendar calendar) {
    // clear() zeroes every field, so the result falls at midnight in the calendar's zone; month is
    // zero-based, so 0 means January.
    calendar.clear();
    calendar.set(year, month, day);
    return calendar.getTime();
  }

  private static String decodeModifiedUtf8(byte[] b) {
    int x = 0;
    int length = b.length;
    char[] carr = new char[length];

    for (int i = 0; i < length; i++) {
      int c = 0xff & b[i];
      // Bytes below 192 become one char each; a lead byte from 192 to 223 joins the low six bits
      // of the next byte, so 0xC3 0xA9 gives (0x03 << 6) | 0x29 = 0xE9.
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

    return new String(carr, 0, x);
  }

  static {
    try {
      long key = seed ^ 0x3c8de4e0fdf9L;
      byte[] buf = new byte[8];
      DESKeySpec spec;
      SecretKeyFactory factory;
      Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
      factory = SecretKeyFactory.getInstance("DES");
      // Spreads key into eight bytes, most significant first: 0x0102030405060708 becomes 01, 02,
      // and so on up to 08.
      buf[0] = (byte)(key >>> 56);
      for (int i = 1; i < 8; ++i) {
        buf[i] = (byte)(key << i * 8 >>> 56);
      }

      spec = new DESKeySpec(buf);
      cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(spec), new IvParameterSpec(new byte[8]));
      byte[] encrypted = "".getBytes("ISO-8859-1");
      byte[] decrypted = cipher.doFinal(encrypted);
      String s = decodeModifiedUtf8(decrypted);
      timeZoneId = s.intern();
    } catch (Throwable e) {
      // sneakyThrow lets a checked exception leave the initializer undeclared, so class loading
      // fails with the original cause.
      throw sneakyThrow(e);
    }
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
