package deviceinfo;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.learnium.RNDeviceInfo.DeviceType;

/**
 * Utility class for detecting device type (TV, TABLET or HANDSET).
 */
public class DeviceTypeDetector {
	private final Context context;

	public DeviceTypeDetector(Context context) {
		this.context = context;
	}

	/**
	 * Tablet detection using the smallest screen width.
	 *
	 * @return TABLET if device smallest width >= 600dp, HANDSET otherwise, UNKNOWN if not defined
	 */
	private DeviceType detectTypeBySmallestWidth() {
		// Read on each call, so a configuration change is picked up on the next detection.
		final Configuration config = this.context.getResources().getConfiguration();
		final int smallestWidthDp = config.smallestScreenWidthDp;

		// smallestScreenWidthDp is 0 if not defined
		if (smallestWidthDp == 0) {
			return DeviceType.UNKNOWN;
		}

		// Tablet: smallest width >= 600dp
		// Handset: smallest width < 600dp
		return smallestWidthDp >= 600 ? DeviceType.TABLET : DeviceType.HANDSET;
	}

	/**
	 * Fallback detection using screen diagonal size.
	 *
	 * @return DeviceType based on screen diagonal size
	 */
	private DeviceType detectTypeByScreenSize() {
		final WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

		// Without a window manager no metrics can be read, so the type stays unknown.
		if (wm == null) {
			return DeviceType.UNKNOWN;
		}

		final DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getRealMetrics(metrics);

		// Physical size from pixels over dots per inch, e.g. 1080 px at 400 dpi gives 2.7 inches.
		final double widthInches = (double) metrics.widthPixels / metrics.xdpi;
		final double heightInches = (double) metrics.heightPixels / metrics.ydpi;
		// Pythagoras on both sides, e.g. 2.7 by 4.8 inches gives about 5.5 inches, a handset.
		final double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));

		// 3" to 6.9" diagonal: handset
		// Above 6.9" up to 18" diagonal: tablet
		// Anything else: unknown
		if (diagonalInches >= 3.0d && diagonalInches <= 6.9d) {
			return DeviceType.HANDSET;
		} else if (diagonalInches > 6.9d && diagonalInches <= 18.0d) {
			return DeviceType.TABLET;
		}

		// Below 3 or above 18 inches, or a zero dpi giving infinity or NaN, ends up here.
		return DeviceType.UNKNOWN;
	}

	/**
	 * Detect device type.
	 * Priority order:
	 * 1. Fire TV feature
	 * 2. Television UI mode
	 * 3. Smallest screen width
	 * 4. Screen diagonal size (fallback)
	 *
	 * @return DeviceType indicating TV, HANDSET, TABLET or UNKNOWN
	 */
	public DeviceType getDeviceType() {
		// Check for Fire TV first
		if (this.context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
			return DeviceType.TV;
		}

		// Then check for Android TV
		final UiModeManager uiManager = (UiModeManager) this.context.getSystemService(Context.UI_MODE_SERVICE);

		// Television UI mode wins over any screen size, so a large tablet docked in TV mode
		// reports TV.
		if (uiManager != null && uiManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
			return DeviceType.TV;
		}

		// Primary: smallest screen width detection
		DeviceType type = detectTypeBySmallestWidth();
		// Falls through to the diagonal check only when smallest width is 0 and so unknown.
		if (type != null && type != DeviceType.UNKNOWN) {
			return type;
		}

		// Fallback: Screen diagonal size detection
		return detectTypeByScreenSize();
	}

	/**
	 * Check if device is a tablet.
	 *
	 * @return true if device is tablet
	 */
	public boolean isTablet() {
		// Runs the full detection each time; nothing is cached.
		return getDeviceType() == DeviceType.TABLET;
	}
}
