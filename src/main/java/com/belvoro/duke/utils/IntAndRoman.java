package com.belvoro.duke.utils;

/**
 * description: 阿拉伯数字转罗马数字 (等级显示)
 */
public class IntAndRoman {
    private static final int[] VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    /**
     * Roman numerals cover 1 to 3999; anything outside that range gives its decimal digits.
     */
    public static String intToRoman(int num) {
        if (num < 1 || num > 3999) {
            return String.valueOf(num);
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < VALUES.length; i++) {
            while (num >= VALUES[i]) {
                num -= VALUES[i];
                sb.append(SYMBOLS[i]);
            }
        }
        return sb.toString();
    }
}
