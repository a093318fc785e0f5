/*
 * Eight screen identifiers; their ordinals follow declaration order, starting at BasicScreen.
 */
package com.telvalor.skuskaC.enums;

public enum ScreenE {
    BasicScreen,
    MenuScreen,
    InfoScreen,
    ScoreScreen,
    PauseScreen,
    CampaignOrSingleGameScreen,
    Campaign,
    WaitingScreen
}
