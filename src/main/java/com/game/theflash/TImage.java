/*
 * Wraps Image with setters that return the image, so a picture can be created, placed, added and
 * made clickable in one expression, such as new TImage(region).pos(7,
 * 530).add(stage).isButton(listener, 1). Order matters only where a step reads values set earlier:
 * origonCenter uses the current size, so it belongs after sizeScale.
 */
package com.game.theflash;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zenroro.doodle.Assets;

/**
 * An Image whose setters return it, so that it can be built in one chain.
 */
public class TImage extends Image {
    public TImage(TextureRegion region){
        super(region);
    }
    public TImage(Texture texture){
        super(texture);
    }
    public TImage add(Stage stage){
        stage.addActor(this);
        return this;
    }
    public TImage add(Group group){
        group.addActor(this);
        return this;
    }
    public TImage pos(float x, float y){
        setPosition(x, y);
        return this;
    }
    public TImage pos(float x, float y, int align){
        setPosition(x, y, align);
        return this;
    }
    public TImage origonCenter(){
        MyUtils.setCenterOrigin(this);
        return this;
    }
    public TImage visiable(boolean visible){
        setVisible(visible);
        return this;
    }
    public TImage disableTouch(){
        setTouchable(Touchable.disabled);
        return this;
    }
    public TImage sizeScale(float scale){
        // Scales from the current size, so two calls with 2 quadruple it. The origin does not
        // follow, so call origonCenter again afterwards when turning or scaling around the centre.
        setSize(getWidth()*scale, getHeight()*scale);
        return this;
    }
    public TImage color(Color color){
        setColor(color);
        return this;
    }
    /**
     * sound 1 plays the button sound on each click, 0 stays silent.
     */
    public TImage isButton(final TClickListener listener, final int sound){
        // Each call adds another listener, so calling isButton twice runs the callback twice per
        // click. The sound plays before the callback, so it still sounds when the callback
        // switches screens.
        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(sound == 1){
                    MyUtils.playSound(Assets.sound_btnDown);
                }
                listener.onClicked(TImage.this);
            }
        });
        return this;
    }
    public interface TClickListener{
        void onClicked(TImage button);
    }
}
