package com.zenroro.doodle;

import com.badlogic.gdx.Gdx;

public class Settings {
    /**
     * Remembers that the locked mode was unlocked.
     */
    public static void unlockMode(){
        Gdx.app.getPreferences("doodle").putBoolean("unlockMode", true).flush();
    }
}
