/*
 * Desktop entry point: opens a 1136x640 window, matching the stage's world size, and runs MyGame
 * with the desktop request handler as its platform services.
 */
package com.zenroro.doodle.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zenroro.doodle.MyGame;

/**
 * Starts the game in a 1136x640 desktop window.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Doodle");
        config.setWindowedMode(1136, 640);
        new Lwjgl3Application(new MyGame(new DesktopRequestHandler()), config);
    }
}
