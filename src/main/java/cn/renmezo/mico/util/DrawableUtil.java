/*
 * Builds rounded shape drawables, plus drawables and colours that change when pressed, in code.
 */
package cn.renmezo.mico.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtil {

	public static GradientDrawable createRoundDrawable(int color, float radius, boolean stroke) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setCornerRadius(radius);
		// Stroke mode draws a 2-pixel outline with no fill; otherwise the shape is filled.
		if (stroke) {
			drawable.setStroke(2, color);
		} else {
			drawable.setColor(color);
		}
		return drawable;
	}

	public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
		StateListDrawable selector = new StateListDrawable();
		// The pressed state goes first: the empty state set matches everything, so if it came
		// first it would hide the pressed one.
		selector.addState(new int[] { android.R.attr.state_pressed }, pressed);
		selector.addState(new int[] {}, normal);
		return selector;
	}

	public static ColorStateList createColorStateList(int normal, int pressed) {
		// State sets and colours pair up by index, so the pressed colour maps to the pressed
		// entry.
		return new ColorStateList(new int[][] { { android.R.attr.state_pressed }, {} },
				new int[] { pressed, normal });
	}
}
