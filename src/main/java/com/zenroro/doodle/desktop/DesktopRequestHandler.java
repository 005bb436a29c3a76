package com.zenroro.doodle.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.game.theflash.IActivityRequestHandler;

/**
 * The desktop's platform services. Child mode is kept in Preferences, so it outlives a restart;
 * esc ends the program. The ads (initAd, showBanner, hideBanner, gamePause), the play-time report
 * (gameTime), the store rating (rate, commentNow, commentLater) and the web pages (showPrivacy)
 * are stand-ins that only log what was asked.
 */
public class DesktopRequestHandler implements IActivityRequestHandler {
    Preferences getPreferences(){
        return Gdx.app.getPreferences("doodle");
    }
    void log(String request){
        Gdx.app.log("DesktopRequestHandler", request);
    }
    @Override
    public void initAd() {
        log("initAd");
    }
    @Override
    public void showBanner() {
        log("showBanner");
    }
    @Override
    public void hideBanner() {
        log("hideBanner");
    }
    @Override
    public boolean showMode() {
        return true;
    }
    @Override
    public boolean isChildMode() {
        return getPreferences().getBoolean("childMode");
    }
    @Override
    public void setChildMode(boolean childMode) {
        getPreferences().putBoolean("childMode", childMode).flush();
    }
    @Override
    public void esc() {
        Gdx.app.exit();
    }
    @Override
    public void showPrivacy(int page) {
        log("showPrivacy " + page);
    }
    @Override
    public void commentLater() {
        log("commentLater");
    }
    @Override
    public void commentNow() {
        log("commentNow");
    }
    @Override
    public void rate() {
        log("rate");
    }
    @Override
    public void gamePause(int type, int count) {
        log("gamePause " + type + " " + count);
    }
    @Override
    public void gameTime(String mode, int time) {
        log("gameTime " + mode + " " + time);
    }
}
