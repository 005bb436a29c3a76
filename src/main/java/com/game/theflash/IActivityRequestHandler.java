package com.game.theflash;

/**
 * Platform services that the game asks for: ads, child mode, leaving, web pages, rating and play
 * reports.
 */
public interface IActivityRequestHandler {
    void initAd();
    void showBanner();
    void hideBanner();
    boolean showMode();
    boolean isChildMode();
    void setChildMode(boolean childMode);
    void esc();
    void showPrivacy(int page);
    void commentLater();
    void commentNow();
    void rate();
    void gamePause(int type, int count);
    void gameTime(String mode, int time);
}
