/*
 * Tests check the meshes GUIText builds from the signed sans font and how TextMaster keeps and
 * draws them. They cover quad counts, widths, centring through an orthographic camera, line
 * breaks, replacing a label and skipping texts at draw time. Building a GUIText already registers
 * it in TextMaster's static per-font lists, so setUp initialises TextMaster before any text is
 * made. Vertex positions are flat x, y pairs with six vertices per glyph quad, which is 12 floats
 * a glyph.
 */
package com.quavolio.hex.color.puzzle.fontMeshCreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.opengl.Matrix;

import com.quavolio.hex.color.puzzle.R;
import com.quavolio.hex.color.puzzle.fontRendering.TextMaster;
import com.quavolio.hex.color.puzzle.maths.Maths;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector2f;
import com.quavolio.hex.color.puzzle.vectorHandle.Vector3f;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextLayoutTest {

    private FontType font;

    @Before
    public void setUp() {
        TextMaster.init();
        font = new FontType(1, R.raw.signedsansfont, RuntimeEnvironment.getApplication());
    }

    private GUIText text(String string, float fontSize, float maxLineLength, Vector3f positionText, float scale) {
        GUIText text = new GUIText(string, fontSize, font, new Vector2f(0.5f, 0.5f), maxLineLength, true,
                positionText, scale);
        return text;
    }

    /**
     * Axis 0 walks the x values at even indices and axis 1 the y values at odd ones. The result is
     * {min, max}; for an empty array it stays {Float.MAX_VALUE, -Float.MAX_VALUE}.
     */
    private static float[] extent(float[] positions, int axis) {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (int i = axis; i < positions.length; i += 2) {
            min = Math.min(min, positions[i]);
            max = Math.max(max, positions[i]);
        }
        return new float[]{min, max};
    }

    @Test
    public void aLabelHasOneQuadPerVisibleGlyphAndAWiderStringIsWider() {
        GUIText shortText = text("Level 12", 5, 1.5f, new Vector3f(0, 0, 1.78f), 0.32f);
        GUIText longText = text("Level 123", 5, 1.5f, new Vector3f(0, 0, 1.78f), 0.32f);

        // "Level 12" has eight characters, but the space gets no quad, so 7 × 6 = 42 vertices.
        assertEquals(7 * 6, shortText.getVertexCount());
        // Eight visible glyphs × 6 vertices × 2 floats gives 96.
        assertEquals(8 * 6 * 2, longText.getVertexPositions().length);
        float[] shortX = extent(shortText.getVertexPositions(), 0);
        float[] longX = extent(longText.getVertexPositions(), 0);
        assertTrue(longX[1] - longX[0] > shortX[1] - shortX[0]);
    }

    /**
     * A map label as LevelInfoScreen places it (0.28 below and 0.146 beside its hex at scale 0.3)
     * is drawn through the screen's camera centred on the hex and reads left to right.
     */
    @Test
    public void aCentredLabelIsCentredOnItsHexAndReadsLeftToRight() {
        float hexY = 0.2f;
        // The label's own position carries the placement offsets (y = 0.2 − 0.28 = −0.08), yet the
        // checks below expect the drawn centre at (0, hexY).
        GUIText label = text("188", 2, 0.5f, new Vector3f(-0.146f, hexY - 0.28f, 9.9f), 0.3f);

        float[] projection = new float[16], view = new float[16], mvp = new float[16];
        Matrix.orthoM(projection, 0, -0.5625f, 0.5625f, -1, 1, 1, 70);
        Matrix.setLookAtM(view, 0, 0, 0, -5, 0, 0, 0, 0, 1, 0);
        Matrix.multiplyMM(mvp, 0, projection, 0, view, 0);
        // mvp = projection × view × model. The clone keeps the product's inputs apart from its
        // output, since multiplyMM does not allow them to overlap.
        Matrix.multiplyMM(mvp, 0, mvp.clone(), 0, Maths.createModelMatrixFont(label.getPositionText(), 180,
                new Vector3f(0.3f, 0.3f, 0.3f)), 0);
        float[] mesh = label.getVertexPositions();
        float[] screen = new float[mesh.length];
        float[] point = new float[4];
        for (int i = 0; i < mesh.length; i += 2) {
            // Each x, y pair goes in as (x, y, 0, 1); this orthographic chain keeps w at 1, so no
            // divide is needed.
            Matrix.multiplyMV(point, 0, mvp, 0, new float[]{mesh[i], mesh[i + 1], 0, 1}, 0);
            // Scaling x by 0.5625 turns clip space back into the camera's half-width, so x and y
            // are compared in the same units.
            screen[i] = point[0] * 0.5625f;
            screen[i + 1] = point[1];
        }
        float[] x = extent(screen, 0);
        float[] y = extent(screen, 1);
        assertEquals(0, (x[0] + x[1]) / 2, 0.01f);
        assertEquals(hexY, (y[0] + y[1]) / 2, 0.01f);
        assertTrue(y[1] - y[0] < 0.1f);
        // The first glyph's first corner is its top-left, left of the last glyph's.
        assertTrue(screen[0] < screen[screen.length - 12]);
    }

    @Test
    public void aLineLongerThanMaxLineLengthBreaksAtASpace() {
        GUIText oneLine = text("Get More lives", 4.5f, 2f, new Vector3f(0, 0, 1.75f), 0.27f);
        float width = extent(oneLine.getVertexPositions(), 0)[1] - extent(oneLine.getVertexPositions(), 0)[0];
        // 40% of the single-line width cannot hold the whole string, so the layout has to wrap.
        GUIText twoLines = text("Get More lives", 4.5f, width * 0.4f, new Vector3f(0, 0, 1.75f), 0.27f);

        float[] one = oneLine.getVertexPositions();
        float[] two = twoLines.getVertexPositions();
        assertEquals(one.length, two.length);
        // The expected line height is 0.06 per unit of font size, 0.27 here.
        float lineHeight = 0.06f * 4.5f;
        for (int i = 1; i < one.length; i += 2) {
            // "Get More" is 7 glyphs; "lives" moves down one line.
            float drop = i < 7 * 12 ? 0 : lineHeight;
            assertEquals(one[i] - drop, two[i], 1e-4f);
        }
        float[] firstLine = extent(java.util.Arrays.copyOf(two, 7 * 12), 0);
        assertTrue(firstLine[1] - firstLine[0] <= 2 * width * 0.4f);
    }

    @Test
    public void aNewLabelIsLoadedAndReplacingItKeepsItOnceInTextMaster() {
        GUIText counter = text("5", 3, 0.5f, new Vector3f(-0.3f, 0.26f, 10), 0.6f);
        assertSame(counter, TextMaster.texts.get(font).get(0));
        for (String moves : new String[]{"4", "12", "3"}) {
            counter.remove();
            counter.setTextString(moves);
            // remove runs before loadText in each round; the single entry checked below shows the
            // label is not added twice.
            counter.loadText();
        }
        List<GUIText> texts = TextMaster.texts.get(font);
        assertEquals(1, texts.size());
        assertSame(counter, texts.get(0));
        assertEquals(6, counter.getVertexCount());
    }

    /**
     * Counts reads of its vertex positions, which the test takes as the number of times
     * TextMaster.render drew it.
     */
    private class CountedText extends GUIText {
        int draws;

        CountedText(float y) {
            super("Retry", 5, font, new Vector2f(0.5f, 0.5f), 1, true, new Vector3f(0.06f, y, 1.7f), 0.2f, true);
            setParentPosition(new Vector3f(0, 0, 0));
        }

        @Override
        public float[] getVertexPositions() {
            draws++;
            return super.getVertexPositions();
        }
    }

    @Test
    public void hiddenTextsAndTextsOutsideTheVisibleRangeAreNotDrawn() {
        // shown and hidden sit at y −0.49; above and below, at 3 and −4, are expected to be
        // outside the visible range.
        CountedText shown = new CountedText(-0.49f);
        CountedText hidden = new CountedText(-0.49f);
        hidden.setRender(false);
        CountedText above = new CountedText(3f);
        CountedText below = new CountedText(-4f);
        float[] matrix = new float[16];
        Matrix.setIdentityM(matrix, 0);

        TextMaster.render(matrix);

        assertEquals(1, shown.draws);
        assertEquals(0, hidden.draws);
        assertEquals(0, above.draws);
        assertEquals(0, below.draws);
    }
}
