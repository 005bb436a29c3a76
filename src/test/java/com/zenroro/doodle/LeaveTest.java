/*
 * Tests the exit path after every other test class, since it ends the running game. On the menu, a
 * key other than Esc must leave esc uncalled, and Esc must call the platform's esc. The test then
 * waits up to ten seconds for the atlases to lose their textures. Finally it checks that a second
 * start in the same process loads the assets again.
 */
package com.zenroro.doodle;

import static com.zenroro.doodle.TestGame.call;
import static com.zenroro.doodle.TestGame.game;
import static com.zenroro.doodle.TestGame.handler;
import static com.zenroro.doodle.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Ends the game, so it runs after every other test class.
 */
@Order(Integer.MAX_VALUE)
class LeaveTest {
    @Test
    void escOnTheMenuEndsTheGameAndReleasesTheAssetsAndAStartAgainLoadsThem() throws Exception {
        TestGame.start();
        MenuScreen menu = call(() -> {
            MenuScreen screen = new MenuScreen();
            game.setScreen(screen);
            return screen;
        });
        clearInvocations(handler);
        // A is neither Esc nor Back, so MyStage hands it to Stage and it must not reach esc.
        call(() -> menu.stage.keyDown(Input.Keys.A));
        verify(handler, never()).esc();
        call(() -> menu.stage.keyDown(Input.Keys.ESCAPE));
        verify(handler).esc();
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms until the main atlas has no textures, and fails once ten seconds have
        // passed.
        while (Assets.mainAtlas.getTextures().size > 0) {
            assertTrue(System.currentTimeMillis() < end, "the game did not end and release its atlases");
            Thread.sleep(20);
        }
        assertTrue(Assets.menuAtlas.getTextures().isEmpty() && Assets.letter.getTextures().isEmpty() && Assets.words.getTextures().isEmpty());
        // A new start in the same process loads the assets again and shows the menu.
        TestGame.game = null;
        TestGame.start();
        assertFalse(Assets.mainAtlas.getTextures().isEmpty());
        // After reloading, the background music field must be the very object the asset manager
        // holds.
        assertSame(Assets.assetManager.get("sounds/bgm.mp3"), Assets.music_bgmain);
        run(Gdx.app::exit);
    }
}
