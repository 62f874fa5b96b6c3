package com.lorvevel.libNativeAnc158x;

public final class R {
   private R() {
   }

   public static final class string {
      public static final int app_name = 2132017208;

      private string() {
      }
   }
}
