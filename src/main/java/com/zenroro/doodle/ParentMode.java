/*
 * Shows the dialog as one group on the menu's stage: a dimming layer that takes the taps meant for
 * the menu, and a panel that pops in. Close only removes the group. Confirm turns child mode off
 * through the platform, shows the banner, asks the menu to update its button and then removes the
 * group.
 */
package com.zenroro.doodle;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.theflash.MyUtils;
import com.game.theflash.TImage;

/**
 * Dialog on the menu through which a parent leaves child mode. Close keeps child mode.
 */
public class ParentMode {
    public ParentMode(final MenuScreen menu){
        final Group container = new Group();
        container.addActor(PopWindows.getZhezhao());
        Group successGroup = new Group();
        TImage bgImage = new TImage(PopWindows.getRegion("success_bg")).add(successGroup);
        successGroup.setSize(bgImage.getWidth(), bgImage.getHeight());
        // The origin must be centred before the scale actions, so that the panel grows from its
        // middle rather than from its lower-left corner.
        MyUtils.setCenterOrigin(successGroup);
        // Centres the panel across the 1136-wide world, with its bottom at height 100.
        successGroup.setPosition(568-successGroup.getWidth()/2, 100);
        // The first scaleTo has no duration, so the panel starts at a tenth of its size. It then
        // grows to 1.2 over 0.2 s and shrinks by 0.2 back to 1 over 0.1 s.
        successGroup.addAction(Actions.sequence(Actions.scaleTo(0.1f, 0.1f), Actions.scaleTo(1.2f, 1.2f, 0.2f, Interpolation.sine), Actions.scaleBy(-0.2f, -0.2f, 0.1f, Interpolation.sine)));
        container.addActor(successGroup);
        new TImage(PopWindows.getRegion("word_parent")).add(successGroup).pos(47, 178);
        menu.stage.addActor(container);
        new TImage(PopWindows.getRegion("btn_close")).add(successGroup).pos(130, 70).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                container.remove();
            }
        }, 1);
        new TImage(PopWindows.getRegion("btn_confirm")).add(successGroup).pos(395, 70).isButton(new TImage.TClickListener() {
            @Override
            public void onClicked(TImage button) {
                MyGame.mHandler.setChildMode(false);
                MyGame.mHandler.showBanner();
                menu.updateButton();
                container.remove();
            }
        }, 1);
    }
}
