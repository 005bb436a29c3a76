/*
 * Helpers that start MyGame once on the headless backend and drive it from tests. A mocked GL
 * reports every shader and program as made, compiled and linked, so rendering code runs without a
 * display. start waits until the menu screen is up; call and run hand steps to the game's thread
 * and block for their outcome. The other helpers render frames, send touches, search the actor
 * tree and swap sounds for mocks, all on the shared game field.
 */
package com.zenroro.doodle;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.theflash.TImage;
import com.zenroro.doodle.desktop.DesktopRequestHandler;
import java.io.File;
import java.nio.IntBuffer;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Starts MyGame once with the desktop handler, on the headless backend over a mocked GL, and runs
 * test steps on the game's own thread between its frames.
 */
class TestGame {
    static DesktopRequestHandler handler;
    static MyGame game;

    static synchronized void start() throws Exception {
        // Guarded and synchronized so that test classes running one after another share a single
        // game.
        if (game != null) return;
        GL20 gl = mock(GL20.class);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // The status is written into index 0 of the IntBuffer passed as the third argument; 1
        // means compiled here, and linked in the next line.
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
        Gdx.gl = Gdx.gl20 = gl;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // Kept apart from the desktop game's preferences, and started outside child mode.
        config.preferencesDirectory = ".prefs-test/";
        // Removes the saved preferences under the user's home so each run starts from defaults; if
        // the file is absent the call just returns false.
        new File(System.getProperty("user.home"), ".prefs-test/doodle").delete();
        handler = spy(new DesktopRequestHandler());
        game = new MyGame(handler);
        // The headless application runs the game's loop on its own thread, so the constructor
        // returns before the game has loaded.
        new HeadlessApplication(game, config);
        long end = System.currentTimeMillis() + 20000;
        // The screen is read on the game's thread, every 20 ms, and the test fails once 20 seconds
        // have passed.
        while (!call(() -> game.getScreen() instanceof MenuScreen)) {
            assertTrue(System.currentTimeMillis() < end, "the menu never showed");
            Thread.sleep(20);
        }
    }

    /** Runs the step on the game's thread and returns its answer. */
    static <T> T call(Callable<T> step) throws Exception {
        // Slot 0 holds the step's answer and slot 1 anything it threw; an array lets the lambda
        // write both back.
        Object[] result = new Object[2];
        CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(() -> {
            try {
                result[0] = step.call();
            } catch (Throwable t) {
                result[1] = t;
            }
            done.countDown();
        });
        // If the game's thread never reaches the step within 10 seconds, the test fails here
        // instead of hanging.
        assertTrue(done.await(10, TimeUnit.SECONDS), "the game's thread stopped");
        // A checked or runtime exception is rethrown as it is, so the test sees the game's own
        // failure.
        if (result[1] instanceof Exception) throw (Exception) result[1];
        if (result[1] != null) throw (Error) result[1];
        @SuppressWarnings("unchecked") T answer = (T) result[0];
        return answer;
    }

    static void run(Runnable step) throws Exception {
        call(() -> {
            step.run();
            return null;
        });
    }

    /** Renders the current screen for this many seconds of game time. */
    static void advance(float seconds) {
        // With a fixed 1/30 s step, advance(1) renders about 30 frames; the float sum of t can add
        // one more.
        for (float t = 0; t < seconds; t += 1 / 30f) game.getScreen().render(1 / 30f);
    }

    static void fire(Actor actor, InputEvent.Type type, float stageX, float stageY) {
        InputEvent event = new InputEvent();
        event.setType(type);
        event.setStageX(stageX);
        event.setStageY(stageY);
        actor.fire(event);
    }

    /** Touches the actor's middle and lets go. */
    static void tap(Actor actor) {
        // The centre is taken in the actor's own coordinates and then mapped to the stage, since
        // events carry stage positions.
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        fire(actor, InputEvent.Type.touchDown, middle.x, middle.y);
        fire(actor, InputEvent.Type.touchUp, middle.x, middle.y);
    }

    /** The first image under root that shows this region, or null. */
    static TImage find(Group root, TextureRegion region) {
        for (Actor actor : root.getChildren()) {
            if (actor instanceof TImage) {
                TextureRegion shown = ((TextureRegionDrawable) ((TImage) actor).getDrawable()).getRegion();
                // Regions match on texture and x, y origin only; width and height are not
                // compared.
                if (shown.getTexture() == region.getTexture() && shown.getRegionX() == region.getRegionX() && shown.getRegionY() == region.getRegionY()) return (TImage) actor;
            }
            // The search goes depth first, in child order, so the first match in that order wins.
            if (actor instanceof Group) {
                TImage found = find((Group) actor, region);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Puts a mock in place of the named sound, so that a test can see it played. */
    static Sound mockSound(String name) {
        Sound sound = mock(Sound.class);
        // Replaces whatever Assets.allsounds held under that name, so later lookups there get the
        // mock.
        Assets.allsounds.put(name, sound);
        return sound;
    }
}
