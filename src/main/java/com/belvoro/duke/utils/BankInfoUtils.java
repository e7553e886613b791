package com.belvoro.duke.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * description: 银行卡校验与发卡行识别
 * The bank is named from the card's first six digits (its BIN) through a small table of the
 * large mainland banks' debit card BINs.
 */
public class BankInfoUtils {
    /**
     * The name given to a valid card whose BIN is not in the table.
     */
    private static final String OTHER_BANK = "其他银行";

    private static final Map<String, String> BINS = new LinkedHashMap<>();

    static {
        put("中国工商银行", "622202", "622203", "622208", "621226", "621225", "621558", "621559", "620200",
                "622200", "955880", "621288");
        put("中国农业银行", "622848", "622845", "622846", "622823", "622821", "622822", "622827", "622828",
                "622836", "622837", "622840", "622844", "622847", "622849");
        put("中国银行", "621661", "621663", "621666", "621667", "621668", "621669", "621660", "621662",
                "621665", "621256", "621212", "621283", "620061", "456351", "601382", "622760");
        put("中国建设银行", "621700", "622700", "436742", "436745", "622280", "621284", "621081", "621466",
                "621467", "621488", "621499", "621598", "622166", "622168", "622708");
        put("交通银行", "622260", "622262", "622261", "621069", "621436", "621335", "601428", "405512",
                "622258", "622259");
        put("招商银行", "622588", "622575", "622576", "622577", "622578", "622580", "622581", "622582",
                "622598", "622609", "621483", "621485", "621486", "410062", "468203", "512425", "524011");
        put("中国邮政储蓄银行", "621098", "622150", "622151", "622181", "622188", "955100", "621095",
                "620062", "621285", "621798", "621799", "621797", "622199", "621096");
        put("中国民生银行", "622615", "622617", "622618", "622622", "622616", "622619", "415599", "421393",
                "421865", "427570", "427571", "472067", "472068", "622620", "621691");
        put("兴业银行", "622909", "622908", "438589", "438588", "966666", "622901", "622902");
        put("上海浦东发展银行", "622521", "622522", "622523", "984301", "984303", "621352", "621793", "621795",
                "621796", "621351", "621390", "621792");
        put("中信银行", "622690", "622691", "622692", "622696", "622698", "433670", "433680", "442729",
                "442730", "621771", "621767", "621768", "621770", "621772", "621773");
        put("中国光大银行", "622660", "622661", "622662", "622663", "622664", "622665", "622666", "622667",
                "622668", "622669", "622670", "622671", "622672", "622673", "622674", "620085");
        put("华夏银行", "622630", "622631", "622632", "622633", "621222", "623020", "623021", "623022", "623023");
        put("广发银行", "622568", "622558", "622559", "622560", "622561", "622562", "622563", "622555",
                "622556", "622557", "621462");
        put("平安银行", "622155", "622156", "622157", "622986", "622989", "622298", "621626", "623058", "602907");
    }

    private static void put(String bank, String... bins) {
        for (String bin : bins) {
            BINS.put(bin, bank);
        }
    }

    private final String bankName;

    /**
     * Reads the bank from the card number; check the number with checkBankCard first.
     */
    public BankInfoUtils(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.trim();
        String bank = digits.length() >= 6 ? BINS.get(digits.substring(0, 6)) : null;
        bankName = bank != null ? bank : OTHER_BANK;
    }

    /**
     * The issuing bank, or "其他银行" when the card's BIN is not in the table.
     */
    public String getBankName() {
        return bankName;
    }

    /**
     * True for 16 to 19 digits whose last digit is the Luhn check digit of the others.
     */
    public static boolean checkBankCard(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("^\\d{16,19}$")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = cardNumber.length() - 1; i >= 0; i--) {
            int d = cardNumber.charAt(i) - '0';
            if (doubleIt) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }
}
