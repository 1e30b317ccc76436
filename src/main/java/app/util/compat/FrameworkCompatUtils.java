/*
 * Static one-call wrappers over Android framework setters and factories for text auto-sizing, font
 * variation, notification channels, configuration color mode and bitmaps. Each forwards its
 * arguments to a single platform call and keeps no state.
 */
package app.util.compat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.util.TypedValue;
import android.widget.TextView;

public abstract class FrameworkCompatUtils {

  public static void setFontVariation(
          TextView textView,
          String variation
  ) {
    textView.setFontVariationSettings(variation);
  }

  public static void setAutoSizePresets(
          TextView textView,
          int[] presets
  ) {
    // The unit argument 0 equals TypedValue.COMPLEX_UNIT_PX, so the preset sizes are read as
    // pixels.
    textView.setAutoSizeTextTypeUniformWithPresetSizes(presets,0);
  }

  public static NotificationChannel createNotificationChannel(CharSequence channelName,String channelId) {
    // The platform constructor takes the id first and then the name, the reverse of this wrapper's
    // parameter order. The channel gets default importance.
    return new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
  }

  /** Creates a bitmap in the given color space without display metrics. */
  public static Bitmap createBitmapWithColorSpace(
          int width,
          int height,
          Bitmap.Config config,
          boolean hasAlpha,
          ColorSpace colorSpace
  ) {
    return Bitmap.createBitmap(null,width,height,config,hasAlpha,colorSpace);
  }

  public static void setNotificationChannelId(
          Notification.Builder builder,
          String id
  ) {
    builder.setChannelId(id);
  }

  public static void setColorMode(
          Configuration configuration,
          int colorMode
  ) {
    // Writes the public field directly, so the caller's Configuration object is changed in place.
    configuration.colorMode = colorMode;
  }

  public static void setAutoSizeUniformConfig(
          TextView textView,
          int autoSizeMinTextSize,
          int autoSizeMaxTextSize,
          int autoSizeStepGranularity
  ) {
    // Because of COMPLEX_UNIT_PX, all three sizes are read as pixels, so callers must pass pixel
    // values rather than sp.
    textView.setAutoSizeTextTypeUniformWithConfiguration(
            autoSizeMinTextSize,
            autoSizeMaxTextSize,
            autoSizeStepGranularity,
            TypedValue.COMPLEX_UNIT_PX
    );
  }
}
