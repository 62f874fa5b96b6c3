package com.qualcomm.qti.libraries.upgrade;

/**
 * 应用的资源引用类
 * 主要用于引用字符串
 */
public final class R {

    private R() {
        // 私有构造，防止实例化
    }

    /**
     * 字符串资源引用类
     */
    public static final class string {

        private string() {
            // 私有构造，防止实例化
        }

        /**
         * 应用的名称
         */
        public static final int app_name = 2132017208;
    }
}
