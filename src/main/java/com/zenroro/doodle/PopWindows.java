package com.zenroro.doodle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyUtils;

/**
 * Regions of the main atlas and the layer that dims the screen under a dialog.
 */
public class PopWindows {
    static TextureRegionDrawable zhezhao;
    public static TextureRegion getRegion(String name){
        return Assets.mainAtlas.findRegion(name);
    }
    public static TextureRegionDrawable getDrawable(String name){
        return new TextureRegionDrawable(getRegion(name));
    }
    /**
     * A full-screen dark layer. It is touchable, so it takes the taps meant for what lies beneath.
     */
    public static Image getZhezhao(){
        if(zhezhao == null){
            zhezhao = MyUtils.getRectColorDrawable(1136, 640, new Color(0, 0, 0, 0.6f));
        }
        return new Image(zhezhao);
    }
}
