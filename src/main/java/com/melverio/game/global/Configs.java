/*
 * Locale codes 1 to 3; sLocale starts at 0, which matches none of them.
 */
package com.melverio.game.global;

public class Configs {
    public static final int LOCALE_EN_US = 1;
    public static final int LOCALE_ZH_CN = 2;
    public static final int LOCALE_KO = 3;
   
    public static int sLocale;
}
