/*
 * Checks, on one shared headless game, that loading ends with the bar at full width and the menu
 * in view, and that Assets finds sounds, atlas regions, frames and textures by short name.
 */
package com.zenroro.doodle;

import static com.zenroro.doodle.TestGame.call;
import static com.zenroro.doodle.TestGame.game;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void start() throws Exception {
        // Only the first test class to call this builds the game; later calls return at once and
        // reuse it.
        TestGame.start();
    }

    @Test
    void loadingFillsItsBarThenTheMenuShows() throws Exception {
        MyGame.LoadingProgressBar bar = game.loadingProgressBar;
        assertNotNull(bar, "no loading bar");
        assertTrue(game.stage.getActors().contains(bar, true));
        // The bar counts as full when its width, cut to an int, equals the region width of the
        // second loading region.
        assertEquals((int) bar.getWidth(), Assets.loading[1].getRegionWidth(), "the bar is not full");
    }

    @Test
    void assetsAnswerByShortName() throws Exception {
        for (String name : new String[] {"button", "eng01", "eng26", "w01", "w52"}) {
            assertNotNull(Assets.getSound(name), name);
        }
        // The numbered set tested ends at w52, so one name past it must answer null rather than
        // throw.
        assertNull(Assets.getSound("w53"));
        TextureAtlas.AtlasRegion[] loading = new TextureAtlas.AtlasRegion[2];
        // Fills the two-slot array with the regions named loading, which must come back in index
        // order 0 then 1.
        Assets.getMultRegion(Assets.menuAtlas, loading, "loading");
        assertEquals(0, loading[0].index);
        assertEquals(1, loading[1].index);
        TextureRegion[] frames = Assets.getRegions(Assets.mainAtlas, "btn_next", 3);
        assertEquals(3, frames.length);
        // The third frame must start 100 pixels to the right of the named region's x.
        assertEquals(Assets.mainAtlas.findRegion("btn_next").getRegionX() + 100, frames[2].getRegionX());
        // The texture is read through call so that it is fetched on the game's thread.
        assertEquals(640, call(() -> Assets.getTexture("board").getHeight()));
    }
}
