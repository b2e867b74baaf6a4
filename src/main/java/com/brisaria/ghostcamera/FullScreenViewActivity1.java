/*
 * Shows one image, chosen from an array of file paths passed in the launching intent, and offers
 * back, delete and share buttons. Back and delete both close the screen and then show a StartApp
 * ad, with delete first removing the file at that path. Share hands the decoded bitmap to an
 * off-screen ImageView, then Share() re-encodes it as a JPEG in DCIM/SpyCam1 and offers that copy
 * through a chooser. The bitmap fields link these steps: bmp is set once in onCreate, and bitmap
 * is set just before each share.
 */
package com.brisaria.ghostcamera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;

public class FullScreenViewActivity1 extends Activity {

	ImageView image,imageview;
	Button back_button,delete_button,share_button;
	int position;
	String filepath[];
	String path_to_delete;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen_view_pager);
		Intent i = getIntent();
		// Both extras must be present, and position indexes into filepath, so a path count of 3
		// allows positions 0 to 2.
		position = i.getExtras().getInt("position");
		filepath = i.getStringArrayExtra("filepath");
		share_button = findViewById(R.id.button_share_image);
		delete_button = findViewById(R.id.button_delete);
		back_button = findViewById(R.id.button_back_detail_image);

		imageview = findViewById(R.id.full_iamge);
		image=new ImageView(this);
		bmp = BitmapFactory.decodeFile(filepath[position]);
		imageview.setImageBitmap(bmp);
		
		
		back_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				StartAppAd.showAd(FullScreenViewActivity1.this);
			}
		});
		delete_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				File file = new File(filepath[position]);
			    file.delete();
			    
			    finish();
				StartAppAd.showAd(FullScreenViewActivity1.this);
			}
		});
		share_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Share() reads bitmap, not bmp, so this assignment must come before the call.
				bitmap = bmp;
				image.setImageBitmap(bitmap);
				Share();
			}
		});
	}
	
	
	
	/**
	 * Path of the most recently saved copy, written and then read within Share().
	 */
	String filename;
	
	
	Bitmap bmp, bitmap;
	
	
	/** Saves a copy of the current image to DCIM/SpyCam1 and opens a share chooser for it. **/
	public void Share() {
		image.setDrawingCacheEnabled(true);
		image.getDrawingCache();

		/** Creates a new Directory "SpyCam1" if it doesn't exists. **/
		File sdDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		File pictureFileDir = new File(sdDir, "/SpyCam1");
		// The else branch runs only when the folder exists or was just created, so on failure
		// nothing is saved or shared.
		if (!pictureFileDir.exists() && !pictureFileDir.mkdirs()) {
			Log.d("",
					"Can't create directory to save image.");
			pictureFileDir.mkdir();
		} else {
			// The millisecond timestamp gives each saved copy its own name, so repeated shares
			// keep earlier files.
			String photoFile = "Picture_" + System.currentTimeMillis() + ".jpg";
			filename = pictureFileDir.getPath() + File.separator + photoFile;
			File pictureFile = new File(filename);
			
			try (FileOutputStream fos = new FileOutputStream(pictureFile)) {
				
				
				Matrix matrix = new Matrix();
				 
				
				// An identity matrix makes a same-size, unrotated copy.
				Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						 bitmap.getHeight(), matrix, true);
				

				// Quality 85 sits on the 0 to 100 JPEG scale.
				b.compress(Bitmap.CompressFormat.JPEG, 85, fos);
				image.setDrawingCacheEnabled(false);

			} catch (Exception exception) {
				
				exception.printStackTrace();
				// A partly written file is removed, and the return skips the share step.
				pictureFile.delete();
				return;
			}

			// Sharing the images

			Uri uri = Uri.fromFile(new File(filename));



			Intent shareIntent = new Intent();
			shareIntent.setAction(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(shareIntent,
					"Complete action using"));
		
			
		}

	}
	
}
