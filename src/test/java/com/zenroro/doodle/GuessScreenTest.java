/*
 * Opens the memory game from the menu's mode-3 button before each test. The tests expect twelve
 * cards in six pairs numbered 1 to 52, a matched pair that stays face up, and a miss that turns
 * face down again. Finishing the board should show the success dialog, report to the platform and
 * deal afresh on next. Handler calls are cleared after opening, so verifications see only calls
 * made during the test.
 */
package com.zenroro.doodle;

import static com.zenroro.doodle.TestGame.advance;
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
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;
import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuessScreenTest {
    GuessScreen guess;

    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    @BeforeEach
    void openFromMenu() throws Exception {
        guess = call(() -> {
            MenuScreen menu = new MenuScreen();
            game.setScreen(menu);
            tap(find(menu.stage.getRoot(), Assets.menuAtlas.findRegion("btn_mode3")));
            return (GuessScreen) game.getScreen();
        });
        clearInvocations(handler);
    }

    /** The two cards of each number, keyed by number. */
    Map<Integer, GuessScreen.Card[]> pairs() {
        Map<Integer, GuessScreen.Card[]> pairs = new HashMap<>();
        for (GuessScreen.Card card : guess.cardsArray) {
            GuessScreen.Card[] pair = pairs.computeIfAbsent(card.number, n -> new GuessScreen.Card[2]);
            pair[pair[0] == null ? 0 : 1] = card;
        }
        return pairs;
    }

    void assertFreshDeal() {
        assertEquals(12, guess.cardsArray.size());
        Map<Integer, GuessScreen.Card[]> pairs = pairs();
        assertEquals(6, pairs.size());
        for (Map.Entry<Integer, GuessScreen.Card[]> pair : pairs.entrySet()) {
            assertTrue(pair.getKey() >= 1 && pair.getKey() <= 52);
            assertNotNull(pair.getValue()[1], "number " + pair.getKey() + " has no pair");
        }
    }

    @Test
    void dealHoldsSixPairsAndBackReturnsToMenu() throws Exception {
        assertFreshDeal();
        run(() -> tap(find(guess.stage.getRoot(), PopWindows.getRegion("btn_back"))));
        assertTrue(game.getScreen() instanceof MenuScreen);
        // Stage.dispose clears the stage, so an empty actor list shows that leaving the screen
        // disposed it.
        assertEquals(0, guess.stage.getActors().size, "the memory game's stage was not disposed");
    }

    @Test
    void pairStaysOpenAndMissFlipsBack() throws Exception {
        // Takes one card from each of three different numbers, so first and other never match, and
        // third is tapped while two cards are already open.
        GuessScreen.Card[][] byNumber = pairs().values().toArray(new GuessScreen.Card[0][]);
        GuessScreen.Card first = byNumber[0][0], other = byNumber[1][0], third = byNumber[2][0];
        run(() -> {
            tap(first);
            tap(other);
            tap(third);
            // The assertions read close as face down: the third tap must leave its card closed
            // while the first two wait.
            assertTrue(third.close, "a third card opened while a pair waits");
            advance(1.5f);
        });
        // After 1.5 seconds the two missed cards must be closed again.
        assertTrue(first.close && other.close, "a miss stays open");
        // The word sound's name pads the number to two digits: number 7 gives w07 and number 12
        // gives w12.
        Sound word = TestGame.mockSound("w" + (first.number < 10 ? "0" : "") + first.number);
        run(() -> {
            tap(first);
            tap(byNumber[0][1]);
            advance(1.5f);
        });
        assertFalse(first.close || byNumber[0][1].close, "a pair flipped back");
        verify(word, times(2)).play();
    }

    @Test
    void lastPairShowsDialogAndNextDealsAgain() throws Exception {
        for (GuessScreen.Card[] pair : pairs().values()) {
            run(() -> {
                tap(pair[0]);
                tap(pair[1]);
                // Waits 1.1 seconds between pairs. The extra 1.5 seconds after the loop lets the
                // finish play out before the dialog is looked for.
                advance(1.1f);
            });
        }
        run(() -> advance(1.5f));
        assertNotNull(find(guess.stage.getRoot(), PopWindows.getRegion("success_bg")));
        // The finish must report gamePause(2, 5) and a gameTime for "mode5" with any duration.
        verify(handler).gamePause(2, 5);
        verify(handler).gameTime(eq("mode5"), anyInt());
        run(() -> {
            tap(find(guess.stage.getRoot(), PopWindows.getRegion("btn_next")));
            // After next and half a second, the dialog must be gone and a new deal of face-down
            // cards in place.
            advance(0.5f);
        });
        assertNull(find(guess.stage.getRoot(), PopWindows.getRegion("success_bg")));
        assertFreshDeal();
        for (GuessScreen.Card card : guess.cardsArray) assertTrue(card.close);
    }
}
