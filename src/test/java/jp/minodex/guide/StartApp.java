package jp.minodex.guide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see the README): starts the replacement backend, then the app in its host,
 * Robolectric, from the manifest's launcher activity as Android does, as a new user; runs the main
 * looper until the screen settles, starting each activity the app asks for; prints what the screen
 * shows and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity top = AppHost.launch();
		List<String> shown = null;
		for (int quiet = 0; quiet < 3; ) {
			AppHost.run(2000);
			Activity next = AppHost.startNext(top);
			if (next != null) top = next;
			List<String> now = AppHost.visibleTexts(top);
			quiet = next == null && now.equals(shown) ? quiet + 1 : 0;
			shown = now;
		}
		System.out.println("Screen: " + top.getClass().getSimpleName());
		for (String text : shown) System.out.println("  " + text);

		View root = top.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + png.getAbsolutePath());
	}
}
