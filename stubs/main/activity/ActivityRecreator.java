// Stand-in for androidx.core's activity recreator as the app's shrunk build names it (no served artifact has this name): the hidden framework members it reaches by reflection, none where the framework lacks them.
package activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  public static final Field tokenField = field("mToken");
  public static final Field mainThreadField = field("mMainThread");
  public static Method performStopMethod;
  public static Method performStopMethodCompat;
  public static Method requestRelaunchMethod;

  private static Field field(String name) {
    try {
      Field field = Activity.class.getDeclaredField(name);
      field.setAccessible(true);
      return field;
    } catch (Exception e) {
      return null;
    }
  }
}
