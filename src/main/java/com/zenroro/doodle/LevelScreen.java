/*
 * Builds a stage with a background, a back button and 26 lettered tiles. Tapping tile i opens
 * GameScreen in mode 1 at index i, so the board starts on that capital. The stage is created in
 * show and disposed in hide, so each visit builds fresh actors.
 */
package com.zenroro.doodle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

/**
 * Letter picker: a tile for each capital opens the tracing board on that letter.
 */
public class LevelScreen implements Screen {
    MyStage stage;
    @Override
    public void show() {
        stage = new MyStage();
        Gdx.input.setInputProcessor(stage);
        new TImage(Assets.getTexture("menu_bg")).add(stage);
        new TImage(PopWindows.getRegion("btn_back")).pos(7, 530).add(stage).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mGame.setScreen(new MenuScreen());
            }
        }, 1);
        Label.LabelStyle style = new Label.LabelStyle(Assets.freeFont, Color.WHITE);
        // 9 tiles a row, in three rows from the top.
        for(int i = 0; i < 26; i++){
            // A separate final copy for each pass, which the listener reads later when its tile is
            // tapped.
            final int index = i;
            // Column i%9 steps 112 right from x 72, and row i/9 steps 130 down from y 400. M (i
            // 12) lands in column 3, row 1, at x 408, y 270. The third row holds the last 8 tiles.
            TImage tile = new TImage(PopWindows.getRegion("tile")).pos(i%9*112+72, 400-i/9*130).add(stage);
            tile.isButton(new TImage.TClickListener() {
                @Override
                public void onClicked(TImage button) {
                    MyGame.mGame.setScreen(new GameScreen(1, index));
                }
            }, 1);
            Label letter = new Label(String.valueOf((char)('A' + i)), style);
            // The label copies the tile's bounds after pos has placed it, and it is added after
            // the tile, so it draws on top. With touch disabled, taps pass through it to the tile.
            letter.setBounds(tile.getX(), tile.getY(), tile.getWidth(), tile.getHeight());
            letter.setAlignment(Align.center);
            letter.setTouchable(Touchable.disabled);
            stage.addActor(letter);
        }
    }
    @Override
    public void render(float delta) {
        // Caps each step at a thirtieth of a second, so a long frame does not jump running actions
        // forward.
        stage.act(Math.min(delta, 1/30f));
        stage.draw();
    }
    @Override
    public void resize(int width, int height) {
    }
    @Override
    public void pause() {
    }
    @Override
    public void resume() {
    }
    @Override
    public void hide() {
        dispose();
    }
    @Override
    public void dispose() {
        stage.dispose();
    }
}
