/*
 * Builds the main menu: a background, five mode buttons that each open a new screen, three looping
 * smoke puffs, an optional parent-mode toggle and three info buttons. Taps go through TImage click
 * listeners, which call MyGame.mGame.setScreen or the platform handler. Switching screens hides
 * this one, which then disposes its stage and the three textures it loads itself. The parent-mode
 * button exists only when the handler's showMode() returns true.
 */
package com.zenroro.doodle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

public class MenuScreen implements Screen {
    MyStage stage;
    TImage btn_parent;
    /**
     * Static, so it carries over to later MenuScreen instances: the automatic ParentMode prompt
     * happens at most once per run of the process.
     */
    static boolean isFirstLogin = true;
    /**
     * Loaded from files in show rather than taken from Assets, so this screen owns them and frees
     * them in dispose.
     */
    Texture userTex, privacyTex, feedTex;

    @Override
    public void show() {
        MyGame.mHandler.initAd();
        MyGame.mHandler.showBanner();
        stage = new MyStage();
        Gdx.input.setInputProcessor(stage);
        new TImage(Assets.getTexture("menu_bg")).add(stage);
        // The mode buttons open LevelScreen, GameScreen with 1, 4 and 3, and GuessScreen; each tap
        // builds a fresh screen object.
        TImage mode0Button = new TImage(Assets.menuAtlas.findRegion("btn_mode0")).pos(791, 450).add(stage);
        mode0Button.isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mGame.setScreen(new LevelScreen());
            }
        }, 1);
        new TImage(Assets.menuAtlas.findRegion("btn_mode1")).pos(791, 360).add(stage).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mGame.setScreen(new GameScreen(1));
            }
        }, 1);
        new TImage(Assets.menuAtlas.findRegion("btn_mode2")).pos(791, 270).add(stage).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mGame.setScreen(new GameScreen(4));
            }
        }, 1);
        new TImage(Assets.menuAtlas.findRegion("btn_mode3")).pos(791, 180).add(stage).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mGame.setScreen(new GuessScreen());
            }
        }, 1);
        new TImage(Assets.menuAtlas.findRegion("lock")).pos(775, 115).disableTouch();
        new TImage(Assets.menuAtlas.findRegion("btn_mode4")).pos(791, 90).add(stage).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mGame.setScreen(new GameScreen(3));
            }
        }, 1);
        new TImage(Assets.menuAtlas.findRegion("train")).pos(250, 50).add(stage);
        // The three puffs share the same looping action; the second and third stay hidden for 0.7
        // s and 1.4 s, so the puffs run out of step within each 2 s cycle.
        new TImage(Assets.menuAtlas.findRegion("pong")).origonCenter().add(stage).addAction(getSmokeAction());
        new TImage(Assets.menuAtlas.findRegion("pong")).origonCenter().add(stage).visiable(false).addAction(Actions.sequence(Actions.delay(0.7f, Actions.visible(true)), getSmokeAction()));
        new TImage(Assets.menuAtlas.findRegion("pong")).origonCenter().add(stage).visiable(false).addAction(Actions.sequence(Actions.delay(1.4f, Actions.visible(true)), getSmokeAction()));
        if(MyGame.mHandler.showMode()) {
            // The region suffix is 1 when child mode is off and 0 when it is on.
            btn_parent = new TImage(Assets.menuAtlas.findRegion("btn_parent" + (!MyGame.mHandler.isChildMode() ? 1 : 0))).pos(0, 582).add(stage);
            btn_parent.isButton(new TImage.TClickListener() {
                @Override
                public void onClicked(TImage button) {
                    // In child mode a tap opens ParentMode with this screen. Otherwise the tap
                    // switches child mode on, hides the banner and shows btn_parent0 at once.
                    if (MyGame.mHandler.isChildMode()) {
                        new ParentMode(MenuScreen.this);
                    } else {
                        MyGame.mHandler.setChildMode(true);
                        MyGame.mHandler.hideBanner();
                        button.setDrawable(new TextureRegionDrawable(Assets.menuAtlas.findRegion("btn_parent0")));
                    }
                }
            }, 1);
            // On the first menu of the run, and only if child mode is on, ParentMode opens without
            // a tap.
            if (isFirstLogin) {
                isFirstLogin = false;
                if (MyGame.mHandler.isChildMode()) {
                    new ParentMode(this);
                }
            }
        }
        // The key code is ignored: every code passed to this action leads to the handler's esc.
        stage.setMyKeyAction(new MyStage.MyKeyAction() {
            @Override
            public void keyDownAction(int keyCode) {
                MyGame.mHandler.esc();
            }
        });
        MyUtils.playBgMusic(Assets.music_bgmain);
        userTex = getTexture("btn_user.png");
        privacyTex = getTexture("btn_private.png");
        feedTex = getTexture("btn_feed.png");
        // The three info buttons share one blue tint and a 0.8 scale, pass 0, 1 and -1 to
        // showPrivacy, and are hidden on iOS.
        new TImage(userTex).add(stage).sizeScale(0.8f).pos(850, 604).color(new Color(8f/255f, 144f/255f, 194f/255f, 1)).isButton(button -> {
            MyGame.mHandler.showPrivacy(0);
        }, 0).visiable(Gdx.app.getType() != Application.ApplicationType.iOS);
        new TImage(privacyTex).add(stage).sizeScale(0.8f).pos(945, 604).color(new Color(8f/255f, 144f/255f, 194f/255f, 1)).isButton(button -> {
            MyGame.mHandler.showPrivacy(1);
        }, 0).visiable(Gdx.app.getType() != Application.ApplicationType.iOS);
        new TImage(feedTex).add(stage).sizeScale(0.8f).pos(755, 604).color(new Color(8f/255f, 144f/255f, 194f/255f, 1)).isButton(button -> {
            MyGame.mHandler.showPrivacy(-1);
        }, 0).visiable(Gdx.app.getType() != Application.ApplicationType.iOS);
    }

    /**
     * Each call makes a new Texture that the caller must dispose; linear filtering smooths it when
     * drawn at the 0.8 scale used above.
     */
    Texture getTexture(String fileName){
        Texture t = new Texture(fileName);
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return t;
    }

    /**
     * Shows btn_parent1, the image for child mode off. btn_parent is assigned only when showMode()
     * was true in show, so a caller needs that case.
     */
    public void updateButton(){
        btn_parent.setDrawable(new TextureRegionDrawable(Assets.menuAtlas.findRegion("btn_parent1")));
    }
    /**
     * Each 2 s pass resets the scale to 0.5 and grows it by 1.2 to 1.7, moves from (242, 186) to
     * (432, 232) and fades from 1 to 0, then repeats forever.
     */
    private Action getSmokeAction(){
        return Actions.forever(Actions.parallel(Actions.sequence(Actions.scaleTo(0.5f, 0.5f), Actions.scaleBy(1.2f, 1.2f, 2)), Actions.sequence(Actions.moveTo(242, 186), Actions.moveTo(432, 232, 2)), Actions.sequence(Actions.alpha(1), Actions.alpha(0, 2))));
    }
    private void showCommentDialog(final TImage lock){
        final Group container = new Group();
        container.addActor(PopWindows.getZhezhao());
        Group successGroup = new Group();
        TImage bgImage = new TImage(PopWindows.getRegion("success_bg")).add(successGroup);
        successGroup.setSize(bgImage.getWidth(), bgImage.getHeight());
        MyUtils.setCenterOrigin(successGroup);
        successGroup.setPosition(568-successGroup.getWidth()/2, 100);
        successGroup.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine), Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine)));
        container.addActor(successGroup);
        new TImage(PopWindows.getRegion("word_comment")).add(successGroup).pos(47, 178);
        stage.addActor(container);
        TImage nextButton = new TImage(PopWindows.getRegion("btn_later")).add(successGroup).pos(130, 70);
        nextButton.isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mHandler.commentLater();
                container.remove();
            }
        }, 1);
        TImage menuButton = new TImage(PopWindows.getRegion("btn_comment")).add(successGroup).pos(395, 70);
        menuButton.isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mHandler.commentNow();
                MyGame.mHandler.rate();
                container.remove();
                lock.remove();
                Settings.unlockMode();
            }
        }, 1);
    }
    @Override
    public void render(float delta) {
        stage.act();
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
        // Every button here builds a new screen, so this menu is freed on hide and a fresh one is
        // built the next time.
        dispose();
    }
    @Override
    public void dispose() {
        // Frees the stage and the three textures from getTexture; the atlas regions and the
        // background from Assets are not disposed here.
        stage.dispose();
        userTex.dispose(); privacyTex.dispose(); feedTex.dispose();
    }
}
