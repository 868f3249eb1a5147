/*
 * Computes colors that simulate elevation by layering a theme overlay color, and optionally a
 * faint accent tint, over a background color. The overlay grows stronger logarithmically with
 * elevation. Theme values are resolved once, from a Context or passed in directly, and are kept in
 * final fields. compositeOverlayIfNeeded applies the overlay only when the theme enables it and
 * the background matches the theme surface color; otherwise it returns the input unchanged. The
 * background's own alpha is carried through to every composited result.
 */
package app.color;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayProvider {

    /**
     * Rounds to 5. It is an alpha on the 0 to 255 scale, so the accent tint is nearly transparent.
     */
    private static final int ACCENT_ALPHA = (int) Math.round(5.1000000000000005d);
    private final int elevationOverlayAccentColor;
    private final int elevationOverlayColor;
    private final float displayDensity;
    private final boolean themeElevationOverlayEnabled;
    private final int themeSurfaceColor;

    public ElevationOverlayProvider(Context context) {
        this(MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false),
                MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0),
                MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0),
                MaterialColors.getColor(context, R.attr.colorSurface, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ElevationOverlayProvider(
            boolean themeElevationOverlayEnabled,
            int themeElevationOverlayColor,
            int themeElevationOverlayAccentColor,
            int themeSurfaceColor,
            float displayDensity) {
        this.themeElevationOverlayEnabled = themeElevationOverlayEnabled;
        this.elevationOverlayColor = themeElevationOverlayColor;
        this.elevationOverlayAccentColor = themeElevationOverlayAccentColor;
        this.themeSurfaceColor = themeSurfaceColor;
        this.displayDensity = displayDensity;
    }

    /**
     * The alpha is forced to opaque before comparing, so a translucent surface-colored background
     * still matches; a stored surface color that is not fully opaque can never match.
     */
    private boolean isThemeSurfaceColor(int color) {
        return ColorUtils.setAlphaComponent(color, 255) == themeSurfaceColor;
    }

    public float calculateOverlayAlpha(float elevationDips) {
        // A non-positive density or elevation means no overlay, and this check also avoids
        // dividing by zero.
        if (displayDensity <= 0.0f || elevationDips <= 0.0f) {
            return 0.0f;
        }
        // Example: 1 dip at density 1 gives log1p(1) ≈ 0.693, times 4.5 is 3.12, plus 2 is 5.12,
        // so the alpha is about 0.051. The cap at 1 is reached only for very large elevations.
        return Math.min(
                ((((float) Math.log1p(elevationDips / displayDensity)) * 4.5f) + 2.0f) / 100.0f,
                1.0f);
    }

    public int compositeOverlay(int backgroundColor, float elevation) {
        float overlayAlpha = calculateOverlayAlpha(elevation);
        // Read before compositing and passed to the final ColorUtils.setAlphaComponent call.
        int backgroundAlpha = Color.alpha(backgroundColor);
        // The background is layered as opaque so that its transparency does not skew the blend;
        // its alpha is restored on the return line.
        int backgroundColorNoAlpha = ColorUtils.setAlphaComponent(backgroundColor, 255);
        int compositeColor = MaterialColors.layer(backgroundColorNoAlpha, elevationOverlayColor, overlayAlpha);
        // A zero accent, which is the fallback when the theme attribute is missing, or a zero
        // overlay skips the tint.
        if (overlayAlpha > 0.0f && elevationOverlayAccentColor != 0) {
            compositeColor = MaterialColors.layer(compositeColor,
                    ColorUtils.setAlphaComponent(elevationOverlayAccentColor, ACCENT_ALPHA));
        }
        return ColorUtils.setAlphaComponent(compositeColor, backgroundAlpha);
    }

    public int compositeOverlayIfNeeded(int backgroundColor, float elevation) {
        return themeElevationOverlayEnabled && isThemeSurfaceColor(backgroundColor) ? compositeOverlay(backgroundColor, elevation) : backgroundColor;
    }

    public int compositeOverlayWithThemeSurfaceColorIfNeeded(float elevation) {
        return compositeOverlayIfNeeded(themeSurfaceColor, elevation);
    }

    public boolean isThemeElevationOverlayEnabled() {
        return themeElevationOverlayEnabled;
    }
}
