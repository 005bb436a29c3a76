/*
 * Tests the menu through its real atlas buttons. Each mode button must open its screen, and
 * entering child mode must hide the banner. Child mode can be left only through the parent
 * dialog's confirm, and a start in child mode opens that dialog. The three links must pass their
 * page numbers to the platform. Before each test, child mode is switched off, a fresh menu is
 * shown and handler calls are cleared.
 */
package com.zenroro.doodle;

import static com.zenroro.doodle.TestGame.call;
import static com.zenroro.doodle.TestGame.find;
import static com.zenroro.doodle.TestGame.game;
import static com.zenroro.doodle.TestGame.handler;
import static com.zenroro.doodle.TestGame.run;
import static com.zenroro.doodle.TestGame.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.theflash.TImage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MenuScreenTest {
    MenuScreen menu;

    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    @BeforeEach
    void showMenu() throws Exception {
        run(() -> handler.setChildMode(false));
        menu = call(() -> {
            MenuScreen screen = new MenuScreen();
            game.setScreen(screen);
            return screen;
        });
        clearInvocations(handler);
    }

    TImage button(String name) {
        // Buttons are found by their atlas region, and the tests treat a null result as that
        // picture not being on the stage.
        return find(menu.stage.getRoot(), Assets.menuAtlas.findRegion(name));
    }

    TImage dialogButton(String name) {
        return find(menu.stage.getRoot(), PopWindows.getRegion(name));
    }

    @Test
    void modeButtonsOpenTheirScreens() throws Exception {
        // Holds the expected first character for each mode button. Buttons 0 and 3 open
        // LevelScreen and GuessScreen instead, so their entries are null.
        String[] first = {null, "A", "1", null, "a"};
        for (int i = 0; i < 5; i++) {
            // The menu is rebuilt on each pass, because every tap switches away from it.
            showMenu();
            TImage mode = button("btn_mode" + i);
            run(() -> tap(mode));
            Object screen = game.getScreen();
            if (i == 0) assertTrue(screen instanceof LevelScreen);
            else if (i == 3) assertTrue(screen instanceof GuessScreen);
            else assertEquals(first[i], ((GameScreen) screen).label.getText().toString(), "mode button " + i);
        }
    }

    @Test
    void childModeIsLeftOnlyThroughParentModeConfirm() throws Exception {
        TImage toggle = button("btn_parent1");
        // From normal mode the first tap enters child mode at once. Later taps while in child mode
        // open the parent dialog instead.
        run(() -> tap(toggle));
        assertTrue(handler.isChildMode());
        verify(handler).hideBanner();
        assertNotNull(button("btn_parent0"));

        run(() -> tap(toggle));
        assertNotNull(dialogButton("word_parent"));
        // Close removes the dialog but leaves child mode on.
        run(() -> tap(dialogButton("btn_close")));
        assertNull(dialogButton("word_parent"));
        assertTrue(handler.isChildMode());

        run(() -> tap(toggle));
        // Confirm turns child mode off, shows the banner again and brings back btn_parent1 in
        // place of btn_parent0.
        run(() -> tap(dialogButton("btn_confirm")));
        assertFalse(handler.isChildMode());
        verify(handler).showBanner();
        assertNull(dialogButton("word_parent"));
        assertNotNull(button("btn_parent1"));
        assertNull(button("btn_parent0"));
    }

    @Test
    void startInChildModeOpensParentMode() throws Exception {
        run(() -> handler.setChildMode(true));
        // isFirstLogin is static, so it is set by hand here. The menu is expected to open the
        // dialog and clear the flag.
        MenuScreen.isFirstLogin = true;
        menu = call(() -> {
            MenuScreen screen = new MenuScreen();
            game.setScreen(screen);
            return screen;
        });
        assertNotNull(dialogButton("word_parent"));
        assertFalse(MenuScreen.isFirstLogin);
    }

    @Test
    void linksAskThePlatformForTheirPages() throws Exception {
        // Each link texture is wrapped in a new region to find its image, and the images are
        // tapped in turn. The expected pages are 0, 1 and -1.
        TextureRegion[] links = {new TextureRegion(menu.userTex), new TextureRegion(menu.privacyTex), new TextureRegion(menu.feedTex)};
        for (TextureRegion link : links) {
            TImage image = find(menu.stage.getRoot(), link);
            run(() -> tap(image));
        }
        verify(handler).showPrivacy(0);
        verify(handler).showPrivacy(1);
        verify(handler).showPrivacy(-1);
    }
}
