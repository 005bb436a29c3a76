package com.zenroro.doodle;

import static com.zenroro.doodle.TestGame.call;
import static com.zenroro.doodle.TestGame.game;
import static com.zenroro.doodle.TestGame.handler;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Ends the game, so it runs after every other test class.
 */
@Order(Integer.MAX_VALUE)
class LeaveTest {
    @Test
    void escOnTheMenuEndsTheGameAndReleasesTheAssets() throws Exception {
        TestGame.start();
        MenuScreen menu = call(() -> {
            MenuScreen screen = new MenuScreen();
            game.setScreen(screen);
            return screen;
        });
        clearInvocations(handler);
        call(() -> menu.stage.keyDown(Input.Keys.A));
        verify(handler, never()).esc();
        call(() -> menu.stage.keyDown(Input.Keys.ESCAPE));
        verify(handler).esc();
        long end = System.currentTimeMillis() + 10000;
        while (Assets.mainAtlas.getTextures().size > 0) {
            assertTrue(System.currentTimeMillis() < end, "the game did not end and release its atlases");
            Thread.sleep(20);
        }
        assertTrue(Assets.menuAtlas.getTextures().isEmpty() && Assets.letter.getTextures().isEmpty() && Assets.words.getTextures().isEmpty());
    }
}
