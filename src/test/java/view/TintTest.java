/*
 * Checks the tint helpers of SessionState under Robolectric: which ids give a tint list and with
 * what default colour, the three-layer progress drawable for a rating bar, the colour filter set
 * by tinting, and the alpha compositing of ColorMath.
 */
package view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;

import camera.session.SessionState;

import graphics.ColorMath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TintTest {
    /**
     * The Robolectric application resolves the colour and dimension ids used below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SessionState tints = new SessionState(4);

    @Test
    public void builtInIdsGiveTheirTintLists() {
        ColorStateList editText = tints.getColorStateList(context, 2131165204);
        // Each tint list's default colour is expected to equal the resolved colour of the id
        // paired with it here.
        assertEquals(context.getColor(2131034133), editText.getDefaultColor());
        ColorStateList seekThumb = tints.getColorStateList(context, 2131165242);
        assertEquals(context.getColor(2131034134), seekThumb.getDefaultColor());
        // the button list has its disabled, pressed, focused and default states
        assertTrue(tints.getColorStateList(context, 2131165186).isStateful());
        // An id without a tint list gives null, not an empty list.
        assertNull(tints.getColorStateList(context, 2131165185));
    }

    @Test
    public void ratingBarDrawableHasThreeLayersWithTheTopOneTiling() {
        // The dimension id sets the size of the layer bitmaps, as the width check below expects.
        LayerDrawable drawable = SessionState.createProgressDrawable(new DrawableProvider(tints), context, android.R.dimen.app_icon_size);
        assertEquals(3, drawable.getNumberOfLayers());
        assertEquals(android.R.id.background, drawable.getId(0));
        assertEquals(android.R.id.secondaryProgress, drawable.getId(1));
        assertEquals(android.R.id.progress, drawable.getId(2));
        // The progress layer repeats its bitmap along x, so a partial fill draws whole repeated
        // images.
        assertEquals(Shader.TileMode.REPEAT, ((BitmapDrawable) drawable.getDrawable(2)).getTileModeX());
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        // The background bitmap is as wide as the dimension's pixel size.
        assertEquals(size, ((BitmapDrawable) drawable.getDrawable(0)).getBitmap().getWidth());
    }

    @Test
    public void tintingSetsTheSharedFilterForColourAndDefaultMode() {
        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        // A null mode is expected to mean SRC_IN.
        SessionState.tintDrawable(drawable, Color.RED, null);
        // assertSame needs the very object DrawableProvider gives for red and SRC_IN, so repeated
        // requests for the same colour and mode must return one shared filter.
        assertSame(DrawableProvider.getPorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_IN), drawable.getColorFilter());
    }

    @Test
    public void compositingBlendsByAlpha() {
        // Half-alpha red over opaque blue: alpha stays 0xFF, red 255 weighted by 128/255 gives
        // 0x80, and blue 255 weighted by the remaining 127/255 gives 0x7F.
        assertEquals(0xFF80007F, ColorMath.compositeColors(0x80FF0000, 0xFF0000FF));
        // An opaque foreground hides the background fully.
        assertEquals(0xFF00FF00, ColorMath.compositeColors(0xFF00FF00, 0xFF0000FF));
        // Two fully transparent colours give 0 rather than failing on a zero result alpha.
        assertEquals(0, ColorMath.compositeColors(0, 0));
    }
}
