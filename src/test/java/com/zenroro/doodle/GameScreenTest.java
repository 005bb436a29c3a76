/*
 * Drives GameScreen inside TestGame's running game. It checks the character and sound each mode
 * opens with, how drags become strokes, and how the next button clears the board and wraps. It
 * also follows the path from the letter picker to the board and back to the menu. Sounds are
 * Mockito mocks looked up by name, so their plays can be counted.
 */
package com.zenroro.doodle;

import static com.zenroro.doodle.TestGame.call;
import static com.zenroro.doodle.TestGame.find;
import static com.zenroro.doodle.TestGame.fire;
import static com.zenroro.doodle.TestGame.game;
import static com.zenroro.doodle.TestGame.run;
import static com.zenroro.doodle.TestGame.tap;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GameScreenTest {
    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
    }

    static GameScreen show(GameScreen screen) throws Exception {
        // setScreen calls show, which builds the stage and the label, so the screen can be read as
        // soon as this returns.
        run(() -> game.setScreen(screen));
        return screen;
    }

    static String shown(GameScreen board) {
        return board.label.getText().toString();
    }

    @Test
    void modeGivesItsFirstCharacterAndSound() throws Exception {
        Sound eng01 = TestGame.mockSound("eng01");
        // Mode 4 starts on the digit 1, which plays nothing. Modes 1 and 3 both start at index 0
        // and play eng01, hence two plays.
        assertEquals("1", shown(show(new GameScreen(4))));
        verify(eng01, never()).play();
        assertEquals("A", shown(show(new GameScreen(1))));
        assertEquals("a", shown(show(new GameScreen(3))));
        verify(eng01, times(2)).play();
    }

    @Test
    void dragDrawsStrokesAndNextClearsAndWraps() throws Exception {
        GameScreen board = show(new GameScreen(1, 25));
        assertEquals("Z", shown(board));
        // The board is the first actor that show adds, so it is the stage's first actor.
        Actor surface = board.stage.getActors().first();
        // Two touches give two strokes. The first holds its down point and two drags, three pairs
        // or 6 floats. The second holds only its down point. render then draws both.
        run(() -> {
            fire(surface, InputEvent.Type.touchDown, 300, 300);
            fire(surface, InputEvent.Type.touchDragged, 350, 320);
            fire(surface, InputEvent.Type.touchDragged, 400, 360);
            fire(surface, InputEvent.Type.touchUp, 400, 360);
            fire(surface, InputEvent.Type.touchDown, 500, 300);
            board.render(1 / 30f);
        });
        assertEquals(2, board.strokes.size);
        assertEquals(6, board.strokes.first().size);
        Sound eng01 = TestGame.mockSound("eng01");
        // Index 25 plus one wraps to 0, so Z is followed by A. That step clears the strokes and
        // plays eng01.
        run(() -> tap(find(board.stage.getRoot(), PopWindows.getRegion("btn_next"))));
        assertEquals("A", shown(board));
        assertEquals(0, board.strokes.size);
        verify(eng01).play();
        run(() -> tap(find(board.stage.getRoot(), PopWindows.getRegion("btn_next"))));
        assertEquals("B", shown(board));
    }

    @Test
    void letterTileOpensTheBoardOnItsLetter() throws Exception {
        LevelScreen level = call(() -> {
            MenuScreen menu = new MenuScreen();
            game.setScreen(menu);
            tap(find(menu.stage.getRoot(), Assets.menuAtlas.findRegion("btn_mode0")));
            return (LevelScreen) game.getScreen();
        });
        Label m = null;
        for (Actor actor : level.stage.getActors()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().equals("M")) m = (Label) actor;
        }
        // Hitting a point inside M's label returns the tile beneath it, because the label ignores
        // touch.
        Actor tile = level.stage.hit(m.getX() + 10, m.getY() + 10, true);
        run(() -> tap(tile));
        assertEquals("M", shown((GameScreen) game.getScreen()));
        GameScreen board = (GameScreen) game.getScreen();
        // Back from the board goes to the menu, not to the letter picker.
        run(() -> tap(find(board.stage.getRoot(), PopWindows.getRegion("btn_back"))));
        assertTrue(game.getScreen() instanceof MenuScreen);
    }
}
