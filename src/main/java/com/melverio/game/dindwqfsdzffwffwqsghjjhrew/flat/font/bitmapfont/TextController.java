/*
 * Turns color-tagged text into a textured quad mesh stored in a SimpleEntity, one quad per
 * character. A single shared instance strips the tags and reuses or enlarges the entity's vertex,
 * texture, color and index buffers. It then walks the plain text with a Pen, writing each glyph's
 * four corners and moving by its scaled advance. parse also records the scaled text width, tallest
 * glyph height and bearings. getWidth, getHeight and getVerticesOrigin read these afterwards, so
 * they describe the last parsed text.
 */
package com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.font.bitmapfont;

import android.opengl.GLES20;

import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.flat.SimpleEntity;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Color4;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Uv;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector2f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.math.Vector3f;
import com.melverio.game.dindwqfsdzffwffwqsghjjhrew.util.BufferUtils;

import java.util.ArrayList;

public class TextController {
    private static TextController INSTANCE = null;

    /**
     * Each character is one quad of four vertices drawn as two triangles, hence six indices.
     */
    private static int VERTICES_NUM_FOR_A_TEXT = 4;// for quad
    private static int INDEX_NUM_FOR_A_TEXT = 6;

    private Vector3f normal = new Vector3f(0, 0, 1);
    private Color4 color = new Color4();
    private Vector3f point = new Vector3f();
    private Uv textureUv = new Uv();

    private Vector2f textScale = new Vector2f(1.6f, 1.6f);
    /**
     * Divisor applied in setTextScale. Set it before calling setTextScale, because the scale is
     * computed only there.
     */
    private float textScaleRemedy = 1f;

    private ColorTags colorTags = new ColorTags();

    private float bearingX, bearingY;
    private float width, height;

    private TextController() {

    }

    public static TextController getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new TextController();
        }
        return INSTANCE;
    }

    /**
     * e.g. scaleFactor 2 with remedy 1.25 gives 1.6 on both axes.
     */
    public void setTextScale(float scaleFactor) {
        textScale.set(scaleFactor / textScaleRemedy, scaleFactor
                / textScaleRemedy);

    }

    public void setTextScaleRemedy(float remedy) {
        this.textScaleRemedy = remedy;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean hasColor() {
        return colorTags.hasColor();
    }

    /**
     * X is the first glyph's scaled bearing and Y the tallest glyph's, each as a fraction of the
     * last parsed width or height. A width or height of zero gives infinity or NaN.
     */
    public Vector2f getVerticesOrigin(Vector2f origin) {
        origin.x = bearingX / width;
        origin.y = bearingY / height;

        return origin;
    }

    public void parse(Font font, String markedText, SimpleEntity textContainer,
            boolean useVertexColor) {

        // Each parse starts white, so text before the first color range is drawn white.
        color.set(1, 1, 1, 1);

        colorTags.parseText(markedText);
        String text = colorTags.getPlainText();

        // Vertex capacity divided by 12 floats gives how many characters fit; e.g. 120 floats hold
        // 10. Buffers are reallocated only for longer text, so shorter text reuses the larger
        // buffers.
        if (textContainer.getVerticesBuffer() == null
                || text.length() > textContainer.getVerticesBuffer()
                        .capacity()
                        / (VERTICES_NUM_FOR_A_TEXT * 3)) {
            int verticesCount = VERTICES_NUM_FOR_A_TEXT * text.length();

            textContainer.setVerticesBuffer(BufferUtils
                    .createFloatBuffer(verticesCount * 3));
            textContainer.setTextureBuffer(BufferUtils
                    .createFloatBuffer(verticesCount * 2));
            textContainer.setColorBuffer(BufferUtils
                    .createFloatBuffer(verticesCount * 4));
            // Four vertices per character divided back out, times six, gives six indices per
            // character.
            textContainer.setIndicesBuffer(BufferUtils.creatShortBuffer(verticesCount / VERTICES_NUM_FOR_A_TEXT * 6));
        }

        // Rewinding all four buffers makes this text overwrite them from the start.
        textContainer.getColorBuffer().position(0);
        textContainer.getTextureBuffer().position(0);
        textContainer.getVerticesBuffer().position(0);
        textContainer.getIndicesBuffer().position(0);

        char character;
        Pen pen = new Pen();

        float textWidth = 0, textHeight = 0;
        CharGlyph glyph;

        ArrayList<ColorTags.Range> colorRanges = colorTags.getTags();
        int colorRangeIndex = 0;
        for (int i = 0; i < text.length(); i++) {
            character = text.charAt(i);
            glyph = font.getGlyph(character);
            // setup color
            if (null != colorRanges) {
                // Ranges must be in start order. The index moves forward by at most one range per
                // character. A range's color takes effect once i reaches its start and stays until
                // the next range begins.
                if ((colorRangeIndex + 1) < colorRanges.size()) {
                    if (i >= colorRanges.get(colorRangeIndex + 1).start) {
                        colorRangeIndex++;
                    }
                }
                if (colorRangeIndex < colorRanges.size()) {
                    if (i >= colorRanges.get(colorRangeIndex).start) {
                        color.set(colorRanges.get(colorRangeIndex).color);
                    }
                }
            }
            addGlyphToBuffer(pen, glyph, textContainer);

            // Height and Y bearing come from the tallest scaled glyph. Width is the sum of scaled
            // advances, and X bearing comes from the first glyph only.
            if (glyph.height * textScale.y > textHeight) {
                textHeight = glyph.height * textScale.y;
                bearingY = glyph.bearingY * textScale.y;
            }

            textWidth += glyph.advanceX * textScale.x;
            if (i == 0) {
                bearingX = glyph.bearingX * textScale.x;
            }
        }

        // Rewinding again lets the renderer read from the start of what was just written.
        textContainer.getColorBuffer().position(0);
        textContainer.getTextureBuffer().position(0);
        textContainer.getVerticesBuffer().position(0);
        textContainer.getIndicesBuffer().position(0);

        textContainer.setUseIndices(true);
        textContainer.setUseVertexColor(useVertexColor);
        textContainer.setUseTexture(true);
        textContainer.setRenderType(GLES20.GL_TRIANGLES);
        // Only this text's indices are drawn, even when the buffers still hold data from a longer
        // earlier text.
        textContainer.setRenderCount(text.length() * INDEX_NUM_FOR_A_TEXT);

        width = textWidth;
        height = textHeight;

    }

    private void addGlyphToBuffer(Pen pen, CharGlyph glyph,
            SimpleEntity textContainer) {
        addGlyphToVertices(pen, glyph, textContainer);

        // Each glyph already written holds six index slots, so this gives the current glyph's
        // number. It must be read before the puts below; e.g. position 12 gives glyph 2, which
        // uses vertices 8 to 11.
        int glyphIndex = textContainer.getIndicesBuffer().position() / 6;

        // The triangles are 0-1-2 and 2-3-0 over the corners (x0,y0), (x0,y1), (x1,y1), (x1,y0),
        // in the order addGlyphToVertices writes them.
        textContainer.getIndicesBuffer().put((short) (glyphIndex * 4 + 0));
        textContainer.getIndicesBuffer().put((short) (glyphIndex * 4 + 1));
        textContainer.getIndicesBuffer().put((short) (glyphIndex * 4 + 2));

        textContainer.getIndicesBuffer().put((short) (glyphIndex * 4 + 2));
        textContainer.getIndicesBuffer().put((short) (glyphIndex * 4 + 3));
        textContainer.getIndicesBuffer().put((short) (glyphIndex * 4 + 0));
    }

    private void addGlyphToVertices(Pen pen, CharGlyph glyph,
            SimpleEntity textContainer) {
        // y0 is the pen plus the scaled bearingY, and y1 subtracts the scaled height from it. E.g.
        // bearingY 16, height 16 and scale 1.6 span pen.y+25.6 down to pen.y.
        float x0 = pen.x + glyph.bearingX * textScale.x;
        float y0 = pen.y + glyph.bearingY * textScale.y;
        float x1 = x0 + glyph.width * textScale.x;
        float y1 = y0 - glyph.height * textScale.y;

        point.set(x0, y0, 0);
        textureUv.set(glyph.u0, glyph.v0);
        addVertex(point, textureUv, normal, color, textContainer);

        point.set(x0, y1, 0);
        textureUv.set(glyph.u0, glyph.v1);
        addVertex(point, textureUv, normal, color, textContainer);

        point.set(x1, y1, 0);
        textureUv.set(glyph.u1, glyph.v1);
        addVertex(point, textureUv, normal, color, textContainer);

        point.set(x1, y0, 0);
        textureUv.set(glyph.u1, glyph.v0);
        addVertex(point, textureUv, normal, color, textContainer);

        // The pen moves by the scaled advance only after the quad is written, so the next glyph
        // starts where this one's advance ends.
        pen.x += glyph.advanceX * textScale.x;
        pen.y += glyph.advanceY * textScale.y;

    }

    /**
     * Appends one vertex to three parallel buffers: three position floats, two UV floats and four
     * color floats.
     */
    private void addVertex(Vector3f point, Uv textureUv, Vector3f normal,
            Color4 color, SimpleEntity textContainer) {
        textContainer.getVerticesBuffer().put(point.x);
        textContainer.getVerticesBuffer().put(point.y);
        textContainer.getVerticesBuffer().put(point.z);

        textContainer.getTextureBuffer().put(textureUv.u);
        textContainer.getTextureBuffer().put(textureUv.v);

        textContainer.getColorBuffer().put(color.r);
        textContainer.getColorBuffer().put(color.g);
        textContainer.getColorBuffer().put(color.b);
        textContainer.getColorBuffer().put(color.a);
    }

}
