/*
 * Static helpers shared by the screens: colours from 0-255 channels, solid-colour drawables, frame
 * strips cut from one region, looping background music, sounds played by name or by object, and
 * centring an actor's origin for scaling and rotation.
 */
package com.game.theflash;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenroro.doodle.Assets;

public class MyUtils {
    /**
     * Takes 0-255 channels, fully opaque.
     */
    public static Color getColor(int r, int g, int b){
        return new Color(r/255f, g/255f, b/255f, 1);
    }
    public static TextureRegionDrawable getRectColorDrawable(int width, int height, Color color){
        // The pixmap is only needed to upload its pixels into the Texture, so it is disposed at
        // once. The texture lives on inside the returned drawable and is not disposed here.
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return new TextureRegionDrawable(texture);
    }
    /**
     * Cuts the region into n equal frames side by side.
     */
    public static TextureRegion[] getSplitTextureRegions(TextureRegion region, int n){
        // Integer division drops leftover columns: a 100-pixel region cut into 3 gives frames 33
        // wide and ignores the last pixel. split returns rows of frames, and only the first row is
        // kept.
        return region.split(region.getRegionWidth()/n, region.getRegionHeight())[0];
    }
    /**
     * Loops the music; a call while it plays leaves it running.
     */
    public static void playBgMusic(Music music){
        if(!music.isPlaying()){
            music.setLooping(true);
            music.play();
        }
    }
    public static void playSound(String name){
        playSound(Assets.getSound(name));
    }
    public static void playSound(Sound sound){
        sound.play();
    }
    public static void setCenterOrigin(Actor actor){
        actor.setOrigin(actor.getWidth()/2, actor.getHeight()/2);
    }
}
