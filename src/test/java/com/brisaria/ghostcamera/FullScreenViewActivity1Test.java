/*
 * Robolectric tests that open FullScreenViewActivity1 through Launch.open on PNG files written
 * into a JUnit temporary folder. They check which picture is displayed, that back and delete
 * finish the activity, and that delete removes only the file at the chosen position. They also
 * check that share starts a chooser around an ACTION_SEND intent whose stream is a JPEG copy in
 * DCIM/SpyCam1. The folder rule gives each test a fresh directory, so no files are shared between
 * tests.
 */
package com.brisaria.ghostcamera;

import static com.brisaria.ghostcamera.Launch.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.net.Uri;

import java.io.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenViewActivity1Test {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a blank PNG that is width pixels wide and 4 high, and returns its path; tests tell
	 * pictures apart by their width.
	 */
	String picture(int width) throws Exception {
		File file = folder.newFile();
		FileOutputStream fos = new FileOutputStream(file);
		Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		return file.getPath();
	}

	@Test
	public void viewShowsThePictureAtPosition() throws Exception {
		// Position 1 selects the second path, whose picture is 5 wide; a width of 3 would mean the
		// first path was shown.
		assertEquals(5, shown(open(1, picture(3), picture(5))).getWidth());
	}

	@Test
	public void backFinishes() throws Exception {
		FullScreenViewActivity1 activity = open(0, picture(3));
		activity.back_button.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void deleteRemovesOnlyTheShownFileAndFinishes() throws Exception {
		String a = picture(3), b = picture(5);
		FullScreenViewActivity1 activity = open(1, a, b);
		// Position 1 makes b the shown file, so only b may disappear while a stays on disk.
		activity.delete_button.performClick();
		assertTrue(new File(a).exists());
		assertFalse(new File(b).exists());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void shareWritesAJpegCopyAndOffersIt() throws Exception {
		FullScreenViewActivity1 activity = open(0, picture(7));
		activity.share_button.performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Complete action using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		String path = ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
		// The shared Uri must point at a new numbered Picture_ file with a jpg extension, not at
		// the source PNG.
		assertTrue(path.matches(".*/DCIM/SpyCam1/Picture_\\d+\\.jpg"));
		// Decoding the copy gives the source width of 7, so it holds the shared picture rather
		// than an empty file.
		assertEquals(7, BitmapFactory.decodeFile(path).getWidth());
	}

	@Test
	public void undecodableFileLeavesTheViewEmptyAndSharesNothing() throws Exception {
		// newFile creates an empty file with no image data; the view's bitmap is expected to be
		// null, and share is expected to start nothing.
		FullScreenViewActivity1 activity = open(0, folder.newFile().getPath());
		assertNull(shown(activity));
		activity.share_button.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
