/*
 * Runs a pair-matching round on twelve face-down cards laid out in a 4 by 3 grid. show builds the
 * stage and cards, then chuti deals six random numbers as pairs and picks a card back and a
 * background colour. Touching a card flips it and records it in lastOpenCards. When two are open,
 * an action on the second card compares them a second later and either keeps them open or flips
 * both back. Once no card is left closed, isSuccess is set, and a second after that the success
 * dialog appears; its next button closes every card and deals again.
 */
package com.zenroro.doodle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.game.theflash.MyStage;
import com.game.theflash.MyUtils;
import com.game.theflash.ParticleActor;
import com.game.theflash.TImage;

import java.util.ArrayList;

public class GuessScreen implements Screen {
    MyStage stage;
    ParticleActor particleActor = new ParticleActor();
    Group cardGroup = new Group();
    Image bgImage;
    ArrayList<Card> cardsArray = new ArrayList<Card>();
    /**
     * Cards turned face up and not yet resolved; it holds at most two, and while it holds two
     * every new touch is refused.
     */
    ArrayList<Card> lastOpenCards = new ArrayList<Card>();
    /**
     * Set by the pair check when the last pair matches, and consumed one second later by the
     * follow-up action, which then opens the dialog.
     */
    boolean isSuccess = false;
    /**
     * Suffix for the carda/cardb regions, 0 to 8 because MathUtils.random(8) is inclusive; read by
     * changeCard.
     */
    int cardType = 0;
    final Color[] bgColors = {MyUtils.getColor(154, 216, 158), MyUtils.getColor(153, 200, 222), MyUtils.getColor(156, 231, 240), MyUtils.getColor(254, 254, 178), MyUtils.getColor(38, 192, 228)};
    /**
     * Play time in seconds, summed from the clamped frame deltas in render and reset to zero each
     * time a round is reported.
     */
    float duration = 0;
    @Override
    public void show() {
        stage = new MyStage(new PolygonSpriteBatch());
        MyGame.mHandler.showBanner();
        Gdx.input.setInputProcessor(stage);
        // Full-size white rectangle whose tint chuti changes each round; the field keeps it so
        // dispose can free its texture.
        stage.addActor(bgImage = new Image(MyUtils.getRectColorDrawable(1136, 640, Color.WHITE)));
        new TImage(PopWindows.getRegion("cardunder")).add(stage).pos(0, -65);
        stage.addActor(cardGroup);
        stage.addActor(particleActor);
        new TImage(PopWindows.getRegion("btn_back")).pos(7, 530).add(stage).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mGame.setScreen(new MenuScreen());
            }
        }, 1);
        // Twelve cards, four per row: card i sits at column i%4 and row i/4, so card 5 lands at x
        // = 1*220+150 = 370, y = 1*180+90 = 270.
        for(int i = 0; i < 12; i++){
            Card card = new Card();
            card.setPosition(i%4*220+150, i/4*180+90);
            cardGroup.addActor(card);
            cardsArray.add(card);
        }
        // Must follow the loop, since chuti deals onto cardsArray and recolours bgImage.
        chuti();
    }
    /**
     * Loads a fresh star effect from its file on every call and hands it to particleActor, which
     * was added after cardGroup and so draws above the cards.
     */
    private void startEffectAt(float x, float y) {
        ParticleEffect effect = new ParticleEffect();
        effect.load(Gdx.files.internal("particle/star.p"), Gdx.files.internal("particle"));
        effect.setPosition(x, y);
        particleActor.addParticle(effect);
        effect.start();
    }
    // Picks 6 random numbers, doubles them into pairs and deals them randomly onto the cards
    public void chuti(){
        // New back style and background colour each round; both random bounds are inclusive, so
        // the indices run 0..8 and 0..4.
        cardType = MathUtils.random(8);
        bgImage.setColor(bgColors[MathUtils.random(bgColors.length-1)]);
        Array<Integer> numbs = new Array<Integer>();
        Array<Integer> numbs2 = new Array<Integer>();
        // Pool of 1..52 inclusive; removing each pick from the pool keeps the six values distinct,
        // so each dealt number lands on exactly two cards.
        for(int i = 1; i < 53; i++){
            numbs.add(i);
        }
        for(int i = 0; i < 6; i++){
            numbs2.add(numbs.removeIndex(MathUtils.random(numbs.size-1)));
        }
        for(int i = 0; i < 6; i++){
            numbs2.add(numbs2.get(i));
        }
        // Each card takes a random remaining entry, which empties numbs2 after the twelfth card;
        // changeCard runs first so the back matches the new cardType.
        for(int i = 0; i < cardsArray.size(); i++){
            cardsArray.get(i).changeCard();
            cardsArray.get(i).setNumber(numbs2.removeIndex(MathUtils.random(numbs2.size-1)));
        }
    }
    private void showFinishDialog(){
        // Reports the round to the handler, then resets duration so the next round counts from
        // zero. The value passed is whole seconds divided by ten in integer maths, e.g. 47.9 s
        // gives 47/10 = 4.
        MyUtils.playSound("correct");
        MyGame.mHandler.gamePause(2, 5);
        MyGame.mHandler.gameTime("mode5", ((int)duration)/10);
        duration = 0;
        final Group container = new Group();
        container.addActor(PopWindows.getZhezhao());
        Group successGroup = new Group();
        TImage bgImage = new TImage(PopWindows.getRegion("success_bg")).add(successGroup);
        successGroup.setSize(bgImage.getWidth(), bgImage.getHeight());
        MyUtils.setCenterOrigin(successGroup);
        // Centres the panel horizontally on x = 568, half the width of the 1136-wide background.
        successGroup.setPosition(568-successGroup.getWidth()/2, 100);
        // The container and its overlay stay hidden through the half-second delay and appear only
        // once the panel has shrunk to 0.1. The panel then pops up to 1.2 in 0.2 s and scales down
        // by 0.2 to 1.0.
        container.setVisible(false);
        successGroup.addAction(Actions.sequence(Actions.delay(0.5f), Actions.scaleTo(0.1f, 0.1f), new Action() {
            @Override
            public boolean act(float delta) {
                container.setVisible(true);
                return true;
            }
        }, Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine), Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine)));
        container.addActor(successGroup);
        stage.addActor(container);
        new TImage(PopWindows.getRegion("good")).add(successGroup).pos(274, 291);
        new TImage(PopWindows.getRegion("word_success")).pos(242, 208).add(successGroup);
        TImage nextButton = new TImage(PopWindows.getRegion("btn_next")).add(successGroup).pos(425, 70);
        nextButton.isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                // Flipping every card back restores each close flag when its animation ends; chuti
                // then deals new numbers and backs onto the same twelve cards.
                for(int i = 0; i < cardsArray.size(); i++){
                    cardsArray.get(i).close();
                }
                chuti();
                container.remove();
            }
        }, 1);
        TImage menuButton = new TImage(PopWindows.getRegion("btn_menu")).add(successGroup).pos(160, 70);
        menuButton.isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mGame.setScreen(new MenuScreen());
            }
        }, 1);
    }
    /**
     * Pads to two digits so region and sound names line up: 7 gives "07", 23 gives "23".
     */
    private String getNumString(int num){
        if(num < 10){
            return "0"+num;
        }
        return num+"";
    }
    /**
     * One card: carda is the back, cardb the face, and numberImage the number drawn over the face.
     * close is true only while the card lies face down with its flip-back finished.
     */
    class Card extends Group{
        int number;
        boolean close = true;
        TImage carda = new TImage(PopWindows.getRegion("carda0")).origonCenter().add(this);
        TImage cardb = new TImage(PopWindows.getRegion("cardb0")).origonCenter().add(this).visiable(false);
        TImage numberImage;
        public Card(){
            setSize(carda.getWidth(), carda.getHeight());
            numberImage = new TImage(Assets.letter.findRegion("p01")).add(Card.this).origonCenter().visiable(false);
            numberImage.pos(Card.this.getWidth() / 2, Card.this.getHeight() / 2, 1);
            this.addListener(new InputListener(){
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false while a pair awaits its check leaves the touch unhandled, so
                    // a third card cannot open.
                    if(lastOpenCards.size() >= 2){
                        return false;
                    }
                    // close is cleared at once, so a second touch on the same card during its flip
                    // does nothing.
                    if(close){
                        MyUtils.playSound(Assets.sound_btnDown);
                        // x and y are local to the card; adding the card's position gives the
                        // point in cardGroup, which is never moved, so it is also the stage
                        // position.
                        startEffectAt(getX()+x, getY()+y);
                        close = false;
                        open();
                        lastOpenCards.add(Card.this);
                        // The check is attached to the second card and waits one second, so both
                        // faces are visible before the cards are kept or turned back.
                        if(lastOpenCards.size() == 2){
                            Card.this.addAction(Actions.sequence(Actions.delay(1), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    // A match leaves both cards open with close false. The round
                                    // is finished when the scan finds no card whose close is still
                                    // true.
                                    if(lastOpenCards.get(0).number == lastOpenCards.get(1).number){
                                        lastOpenCards.get(0).showMatched();
                                        lastOpenCards.get(1).showMatched();
                                        lastOpenCards.clear();
                                        boolean isFinish = true;
                                        for(int i = 0; i < cardsArray.size(); i++){
                                            if(cardsArray.get(i).close){
                                                isFinish = false;
                                                break;
                                            }
                                        }
                                        if(isFinish){
                                            isSuccess = true;
                                        }
                                        return true;
                                    }
                                    // A mismatch flips both cards back; they can be touched again
                                    // only after close() resets their flag at the end of its
                                    // animation.
                                    lastOpenCards.get(0).close();
                                    lastOpenCards.get(1).close();
                                    lastOpenCards.clear();
                                    return true;
                                }
                            }, Actions.delay(1), new Action() {
                                @Override
                                public boolean act(float delta) {
                                    // Runs one second after the check; isSuccess is cleared before
                                    // the dialog is built.
                                    if(isSuccess){
                                        isSuccess = false;
                                        showFinishDialog();
                                    }
                                    return true;
                                }
                            }));
                        }
                    }
                    return true;
                }
            });
        }
        /**
         * Plays the card's number sound and pulses the number up to 1.3 and back over 0.6 s.
         */
        public void showMatched(){
            playSound();
            numberImage.addAction(Actions.sequence(Actions.scaleBy(0.3f, 0.3f, 0.3f), Actions.scaleBy(-0.3f, -0.3f, 0.3f)));
        }
        /**
         * Number n selects the region "p" plus the padded digits, e.g. 5 uses p05; playSound names
         * its sound with the same padding.
         */
        public void setNumber(int number){
            this.number = number;
            numberImage.setDrawable(new TextureRegionDrawable(Assets.letter.findRegion("p"+getNumString(number))));
        }
        public void playSound(){
            MyUtils.playSound("w"+getNumString(number));
        }
        /**
         * Each part squeezes its x scale from 1 to 0.1 in 0.2 s, switches visibility at the
         * thinnest point and widens back, giving a 0.4 s flip from back to face.
         */
        public void open(){
            carda.addAction(Actions.sequence(Actions.scaleBy(-0.9f, 0, 0.2f), Actions.visible(false), Actions.scaleBy(0.9f, 0, 0.2f)));
            cardb.addAction(Actions.sequence(Actions.scaleBy(-0.9f, 0, 0.2f), Actions.visible(true), Actions.scaleBy(0.9f, 0, 0.2f)));
            numberImage.addAction(Actions.sequence(Actions.scaleBy(-0.9f, 0, 0.2f), Actions.visible(true), Actions.scaleBy(0.9f, 0, 0.2f)));
        }
        /**
         * Reverse flip; the final action on numberImage sets close back to true, so the card takes
         * touches again only after the 0.4 s animation ends.
         */
        private void close(){
            cardb.addAction(Actions.sequence(Actions.scaleBy(-0.9f, 0, 0.2f), Actions.visible(false), Actions.scaleBy(0.9f, 0, 0.2f)));
            carda.addAction(Actions.sequence(Actions.scaleBy(-0.9f, 0, 0.2f), Actions.visible(true), Actions.scaleBy(0.9f, 0, 0.2f)));
            numberImage.addAction(Actions.sequence(Actions.scaleBy(-0.9f, 0, 0.2f), Actions.visible(false), Actions.scaleBy(0.9f, 0, 0.2f), new Action() {
                @Override
                public boolean act(float delta) {
                    close = true;
                    return true;
                }
            }));
        }
        /**
         * Swaps the back and face textures to the current cardType; the number image is left to
         * setNumber.
         */
        public void changeCard() {
            carda.setDrawable(PopWindows.getDrawable("carda" + cardType));
            cardb.setDrawable(PopWindows.getDrawable("cardb" + cardType));
        }
    }
    @Override
    public void render(float delta) {
        // Delta is capped at 1/30 s, so a long stall of, say, 0.1 s advances actions and duration
        // by only about 0.033 s.
        stage.act(Math.min(delta, 1/30f));
        duration += Math.min(delta, 1/30f);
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
        // The stage was handed its batch, so it does not dispose it itself.
        stage.dispose();
        stage.getBatch().dispose();
        ((TextureRegionDrawable) bgImage.getDrawable()).getRegion().getTexture().dispose();
    }
}
