// Stand-in for the app's API server: small helpers for money, time, codes and text that the
// controllers share.
package standin.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Shared static helpers. Time is handled as Unix seconds (now, date, addMonths, seconds). Money is
 * a BigDecimal that parses blank or malformed text as zero and prints with two HALF_UP decimals.
 * Random digit and token strings draw from one SecureRandom. Label tables are indexed by numeric
 * code from 1, and a zero, out-of-range or unparsable code gives an empty string.
 */
final class Util {

    static final SecureRandom RANDOM = new SecureRandom();

    private Util() {
    }

    /** Current time in Unix seconds. */
    static long now() {
        return System.currentTimeMillis() / 1000L;
    }

    static String nowS() {
        return String.valueOf(now());
    }

    /** Lenient money parse: "" or garbage is zero. */
    static BigDecimal money(String s) {
        if (s == null || s.trim().isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Money with exactly two decimals, as the client's BigDecimal.setScale(2) wants. */
    static String fmt(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** True when s is a non-negative amount with at most two decimals. */
    static boolean isMoney(String s) {
        return s != null && s.trim().matches("\\d{1,9}(\\.\\d{0,2})?");
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String date(long ts, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ts * 1000L));
    }

    static String today() {
        return date(now(), "yyyy-MM-dd");
    }

    /** ts plus a number of calendar months. */
    static long addMonths(long ts, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ts * 1000L);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis() / 1000L;
    }

    /** Unix seconds from a client value that might be in milliseconds. */
    static long seconds(String s) {
        long v = (long) Util.money(s).doubleValue();
        return v > 100000000000L ? v / 1000L : v;
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append((char) ('0' + RANDOM.nextInt(10)));
        }
        return b.toString();
    }

    static String token(int n) {
        String abc = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(abc.charAt(RANDOM.nextInt(abc.length())));
        }
        return b.toString();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    static double parseDouble(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static int parseInt(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static String html(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static final String[] DIRECTIONS = {"", "东", "南", "西", "北", "东南", "西南", "东北", "西北"};
    static final String[] DECORATIONS = {"", "未装修", "普通装修", "精装修"};
    static final String[] SERVICE_TYPES = {"", "保洁", "维修", "搬家"};

    static String label(String[] table, String code) {
        int i = parseInt(code, 0);
        return i > 0 && i < table.length ? table[i] : "";
    }

    /** "1" for a label or code of 保洁, and so on; "" when unknown. */
    static String serviceTypeCode(String s) {
        for (int i = 1; i < SERVICE_TYPES.length; i++) {
            if (SERVICE_TYPES[i].equals(s) || String.valueOf(i).equals(s)) {
                return String.valueOf(i);
            }
        }
        return "";
    }
}
