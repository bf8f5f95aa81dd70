package com.garriren.vvdcomic.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garriren.vvdcomic.net.request.BaseInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start, with Robolectric as its host: the stand-in for the app's server runs on
 * this machine, the launcher's activity starts as a user's tap starts it, the app is followed to
 * the next screen, which is printed with its visible texts, and a screenshot of it is saved as
 * target/start.png. Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		StandInServer server = StandInServer.start();
		System.setProperty(BaseInput.SERVER_PROPERTY, server.address());
		try {
			Activity first = launch();
			System.out.println("Started: " + describe(first));
			Activity next = follow(first, Duration.ofSeconds(30));
			settle(Duration.ofSeconds(3));
			System.out.println("Next screen: " + describe(next));
			screenshot(next, new File("target/start.png"));
			System.out.println("Screenshot: target/start.png");
		} finally {
			server.stop();
			System.clearProperty(BaseInput.SERVER_PROPERTY);
		}
	}

	/** Starts the activity that the manifest names as the launcher's. */
	public static Activity launch() throws ClassNotFoundException {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		return start(intent);
	}

	/** Runs the app's main thread until the activity starts another one, and starts that. */
	public static Activity follow(Activity activity, Duration limit) throws Exception {
		long end = System.nanoTime() + limit.toNanos();
		while (shadowOf(activity).peekNextStartedActivity() == null) {
			if (System.nanoTime() > end)
				throw new AssertionError(activity.getClass().getName() + " started no other screen");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		return start(shadowOf(activity).getNextStartedActivity());
	}

	/** Runs the app's main thread for a while, so that replies of the server arrive. */
	public static void settle(Duration time) throws InterruptedException {
		for (long i = 0; i < time.toMillis() / 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The activity's name and the texts that show on it. */
	public static String describe(Activity activity) {
		List<String> texts = new ArrayList<>();
		collectTexts(activity.getWindow().getDecorView(), texts);
		return activity.getClass().getSimpleName() + " " + texts;
	}

	private static void collectTexts(View view, List<String> texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	public static void screenshot(Activity activity, File file) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
