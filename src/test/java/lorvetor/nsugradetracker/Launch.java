/*
 * Builds the activity named by the manifest's launch intent, using that same intent. It then walks
 * the window's view tree, printing each visible text, and draws the laid-out window into a PNG
 * bitmap. Native graphics mode is what makes the drawing produce real pixels.
 */
package lorvetor.nsugradetracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric at the launcher activity of its manifest, prints what the screen
 * shows and saves a screenshot as target/home.png. Not a test: README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // This is null when the manifest declares no launcher activity, and the next line then throws.
    Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> screen =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start and resume and makes the window visible, so the decor view is
    // measured and laid out with a real size.
    Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
    View root = activity.getWindow().getDecorView();
    System.out.println("Started " + screen.getSimpleName() + ", showing:");
    print(root);
    // createBitmap throws on a width or height of 0, which is why the window must already be laid
    // out.
    Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(shot));
    // The path is relative to the working directory, and opening it fails if the target folder
    // does not exist.
    try (FileOutputStream out = new FileOutputStream("target/home.png")) {
      shot.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot: target/home.png");
  }

  private static void print(View view) {
    // isShown() also checks the ancestors, so texts inside hidden or gone containers are skipped.
    if (view instanceof TextView && view.isShown()) {
      System.out.println("  " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
