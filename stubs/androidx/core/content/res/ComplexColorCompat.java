package androidx.core.content.res;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Shader;

/**
 * Stand-in for androidx's ComplexColorCompat: a colour given as a shader (gradient), a colour
 * state list, or a plain colour (l_3, the colour now). inflate reads a colour state list
 * resource. Renamed members: Il() (isStateful), lI(int[]) (onStateChanged).
 */
public final class ComplexColorCompat {
    public final Shader shader;
    public final ColorStateList colorStateList;
    /** The colour now. */
    public int l_3;

    public ComplexColorCompat(Shader shader, ColorStateList colorStateList, int color) {
        this.shader = shader;
        this.colorStateList = colorStateList;
        this.l_3 = color;
    }

    /** The app's merged use (PhysicsScratch makes kind 5): no shader, no state list, colour 0; kind is not kept. */
    public ComplexColorCompat(int kind) {
        this(null, null, 0);
    }

    public static ComplexColorCompat inflate(Resources resources, int id, Resources.Theme theme) {
        ColorStateList list = resources.getColorStateList(id, theme);
        return new ComplexColorCompat(null, list, list.getDefaultColor());
    }

    /** Whether the colour follows the view state (a state list, not a gradient). */
    public boolean Il() {
        return shader == null && colorStateList != null && colorStateList.isStateful();
    }

    /** Takes the colour for the given view state; true when it changed. */
    public boolean lI(int[] stateSet) {
        if (!Il()) {
            return false;
        }
        int color = colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor());
        boolean changed = color != l_3;
        l_3 = color;
        return changed;
    }
}
