package com.qualcomm.qti.gaiaclient.core;

public final class R {
    private R() {
    }

    public final static class string {
        public static final int app_name = 2132017208;

        private string() {
        }
    }
}
