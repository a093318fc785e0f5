/*
 * String keys for six achievements, held in public static fields; each value is its field name
 * prefixed with ACHIEVEMENT_ID_.
 */
package com.telvalor.skuskaC.enums;

public class Achievements {
    public static String CHECK_INFO_SCREEN  = "ACHIEVEMENT_ID_CHECK_INFO_SCREEN";
    public static String FINISH_EASY_CAMPAIGN  = "ACHIEVEMENT_ID_FINISH_EASY_CAMPAIGN";
    public static String FINISH_MEDIUM_CAMPAIGN  = "ACHIEVEMENT_ID_FINISH_MEDIUM_CAMPAIGN";
    public static String PASS_FIRST_TEN_MEDIUM_LEVELS  = "ACHIEVEMENT_ID_PASS_FIRST_TEN_MEDIUM_LEVELS";
    public static String FINISH_AT_LEAST_15_LEVELS  = "ACHIEVEMENT_ID_FINISH_AT_LEAST_15_LEVELS";
    public static String FINISH_TEN_MULTIPLAYER_GAMES = "ACHIEVEMENT_ID_FINISH_TEN_MULTIPLAYER_GAMES";
}
