package com.zenroro.doodle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

/**
 * Tracing board: one character stands large and pale on the board, and dragging draws strokes
 * over it. Mode 1 gives A to Z, 3 gives a to z and 4 gives the digits.
 */
public class GameScreen implements Screen {
    MyStage stage;
    final String characters;
    int index;
    Label label;
    /**
     * One entry per touch, each holding its points as x, y pairs in stage coordinates.
     */
    Array<FloatArray> strokes = new Array<FloatArray>();
    public GameScreen(int mode){
        this(mode, 0);
    }
    public GameScreen(int mode, int index){
        characters = mode == 1 ? "ABCDEFGHIJKLMNOPQRSTUVWXYZ" : mode == 3 ? "abcdefghijklmnopqrstuvwxyz" : "1234567890";
        this.index = index;
    }
    @Override
    public void show() {
        stage = new MyStage();
        Gdx.input.setInputProcessor(stage);
        // The board lies at the origin, so its local coordinates are stage coordinates.
        new TImage(Assets.getTexture("board")).add(stage).addListener(new InputListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                strokes.add(new FloatArray());
                touchDragged(event, x, y, pointer);
                return true;
            }
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                strokes.peek().add(x, y);
            }
        });
        label = new Label("", new Label.LabelStyle(Assets.freeFont, Color.LIGHT_GRAY));
        label.setFontScale(5);
        label.setBounds(0, 0, 1136, 640);
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        stage.addActor(label);
        new TImage(PopWindows.getRegion("btn_back")).pos(7, 530).add(stage).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mGame.setScreen(new MenuScreen());
            }
        }, 1);
        new TImage(PopWindows.getRegion("btn_next")).pos(960, 20).add(stage).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                // After the last character comes the first again.
                index = (index + 1) % characters.length();
                showCharacter();
            }
        }, 1);
        showCharacter();
    }
    /**
     * Clears the drawing and shows the current character. A letter says engNN, NN being its place
     * in the alphabet; a digit is silent.
     */
    void showCharacter(){
        strokes.clear();
        label.setText(characters.substring(index, index + 1));
        if(!Character.isDigit(characters.charAt(index))){
            MyUtils.playSound("eng" + (index < 9 ? "0" : "") + (index + 1));
        }
    }
    @Override
    public void render(float delta) {
        stage.act(Math.min(delta, 1/30f));
        stage.draw();
        ShapeRenderer shapeRenderer = MyGame.shapeRenderer;
        shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.BLUE);
        for(FloatArray stroke : strokes){
            for(int i = 0; i < stroke.size; i += 2){
                shapeRenderer.circle(stroke.get(i), stroke.get(i + 1), 6);
                if(i > 0){
                    shapeRenderer.rectLine(stroke.get(i - 2), stroke.get(i - 1), stroke.get(i), stroke.get(i + 1), 12);
                }
            }
        }
        shapeRenderer.end();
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
