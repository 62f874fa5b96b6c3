/*
 * Holds locale-dependent links and a tip image, with getters that pick a Chinese, Japanese or
 * English variant from the JVM default locale. Each getter reads Locale.getDefault().getLanguage()
 * and lowercases it. It then tests whether the result contains "zh" and then "ja", and otherwise
 * keeps the English value it started with. The URL fields are public static and not final, so any
 * class may reassign them, and the getters return whatever value they hold at call time.
 */
package com.obririx.nuarl.util;

import com.obririx.nuarl.R;

import java.util.Locale;

public class NuarlConstants {

    /**
     * Final, with a value equal to its own name, unlike the reassignable URL fields.
     */
    public static final String AGREE_PRIVACY = "AGREE_PRIVACY";
    public static String URL_PRIVACY = "https://vendor.example/privacy/";
    public static String URL_PRODUCT_TEST = "https://www.vendor.example/n6mini2se";

    public static String URL_PRODUCT_CH = "https://www.vendor.example/zh/next1";
    public static String URL_PRODUCT_EN = "https://www.vendor.example/en/next1";
    public static String URL_PRODUCT_JP = "https://www.vendor.example/next1";

    public static String X878_URL_App_Instruction_CH = "https://www.vendor.example/zh/next1";
    public static String X878_URL_App_Instruction_JP = "https://www.vendor.example/next1";
    public static String X878_URL_App_Instruction_EN = "https://www.vendor.example/en/next1";

    //使用说明
    public static String X878_URL_PRODUCT_Instruction_CH = "https://vendor.example/manual/Inovator_Man_CH.pdf";
    public static String X878_URL_PRODUCT_Instruction_EN = "https://vendor.example/manual/Inovator_Man_EN.pdf";
    public static String X878_URL_PRODUCT_Instruction_JP = "https://vendor.example/manual/Inovator_Man_JA.pdf";

    public static String X878_URL_PRODUCT_CH = "https://vendor.example/zh/inovator/index.php";
    public static String X878_URL_PRODUCT_EN = "https://vendor.example/en/inovator/index.php";
    public static String X878_URL_PRODUCT_JP = "https://vendor.example/inovator/index.php";

    /**
     * Picks among the X878_URL_App_Instruction fields; for example, language "zh" gives the CH
     * link, "ja" the JP link, and "fr" keeps EN.
     */
    public static String getProductUrlByLocalLanguage() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String url = X878_URL_App_Instruction_EN;

        // "zh" is tested before "ja", so the first match decides the result.
        if (language.toLowerCase().contains("zh")) {
            url = X878_URL_App_Instruction_CH;
        } else if (language.toLowerCase().contains("ja")) {
            url = X878_URL_App_Instruction_JP;
        }
        return url;
    }

    /**
     * Selects from the X878_URL_PRODUCT_Instruction fields by the same rule as
     * getX878ProductInstructionUrl, so both return the same link for a given locale.
     */
    public static String getX878AppInstructionsUrl() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String url = X878_URL_PRODUCT_Instruction_EN;

        if (language.toLowerCase().contains("zh")) {
            url = X878_URL_PRODUCT_Instruction_CH;
        } else if (language.toLowerCase().contains("ja")) {
            url = X878_URL_PRODUCT_Instruction_JP;
        }
        return url;
    }

    public static String getX878ProductInstructionUrl() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String url = X878_URL_PRODUCT_Instruction_EN;

        if (language.toLowerCase().contains("zh")) {
            url = X878_URL_PRODUCT_Instruction_CH;
        } else if (language.toLowerCase().contains("ja")) {
            url = X878_URL_PRODUCT_Instruction_JP;
        }
        return url;
    }

    /**
     * Selects from the X878_URL_PRODUCT fields with the same zh, ja, English fallback.
     */
    public static String getX878ProductUrl() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String url = X878_URL_PRODUCT_EN;

        if (language.toLowerCase().contains("zh")) {
            url = X878_URL_PRODUCT_CH;
        } else if (language.toLowerCase().contains("ja")) {
            url = X878_URL_PRODUCT_JP;
        }
        return url;
    }

    /**
     * Returns a mipmap resource id rather than a link; any language other than Chinese or Japanese
     * gets the English tip image.
     */
    public static int getX878AppFirstConnTipsImg() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        int resId = R.mipmap.load_first_tips_en;

        if (language.toLowerCase().contains("zh")) {
            resId = R.mipmap.load_first_tips_cn;
        } else if (language.toLowerCase().contains("ja")) {
            resId = R.mipmap.load_first_tips_jp;
        }
        return resId;
    }
}
