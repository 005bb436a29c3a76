/*
 * Top-level libGDX game that shows a loading bar while Assets loads, then hands rendering to the
 * active screen. The constructor publishes the platform handler and the instance in static fields,
 * which the screens use to switch screens and call platform features. render polls the asset
 * manager each frame. Once the loading atlas is ready it builds the loading view, and once all
 * assets are in it fetches the game atlas and music and opens MenuScreen.
 */
package com.zenroro.doodle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.theflash.IActivityRequestHandler;
import com.game.theflash.MyStage;
import com.game.theflash.TImage;

public class MyGame extends Game {
    public static IActivityRequestHandler mHandler;
    MyStage stage;
    public static MyGame mGame;
    LoadingProgressBar loadingProgressBar;
    boolean progressReady = false;
    boolean loadingReady = false;
    public static boolean inGame;
    public static ShapeRenderer shapeRenderer;
    /**
     * Set when loading completes; from then on render only clears and delegates to the current
     * screen.
     */
    boolean hasLoaded = false;
    public MyGame(IActivityRequestHandler mHandler){
        MyGame.mHandler = mHandler;
        mGame = this;
    }
    @Override
    public void create() {
        stage = new MyStage();
        // Starts asset loading; the work then proceeds through the assetManager.update() polling
        // in render.
        Assets.load();
        shapeRenderer = new ShapeRenderer();
    }
    @Override
    public void render(){
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // After loading, the loading stage is neither acted nor drawn.
        if(hasLoaded){
            super.render();
            return;
        }
        stage.act();
        stage.draw();
        // update() loads a step and returns true once everything queued has finished; hasLoaded
        // then short-circuits render, so this branch runs in a single frame.
        if(Assets.assetManager.update() && !hasLoaded){
            hasLoaded = true;
            Assets.getGameAtlas();
            Assets.getMusic();
            setScreen(new MenuScreen());
        } else if(!loadingReady) {
            // Until the loading atlas is in, only the cleared screen shows; the flags make the
            // loading view build once.
            if(Assets.isLoadingAtlasReady()){
                loadingReady = true;
                Assets.getLoading();
                if(!progressReady){
                    progressReady = true;
                    new TImage(Assets.menuAtlas.findRegion("loading_bg")).add(stage);
                    new TImage(Assets.menuAtlas.findRegion("word_loading")).add(stage).pos(568, 300, 1);
                    TImage barImage = new TImage(Assets.loading[0]).add(stage).pos(568, 200, 1);
                    loadingProgressBar = new LoadingProgressBar();
                    // The bar sits on barImage (loading[0]) and draws loading[1] over it.
                    loadingProgressBar.setPosition(barImage.getX(), barImage.getY());
                    stage.addActor(loadingProgressBar);
                }
            }
        }
        // Runs on every loading frame, including the one in which loading finishes.
        if(loadingProgressBar != null)
            loadingProgressBar.setProgress(Assets.assetManager.getProgress());
    }
    @Override
    public void dispose() {
        super.dispose();
        Assets.dispose();
    }
    public class LoadingProgressBar extends Actor{
        TextureRegion textureRegion;
        public LoadingProgressBar(){
            textureRegion = Assets.loading[1];
            // The size comes from the full region before setProgress(0) narrows it, so getWidth
            // keeps the full width as the 100% reference.
            setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());
            setProgress(0);
        }
        public void setProgress(float p){
            // textureRegion is Assets.loading[1] itself, so this clips that shared region to a
            // fraction of the full width: with a width of 400, p = 0.25 shows 100 pixels.
            textureRegion.setRegionWidth((int)(getWidth()*p));
        }
        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            batch.draw(textureRegion, getX(), getY());
        }
    }
}
