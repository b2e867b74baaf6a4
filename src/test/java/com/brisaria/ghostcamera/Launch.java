/*
 * Helpers that start FullScreenViewActivity1 with a picture list and read back the bitmap it
 * displays. The launch test is driven by system properties: filepath as a comma-separated list,
 * optional position, and optional button. It prints the displayed size, clicks the named button,
 * then reports whether the activity is finishing and which file was shared.
 */
package com.brisaria.ghostcamera;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** Starts the picture screen as the host would (see README). */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	static FullScreenViewActivity1 open(int position, String... filepath) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullScreenViewActivity1.class);
		// The paths go in as a String array under filepath and the index under position.
		intent.putExtra("filepath", filepath).putExtra("position", position);
		// setup() takes the activity through create, start and resume, so its views are ready to
		// inspect and click.
		return Robolectric.buildActivity(FullScreenViewActivity1.class, intent).setup().get();
	}

	static Bitmap shown(FullScreenViewActivity1 activity) {
		// A null drawable would make getBitmap throw NullPointerException.
		return ((BitmapDrawable) activity.imageview.getDrawable()).getBitmap();
	}

	@Test
	public void launch() throws Exception {
		ShadowLog.stream = System.out;
		// Position defaults to 0; filepath must be set, because a missing property gives null and
		// split then throws.
		FullScreenViewActivity1 activity = open(Integer.getInteger("position", 0), System.getProperty("filepath").split(","));
		Bitmap bitmap = shown(activity);
		System.out.println(bitmap == null ? "shown: nothing" : "shown: " + bitmap.getWidth() + "x" + bitmap.getHeight());
		String button = System.getProperty("button");
		if (button == null)
			return;
		// The button property must name an R.id field; an unknown name throws
		// NoSuchFieldException.
		activity.findViewById(R.id.class.getField(button).getInt(null)).performClick();
		System.out.println("finishing: " + activity.isFinishing());
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) {
			// A started activity is read as a chooser wrapping a send intent with a stream Uri,
			// the shape share produces.
			Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
			File shared = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
			System.out.println("shared: " + shared + " (" + shared.length() + " bytes)");
		}
	}
}
