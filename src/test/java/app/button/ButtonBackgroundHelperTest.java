/*
 * Checks under Robolectric how ButtonBackgroundHelper builds a themed MaterialButton's background
 * and keeps it in step with its public fields. Each test gets a fresh button and a helper with an
 * 8-unit rounded shape and a 3-wide red stroke, then sets more fields and reads the result back
 * through the button's background or the helper's getters. applyBackground builds the drawables;
 * updatePadding builds them too unless initialized is set, while setShapeAppearance and
 * refreshStroke update what was built.
 */
package app.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.ContextThemeWrapper;

import com.galnovex.carmcpemod.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ButtonBackgroundHelperTest {
    /**
     * One shared model; the second test swaps it for a square one to see the change reach all
     * three shapes.
     */
    private final ShapeAppearanceModel rounded = ShapeAppearanceModel.builder().setAllCornerSizes(8f).build();
    private MaterialButton button;
    private ButtonBackgroundHelper helper;

    @Before
    public void makeButton() {
        // Themed with AppTheme so the surface colour attribute resolves for the pressed layer's
        // stroke.
        button = new MaterialButton(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        helper = new ButtonBackgroundHelper(button, rounded);
        helper.strokeWidth = 3;
        helper.strokeColor = ColorStateList.valueOf(Color.RED);
    }

    @Test
    public void appliesARippleOverAnInsetStackOfPressedStrokeAndBackground() {
        helper.insetLeft = 1;
        helper.insetTop = 2;
        helper.insetRight = 3;
        helper.insetBottom = 4;
        helper.elevation = 5;
        helper.useSurfaceColor = true;
        helper.applyBackground();

        // Expected layering: a ripple whose content is an inset holding a stack with the pressed
        // layer under the background, and the outer shape as its mask.
        RippleDrawable ripple = (RippleDrawable) button.getBackground();
        InsetDrawable inset = (InsetDrawable) ripple.getDrawable(0);
        Rect insets = new Rect();
        inset.getPadding(insets);
        // The inset's padding reports the four inset fields as left, top, right, bottom.
        assertEquals(new Rect(1, 2, 3, 4), insets);
        LayerDrawable stack = (LayerDrawable) inset.getDrawable();
        assertSame(helper.getPressedLayer(), stack.getDrawable(0));
        assertSame(helper.getBackgroundDrawable(), stack.getDrawable(1));
        assertSame(ripple.findDrawableByLayerId(android.R.id.mask), helper.getOuterShape());
        // The mask shape is tinted white; only its coverage matters to a ripple mask.
        assertEquals(Color.WHITE, ((MaterialShapeDrawable) helper.getOuterShape()).getTintList().getDefaultColor());
        MaterialShapeDrawable background = helper.getBackgroundDrawable();
        assertEquals(3f, background.getStrokeWidth(), 0f);
        assertEquals(Color.RED, background.getStrokeColor().getDefaultColor());
        assertEquals(5f, background.getElevation(), 0f);
        // With useSurfaceColor set, the pressed layer's stroke takes the theme's colorSurface.
        assertEquals(MaterialColors.getColor(button, R.attr.colorSurface),
                helper.getPressedLayer().getStrokeColor().getDefaultColor());
    }

    @Test
    public void paddingShapeAndStrokeFollowTheirFields() {
        assertNull(helper.getBackgroundDrawable());
        assertNull(helper.getOuterShape());
        // Before any build both getters return null, and refreshStroke must not throw.
        helper.refreshStroke(); // nothing to refresh yet

        button.setPaddingRelative(0, 10, 0, 10);
        helper.insetTop = 4;
        helper.insetBottom = 4;
        helper.updatePadding(6, 1);
        // updatePadding shifts padding by the change in inset: top 10 + 6 − 4 = 12, bottom 10 + 1
        // − 4 = 7.
        assertEquals(12, button.getPaddingTop());
        assertEquals(7, button.getPaddingBottom());
        MaterialShapeDrawable built = helper.getBackgroundDrawable();
        // Without useSurfaceColor the pressed layer's stroke is colour 0, fully transparent.
        assertEquals(0, helper.getPressedLayer().getStrokeColor().getDefaultColor());
        helper.initialized = true;
        helper.updatePadding(6, 1);
        assertSame("no rebuild once initialized", built, helper.getBackgroundDrawable());

        ShapeAppearanceModel square = ShapeAppearanceModel.builder().build();
        helper.setShapeAppearance(square);
        assertSame(square, helper.getBackgroundDrawable().getShapeAppearanceModel());
        assertSame(square, helper.getPressedLayer().getShapeAppearanceModel());
        assertSame(square, ((MaterialShapeDrawable) helper.getOuterShape()).getShapeAppearanceModel());

        helper.strokeWidth = 7;
        helper.strokeColor = ColorStateList.valueOf(Color.BLUE);
        helper.refreshStroke();
        assertEquals(7f, helper.getBackgroundDrawable().getStrokeWidth(), 0f);
        assertEquals(Color.BLUE, helper.getBackgroundDrawable().getStrokeColor().getDefaultColor());
        assertEquals(7f, helper.getPressedLayer().getStrokeWidth(), 0f);
    }
}
