/*
 * Static helpers for the app's string handling: null-tolerant conversion of loosely typed values
 * to text, regex checks for phone, email, ID card, URL and bank card input, masking of personal
 * data for display, and money formatting and parsing. Most string helpers share one emptiness
 * rule, isNullOrEmpty, so null, whitespace-only text and the literal text "null" are handled the
 * same way throughout. The parse and format helpers catch their own exceptions and fall back to ""
 * or 0, so callers get a value rather than an exception.
 */
package com.zensazo.youche.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * description:  common utils
 */

public class CommonUtils {

    /**
     * generate random md5 key
     *
     * @return
     */
    public static String generateMd5Key() {
        // Builds "host:millis:random", hashes it with MD5 and returns the first 16 hex characters
        // of the 32-character digest, so keys differ between calls through the time and random
        // parts.
        StringBuffer tmpStr = new StringBuffer();
        String md5Key = "";
        SecureRandom sd = new SecureRandom();
        long rand = sd.nextLong();
        // A SecureRandom long seeds a plain Random, and one value from it becomes the random part
        // of the hashed text.
        Random r = new Random(rand);
        String s = null;

        try {
            s = InetAddress.getLocalHost().toString();
        } catch (UnknownHostException e1) {
            e1.printStackTrace();
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("Error: " + e);
        }

        try {
            // If getLocalHost failed, s is still null, and string concatenation turns it into the
            // text "null" before the time and random parts.
            s += ":" + Long.toString(System.currentTimeMillis()) + ":"
                    + Long.toString(r.nextLong());
            md5.update(tmpStr.append(s).toString().getBytes());

            byte[] encryption = md5.digest();

            StringBuffer strBuf = new StringBuffer();
            // Converts each of the 16 digest bytes to two lowercase hex digits; masking with 0xff
            // makes the byte non-negative, e.g. -1 becomes 255, giving "ff".
            for (int i = 0; i < encryption.length; i++) {
                int bt = encryption[i] & 0xff;
                // Pads values below 16 with a leading zero, e.g. 10 becomes "0a" rather than "a",
                // so every byte adds exactly two characters.
                if (bt < 16) {
                    strBuf.append('0');
                }
                strBuf.append(Integer.toHexString(bt));
            }
            md5Key = strBuf.toString();
        } catch (Exception e) {
            System.out.println("Error:" + e);
        }
        // Keeps half of the 32-character hex digest.
        return md5Key.substring(0, 16);
    }

    /**
     * Casts the object to a string; if obj is not a string,
     * this method will return null.
     *
     * @param obj
     * @return
     */
    public static String asString(Object obj) {
        if (obj instanceof String) {
            return (String) obj;
        } else {
            return null;
        }
    }

    public static String formatTime(Map<String, Object> map) {
        String time = null;
        try {
            // The "time" entry must be a Double holding epoch milliseconds; a missing entry or
            // another boxed type throws, the exception is caught, and the method returns "".
            long temp = ((Double) map.get("time")).longValue();
            Date date = new Date(temp);
            // Formats in the device's default time zone, to minute precision.
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            time = sf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (time == null) {
            return "";
        } else {
            return time;
        }
    }

    /**
     * 把对象转换成String 并去除小数点，后面的
     *
     * @param obj
     * @return
     */
    public static String toIntegerString(Object obj) {
        // Treats the literal text "null" the same as a null reference and returns "" for both.
        if (obj == null || "null".equals(obj)) {
            return "";
        } else {
            String s = "";
            try {
                s = String.valueOf(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != s) {
                // Cuts at the first dot, which truncates rather than rounds, e.g. 12.9 gives "12"
                // and -3.7 gives "-3".
                if (s.indexOf(".") > -1) {

                    return s.substring(0, s.indexOf("."));
                }
            }
            return s;
        }
    }

    public static String toDateText(Object obj) {
        if (obj == null || "null".equals(obj)) {
            return "";
        } else {
            String s = "";
            try {
                s = String.valueOf(obj);
                // Keeps only the first ten characters; shorter text is returned whole.
                if (s.length() > 10) {
                    return s.substring(0, 10);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return s;
        }
    }

    public static String toSafeString(Object obj) {
        if (obj == null || "null".equals(obj)) {
            return "";
        } else {
            String s = "";
            try {
                s = String.valueOf(obj);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return s;
        }
    }

    /**
     * 验证手机号是不是合法
     *
     * @param phone
     * @return
     */
    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly eleven digits that begin with 1; spaces, a leading "+" or a country code
        // make it fail.
        Pattern pattern = Pattern.compile("^[1][0-9][0-9]{9}$");

        Matcher matcher = pattern.matcher(phone);

        return matcher.matches();
    }

    public static boolean isEmail(String email) {
        Pattern pattern = Pattern.compile("[\\w[.-]]+@[\\w[.-]]+\\.[\\w]+");
        Matcher mc = pattern.matcher(email);
        return mc.matches();
    }

    /**
     * 验证身份证
     *
     * @param idCard
     * @return
     */

    public static boolean isIdCard(String idCard) {
        if (!CommonUtils.isNullOrEmpty(idCard)) {


            // Accepts 15 digits, or 17 digits followed by a digit or X; uppercasing first means a
            // trailing lowercase x is accepted too.
            String regex = "(^\\d{15}$)|(^\\d{17}([0-9]|X)$)";
            if (idCard.toUpperCase().matches(regex)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * url格式验证
     *
     * @param url
     * @return
     */
    public static boolean isUrl(String url) {
        String regex = "^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(url);
        return m.matches();
    }

    /**
     * append a timestamp and md5key to origion string for unique<br>
     *
     * @param origionStr
     * @return
     */
    public static String appendUniqueSuffix(String origionStr) {
        StringBuffer ret = new StringBuffer();
        if (origionStr != null) {
            try {
                ret.append(origionStr);
                // Adds the current millisecond count, then two independent 16-character keys; a
                // null input yields "" with no suffix.
                ret.append(System.currentTimeMillis());
                ret.append(generateMd5Key());
                ret.append(generateMd5Key());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret.toString();
    }

    public static String currentTimeString() {

        return new StringBuffer().append(String.valueOf(System.currentTimeMillis()))
                .toString();
    }

    /**
     * Converts Upper Case to Lower Case and Vice Versa; other characters are dropped
     *
     * @param value
     * @return
     */
    public static String swapCase(String value) {
        // Only characters that are upper or lower case survive, so "aB1 c" becomes "AbC".
        StringBuffer buffer = new StringBuffer();

        if (value != null) {
            for (int i = 0; i < value.length(); i++) {
                char c = value.charAt(i);

                if (Character.isUpperCase(c)) {
                    buffer.append(Character.toLowerCase(c));
                } else if (Character.isLowerCase(c)) {
                    buffer.append(Character.toUpperCase(c));
                }
            }
        }

        return buffer.toString();

    }

    /**
     * 字符串是否为空
     *
     * @param value
     * @return
     */
    public static boolean isNullOrEmpty(@Nullable String value) {
        // Whitespace-only text and the exact text "null" also count as empty; nearly every helper
        // here depends on this rule, so changing it changes all of them.
        return value == null
                || value.isEmpty()
                || value.trim().isEmpty()
                || value.equals("null");
    }

    /**
     * 字符串是否不为空
     *
     * @param value
     * @return
     */
    public static boolean isNotNullOrEmpty(@Nullable String value) {
        return !isNullOrEmpty(value);
    }

    /**
     * 返回字符串，如果是null，就返回空，非空字符串
     *
     * @param value
     * @return
     */
    public static String nullToEmpty(String value) {
        if (isNullOrEmpty(value)) {
            return "";
        }
        return value;
    }

    /**
     * 返回第一个非空的字符串，都为空时返回空字符串“”
     *
     * @param first  first  expect string
     * @param second second expect string
     * @return
     */
    public static String firstPresent(String first, String second) {
        // Returns second only when first is empty by isNullOrEmpty, and returns "" rather than a
        // blank or "null" second.
        if (isNullOrEmpty(first)) {
            if (isNullOrEmpty(second)) {
                return "";
            }
            return second;
        }
        return first;
    }

    /**
     * 当字符串对象不为空时，返回此对象+indicator，否则返回一个空字符串“”
     *
     * @param value     the value string 输入的字符串
     * @param indicator the indicator attached behind value string if value is not null 添加在value后面的字符串
     * @return
     */
    public static String concatIfPresent(String value, String indicator) {
        if (isNullOrEmpty(value)) {
            return "";
        }

        // The indicator is appended as given; a null indicator is appended by StringBuffer as the
        // text "null".
        return new StringBuffer().append(value).append(indicator).toString();
    }

    /**
     * first 不为空时返回 first+indicator，否则返回 second，都为空时返回空字符串。
     *
     * @param first     first  expect string
     * @param second    second expect string
     * @param indicator the indicator attached behind first string
     * @return
     */
    public static String firstNonEmpty(String first, String second, String indicator) {
        StringBuffer buffer = new StringBuffer();
        // The indicator is added only after first; a fallback second is returned without it.
        if (isNullOrEmpty(first)) {
            if (isNullOrEmpty(second)) {
                return "";
            }
            return second;
        }

        return buffer.append(first).append(indicator).toString();
    }

    /**
     * 从尾部取字符串最后的几个字符
     *
     * @param raw
     * @param charCount
     * @return
     */
    public static String lastChars(@Nullable String raw, int charCount) {
        // Requires strictly more characters than charCount: "abcdef" with 4 gives "cdef", but
        // "abcd" with 4 gives "".
        if (raw != null && raw.length() > charCount) {
            return raw.substring(raw.length() - charCount, raw.length());
        }

        return "";
    }

    /**
     * 获取字符串中两个之间的字符
     *
     * @param target
     */
    public static String substringBetween(@Nullable String target, String leftString, String rightString) {

        if (target == null || target.isEmpty() || "".equals(target) || "null".equals(target)) {
            return "";
        }

        int start = target.indexOf(leftString);
        // Moves past only one character of leftString, so the result is exact for one-character
        // delimiters: "[abc]" with "[" and "]" gives "abc"; a missing left delimiter starts from
        // index 0.
        start = start < 0 ? 0 : start + 1;

        // Uses the last occurrence of rightString, and the string end if it is absent, so "(a)(b)"
        // with "(" and ")" gives "a)(b".
        int end = target.lastIndexOf(rightString);
        end = end < 0 ? target.length() : end;
        return target.substring(start, end);
    }


    /**
     * 中间四位显示为*号的手机号
     *
     * @param phoneNum 手机号
     * @return
     */
    public static String maskPhone(String phoneNum) {
        // Text of seven characters or fewer, including null and "", is returned unchanged.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() <= 7) {
            return phoneNum;
        }
        // Replaces characters 3 to 6, e.g. "13812345678" becomes "138****5678".
        return phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());

    }

   /**
    * 中间部分显示为*号的身份证号
    *
    * @param idCard 身份证号
    * @return
    */
   public static String maskIdCard(String idCard) {
      if (TextUtils.isEmpty(idCard) || idCard.length() <= 14) {
         return idCard;
      }
      // Keeps the first 3 and everything from index 14, so an 18-character ID shows 3 characters,
      // 11 asterisks and the last 4.
      return idCard.substring(0, 3) + "***********" + idCard.substring(14, idCard.length());

   }

    /**
     * 姓名第一个字显示为*号
     *
     * @param name 姓名
     * @return
     */
    public static String maskFirstChar(String name) {
        if (TextUtils.isEmpty(name) || name.length() < 1) {
            return name;
        }
        // Replaces only the first character, e.g. "abc" becomes "*bc"; the length stays the same.
        return new StringBuilder().append("*").append(name.substring(1, name.length())).toString();
    }

    /**
     * 获取姓名的第一个字
     *
     * @param name
     * @return
     */
    public static String firstChar(String name) {
        try {
            // Null, blank or "null" input is returned as it came in, not as "".
            if (!isNullOrEmpty(name) && name.length() >= 1) {
                return name.substring(0, 1);
            }

            return name;
        } catch (Exception e) {
            return name;
        }
    }

    /**
     * 长度不少于11位时中间五位显示为*号，否则第一个字显示为*号
     *
     * @param preRealName 姓名
     * @return
     */
    public static String maskName(String preRealName) {

        if (isNullOrEmpty(preRealName)) {
            return "";
        }

        // Eleven or more characters are masked like a phone number, keeping the first 3 and
        // everything from index 8, e.g. "13812345678" becomes "138*****678"; shorter names lose
        // only their first character.
        if (preRealName.length() >= 11) {
            return new StringBuilder().append(preRealName.substring(0, 3))
                                      .append("*****")
                                      .append(preRealName.substring(8, preRealName.length()))
                                      .toString();
        }

        return new StringBuilder().append("*")
                                  .append(preRealName.substring(1, preRealName.length()))
                                  .toString();


   }

    /**
     * 姓名后的名字改为长度返回星星
     *
     * @param preName 姓名
     * @return
     */
    public static String maskRest(String preName) {
        if (isNullOrEmpty(preName)) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        // Keeps the first character and writes one asterisk for each remaining one, so "abc"
        // becomes "a**"; a one-character name is returned as is.
        if (preName.length() > 1) {
            sb.append(preName.substring(0, 1));
            for (int i = 0; i < preName.length(); i++) {
                if (i == 0) {

                } else {
                    sb.append("*");
                }
            }
            return sb.toString();
        } else {
            return preName;
        }
    }

    /***
     * 格式化456789562.00 为 456,789,562.00  加上逗号
     * @param money
     * @return
     */
    public static String formatMoneyWithComma(String money) {
        // The ",##0" part sets groups of three, so "456789562" gives "456,789,562.00"; null or
        // unparseable text gives "".
        DecimalFormat df = new DecimalFormat("##,##0.00");
        String adjust = "";
        try {

            adjust = df.format(Double.parseDouble(money));
        } catch (Exception e) {
        }
        return adjust;
    }

    /***
     * 格式化456789562.0011  为 456789562.00  保留2位小数
     * @param money
     * @return
     */
    public static String formatDecimal(double money) {
        // Two decimal places without grouping; DecimalFormat rounds half-even by default.
        DecimalFormat df = new DecimalFormat("##0.00");
        String adjust = "";
        try {

            adjust = df.format(money);
        } catch (Exception e) {
        }
        return adjust;
    }

    /***
     *  456789562.0011  为 456,789,562.00  保留2位小数
     * @param money
     * @return
     */
    public static String formatMoney(double money) {
        DecimalFormat df = new DecimalFormat("##,##0.00");
        String adjust = "";
        try {

            adjust = df.format(money);
        } catch (Exception e) {
        }
        return adjust;
    }

    /**
     * 使用传入的格式格式化数额
     *
     * @param format
     * @param money
     * @return
     */
    public static String formatWith(DecimalFormat format, double money) {
        String adjust = "";
        try {
            // A null format throws inside the try and yields "".
            adjust = format.format(money);
        } catch (Exception e) {
        }

        return adjust;

    }

    /***
     * 格式化分的整数
     * @param
     * @param
     * @return
     */
    public static String fenStringToYuan(String string) {

        DecimalFormat df = new DecimalFormat("0.00");
        String adjust = "";
        try {

            // Converts a count of fen to yuan with two decimals, e.g. "12345" gives "123.45".
            adjust = df.format(Double.parseDouble(string) / 100);
        } catch (Exception e) {
        }
        return adjust;
    }

    public static String fenToYuan(double yuan) {

        DecimalFormat df = new DecimalFormat("0.00");
        // Divides by 100, so 12345 is formatted as "123.45".
        yuan = yuan / 100;

        String adjust = "";
        try {

            adjust = df.format(yuan);
        } catch (Exception e) {
        }
        return adjust;
    }


    /**
     * 取后four位
     *
     * @param card 身份证号
     * @return
     */
    public static String lastFour(String card) {
        String last = "";
        try {
            // Text shorter than four characters is returned whole; null throws on length(), which
            // is caught, giving "".
            if ((card.length() >= 4)) {
                int len = card.length();
                last = card.substring(len - 4, len);

            } else {
                last = card;
            }
        } catch (Exception e) {
        }

        return last;
    }

    /**
     * 格式化数额，分两位小数
     *
     * @param entrustMon 格式化数额，分两位小数
     * @return
     */

    public static String formatLongAmount(long entrustMon) {
        DecimalFormat df = new DecimalFormat("0.00");
        // No division here: 5 becomes "5.00".
        return df.format(entrustMon);
    }

    /**
     * 格式化数额，分两位小数
     *
     * @param entrustMon 格式化数额，分两位小数
     * @return
     */
    public static String formatMoneyDefault(double entrustMon) {


        return formatMoney(entrustMon);
    }

    /**
     * 将double格式化为0.0格式
     *
     * @return
     */
    public static String formatOneDecimal(double d) {
        // One decimal place, e.g. 3.14159 gives "3.1".
        DecimalFormat decimalFormat = new DecimalFormat("0.0");

        return decimalFormat.format(d);
    }


    public static String formatMoneyFromString(String value) {
        if (isNullOrEmpty(value)) {
            return "";
        }

        try {
            double amount = Double.valueOf(value);

            // On success the value is reformatted with grouping, e.g. "1234.5" becomes "1,234.50";
            // on a parse failure the original text is returned unchanged after logging.
            value = formatMoneyDefault(amount);
        } catch (Exception e) {
            LogUtils.logError(e.toString());

        }

        return value;
    }

    /**
     * parse a string to Integer.
     *
     * @param
     * @return
     */
    public static int parseInt(String raw) {
        int ret = 0;
        if (!isNullOrEmpty(raw)) {

            try {
                // Any blank or unparseable input leaves the default 0, so "12.5" also returns 0;
                // callers cannot tell failure from a real zero.
                ret = Integer.valueOf(raw);
            } catch (Exception e) {
                LogUtils.logError(e.toString());

            }
        }
        return ret;
    }

    /**
     * parse a string to double type.
     *
     * @return
     */
    public static double parseDouble(String raw) {
        double ret = 0;
        if (!isNullOrEmpty(raw)) {

            try {
                // Same fallback as parseInt: empty or unparseable text yields 0.
                ret = Double.valueOf(raw);
            } catch (Exception e) {
                LogUtils.logError(e.toString());

            }
        }
        return ret;
    }

    /**
     * parse a string to long type.
     *
     * @return
     */

    public static long parseLong(String raw) {
        long ret = 0;
        if (!isNullOrEmpty(raw)) {

            try {
                // Decimal text such as "3.0" fails Long.valueOf and yields 0.
                ret = Long.valueOf(raw);
            } catch (Exception e) {
                LogUtils.logError(e.toString());

            }
        }
        return ret;
    }
    /**
     * 去字符串结尾的符号
     *
     * @param orginStr  源字符串
     * @param subString 要去除的字符
     * @return string to remove sufix symbol
     */
    public static String removeSuffix(String orginStr, String subString) {
        if (TextUtils.isEmpty(orginStr)) {
            return "";
        }
        // Removes only one trailing occurrence, e.g. "a,," with "," gives "a,".
        if (orginStr.endsWith(subString)) {
            orginStr = orginStr.substring(0, orginStr.length() - subString.length());
        }
        return orginStr;
    }
    /**
     * 验证银行卡
     *
     * @param preIdea 银行卡号
     * @return
     */
    public static boolean isBankCard(String preIdea) {
        // Accepts 16 to 19 digits only, with no spaces or separators.
        String regex = "^[0-9]{16,19}$";
        Pattern p = Pattern.compile(regex);
        Matcher mc = p.matcher(preIdea);
        return mc.matches();
    }
}
