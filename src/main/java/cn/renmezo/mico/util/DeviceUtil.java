/*
 * Returns the display metrics of the current resources, such as density and screen size.
 */
package cn.renmezo.mico.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtil {

	public static DisplayMetrics getDisplayInfo(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
