/*
 * Stand-in for the var3d freefont library, which no registry serves: only the members that the
 * game calls, handing the glyph work to gdx-freetype.
 */
package var3d.net.center.freefont;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeBitmapFontData;

/**
 * A BitmapFont on a FreePaint: its glyphs are made when a text first needs them, and setSize
 * scales them from the paint's base size.
 */
public class FreeBitmapFont extends BitmapFont {
    public FreeBitmapFont(FreePaint paint) {
        this(paint.newData());
    }

    private FreeBitmapFont(FreeTypeBitmapFontData data) {
        super(data, data.regions, false);
    }

    public FreeBitmapFont setSize(int size) {
        getData().setScale(size / (float) FreePaint.BASE_SIZE);
        return this;
    }

    /** Makes the glyphs of these characters now, so that drawing them later makes none. */
    public void appendText(String text) {
        new GlyphLayout(this, text);
    }

    @Override
    public void dispose() {
        super.dispose();
        ((FreeTypeBitmapFontData) getData()).dispose();
    }
}
