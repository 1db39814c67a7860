/*
 * Builds and maintains a MaterialButton's background: a ripple whose content is an inset two-layer
 * stack of shape drawables and whose mask is a third shape drawable. applyBackground creates the
 * whole tree from the current fields and installs it. The getters then walk that fixed tree to
 * reach individual layers, so setShapeAppearance and refreshStroke can change shape or stroke in
 * place without a rebuild. Before applyBackground runs, layerDrawable is null and every getter
 * returns null, so those updates change nothing drawn.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;
import com.galnovex.carmcpemod.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public class ButtonBackgroundHelper {
    public final MaterialButton button;
    /**
     * Also read by applyBackground, so a model set through setShapeAppearance survives later
     * rebuilds.
     */
    public ShapeAppearanceModel shapeModel;
    public boolean useSurfaceColor = false;
    /**
     * Pixel insets for the InsetDrawable that wraps the stack; top and bottom are also changed by
     * updatePadding.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int cornerRadius;
    public int strokeWidth;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public boolean checked;
    public Drawable maskDrawable;
    public LayerDrawable layerDrawable;
    public int elevation;


    /**
     * This class never sets it to true, so updatePadding rebuilds the background on every call.
     */
    public boolean initialized = false;
    public boolean updatesDisabled = false;

    public ButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeModel) {
        this.button = button;
        this.shapeModel = shapeModel;
    }


    public Shapeable getOuterShape() {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            // In the tree built by applyBackground, the ripple has two layers, content at 0 and
            // mask at 1, so this returns the mask. A third layer, when present, is chosen instead.
            return (Shapeable) (layerDrawable.getNumberOfLayers() > 2 ? layerDrawable.getDrawable(2) : layerDrawable.getDrawable(1));
        }
        return null;
    }


    /**
     * Stores the model for future rebuilds, then pushes it into the main background, the under
     * layer and the mask of the current tree, each only when present.
     */
    public void setShapeAppearance(ShapeAppearanceModel shapeModel) {
        this.shapeModel = shapeModel;
        if (getBackgroundDrawable() != null) {
            MaterialShapeDrawable bgDrawable = getBackgroundDrawable();
            bgDrawable.setShapeAppearanceModel(shapeModel);
            bgDrawable.invalidateSelf();
        }
        if (getPressedLayer() != null) {
            MaterialShapeDrawable pressedDrawable = getPressedLayer();
            pressedDrawable.setShapeAppearanceModel(shapeModel);
            pressedDrawable.invalidateSelf();
        }
        if (getOuterShape() != null) {
            getOuterShape().setShapeAppearanceModel(shapeModel);
        }
    }

    /**
     * Moves the vertical insets and shifts the top and bottom padding by the same change, so the
     * content keeps its place inside the visible background. For example, top padding 12 with the
     * inset going from 6 to 10 becomes 12 + 10 - 6 = 16.
     */
    public final void updatePadding(int top, int bottom) {
        int paddingStart = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int paddingEnd = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = insetBottom;
        this.insetTop = top;
        insetBottom = bottom;
        // The inset fields are updated first, so a rebuild here already uses the new values.
        if (!initialized) {
            applyBackground();
        }

        button.setPaddingRelative(
                paddingStart,
                paddingTop + top - oldInsetTop,
                paddingEnd,
                paddingBottom + bottom - oldInsetBottom);
    }

    public final void applyBackground() {
        MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(shapeModel);
        backgroundDrawable.initializeElevationOverlay(button.getContext());

        backgroundDrawable.setTintList(tintList);
        if (tintMode != null) {
            backgroundDrawable.setTintMode(tintMode);
        }

        backgroundDrawable.setStroke(strokeWidth, strokeColor);

        // Sits below the main background in the stack with a transparent fill; only its stroke can
        // show, in the surface color or transparent.
        MaterialShapeDrawable pressedDrawable = new MaterialShapeDrawable(shapeModel);
        pressedDrawable.setTint(Color.TRANSPARENT);

        // The surface color is used only when useSurfaceColor is set; otherwise the stroke is
        // transparent.
        int colorSurface = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
        pressedDrawable.setStroke(strokeWidth, colorSurface);

        // The mask limits the ripple to the button's shape; its opaque white fill makes the whole
        // shape area take the ripple.
        maskDrawable = new MaterialShapeDrawable(shapeModel);
        maskDrawable.setTint(Color.WHITE);

        ColorStateList rippleColor = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);


        // This order fixes the indices findLayer relies on: 0 is the under layer and 1 is the main
        // background.
        Drawable rippleContent = new LayerDrawable(new Drawable[]{pressedDrawable, backgroundDrawable});

        // The inset sits between the ripple and the stack, which is why findLayer unwraps an
        // InsetDrawable first.
        rippleContent =
                new InsetDrawable(rippleContent, insetLeft, insetTop, insetRight, insetBottom);

        layerDrawable = new RippleDrawable(rippleColor, rippleContent, maskDrawable);
        button.setBackground(layerDrawable);

        // Elevation is set after installation, by reading the layer back through the same lookup
        // the other methods use.
        MaterialShapeDrawable background = getBackgroundDrawable();
        if (background != null) {
            background.setElevation(elevation);
        }
    }

    public MaterialShapeDrawable getBackgroundDrawable() {
        return findLayer(false);
    }

    /**
     * Unwraps ripple layer 0 to the inner stack and returns index 0 for the under layer or 1 for
     * the main background. The casts hold only for a tree built by applyBackground.
     */
    public final MaterialShapeDrawable findLayer(boolean pressed) {
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
            InsetDrawable layer = (InsetDrawable) layerDrawable.getDrawable(0);
            LayerDrawable buttonLayerDrawable = (LayerDrawable) layer.getDrawable();
            int layerIndex = pressed ? 0 : 1;
            return (MaterialShapeDrawable) buttonLayerDrawable.getDrawable(layerIndex);
        }
        return null;
    }

    public final MaterialShapeDrawable getPressedLayer() {
        return findLayer(true);
    }

    /**
     * Reapplies strokeWidth and strokeColor after those fields change, without a rebuild. The
     * under layer is updated only when the main background exists.
     */
    public final void refreshStroke() {
        MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable();
        MaterialShapeDrawable pressedDrawable = getPressedLayer();

        if (backgroundDrawable != null) {
            backgroundDrawable.setStroke(strokeWidth, strokeColor);
            if (pressedDrawable != null) {
                int colorSurface = useSurfaceColor ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
                pressedDrawable.setStroke(strokeWidth, colorSurface);
            }
        }
    }



}
