/*
 * String keys for two leaderboards, each prefixed with LEADERBOARD_ID_.
 */
package com.telvalor.skuskaC.enums;

public class Leaderboards {
     public static String LEVELS  = "LEADERBOARD_ID_LEVELS";
     public static String CAMPAIGNS  = "LEADERBOARD_ID_CAMPAIGNS";
}
