/*
 * Stand-in for the var3d freefont library, which no registry serves: only the members that the
 * game calls, handing the glyph work to gdx-freetype.
 */
package var3d.net.center.freefont;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeBitmapFontData;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

/**
 * A font file whose glyphs are drawn by FreeType at BASE_SIZE pixels, as they are first asked for.
 */
public class FreePaint {
    static final int BASE_SIZE = 60;
    final FreeTypeFontGenerator generator;

    public FreePaint(String fontPath) {
        generator = new FreeTypeFontGenerator(Gdx.files.internal(fontPath));
    }

    FreeTypeBitmapFontData newData() {
        FreeTypeFontParameter parameter = new FreeTypeFontParameter();
        parameter.size = BASE_SIZE;
        parameter.incremental = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        return generator.generateData(parameter);
    }
}
