/*
 * Shows and edits one stored profile. onCreate loads contact row 1 from DataBaseHelper into five
 * text fields and an image. The Edit/Submit button switches the fields between editable and
 * read-only. On submit it writes them back with the current image path and starts MyIntentService.
 * Tapping the image offers camera or gallery, and onActivityResult turns the result into a file
 * path, either by saving the camera bitmap as a JPEG or by reading the gallery's data column. The
 * path is persisted at once through updateImagePath. imagefullpath is the state shared by
 * DisplayContact, the pickers and the submit handler.
 */
package com.valnevan.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.appnext.appnextsdk.Appnext;
import com.google.ads.AdView;
import com.valnevan.database.DataBaseHelper;
import com.valnevan.database.MyIntentService;
import com.velsavan.ctet.noida.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ProfileActivity extends Activity {
	Button edit;
	EditText name, college_name, emailid,place,state;
	DataBaseHelper db;
	/** For Image Picker **/
	private Bitmap mBitmap;
	ImageView viewImage;
	boolean focasible = false;
	Bitmap bitmap;
	private String fullPath;
	private String path;
	/** "hell boy" marks that no profile image has been chosen */
	private String imagefullpath="hell boy";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profile_activity);
		
		edit = (Button) findViewById(R.id.editButton);
		name = (EditText) findViewById(R.id.name);
		AdView mAdView = (AdView) findViewById(R.id.view);

		college_name = (EditText) findViewById(R.id.college_name);
		viewImage = (ImageView) findViewById(R.id.viewImage);
		emailid = (EditText) findViewById(R.id.emailid);
		place = (EditText) findViewById(R.id.place);
		state = (EditText) findViewById(R.id.state);
		
		name.setTextColor(Color.BLACK);
		Appnext appnext=new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		appnext.showBubble();
		appnext.cacheAd();
		college_name.setTextColor(Color.BLACK);
		emailid.setTextColor(Color.BLACK);
		place.setTextColor(Color.BLACK);
		state.setTextColor(Color.BLACK);

		// get the Contacts
		db = new DataBaseHelper(this);
		// A failure here is only printed; getContact below still runs against whatever database
		// exists.
		try {
			db.createDataBase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Only contact id 1 is read. If the cursor has no row, the fields keep their layout text
		// and imagefullpath keeps its marker value.
		Cursor c = db.getContact(1);
		if (c.moveToFirst())
			DisplayContact(c);
		c.close();

		viewImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectImage();

			}
		});

		edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label is read before the first branch changes it, so a click that turns
				// "Edit" into "Submit" does not also run the save branch below. For example, with
				// text "Edit", the first block sets "Submit" while label is still "Edit", so the
				// second block is skipped and saving needs a second click.
				String label = edit.getText().toString();
				if (edit.getText().toString().equals("Edit")) {
					edit.setText("Submit");
					edit.setTextColor(Color.BLACK);
					edit.setBackgroundResource(R.drawable.custom_edittext_selector);
					name.setEnabled(true);
					name.requestFocus();
					emailid.setEnabled(true);
					college_name.setEnabled(true);
					place.setEnabled(true);
					state.setEnabled(true);
					name.setTextColor(Color.BLACK);
					college_name.setTextColor(Color.BLACK);
						emailid.setTextColor(Color.BLACK);
						place.setTextColor(Color.BLACK);
						state.setTextColor(Color.BLACK);
				}

				if (label.equals("Submit")) {
					name.setTextColor(Color.BLACK);
					college_name.setTextColor(Color.BLACK);
						emailid.setTextColor(Color.BLACK);
						place.setTextColor(Color.BLACK);
						state.setTextColor(Color.BLACK);
					String user_name = name.getText().toString();
					String collegename = college_name.getText().toString();
					String email_id = emailid.getText().toString();
					String user_place = place.getText().toString();
					String user_state = state.getText().toString();
					/**
					 * Update the user table
					 */
					try {
						name.setEnabled(false);
						emailid.setEnabled(false);
						college_name.setEnabled(false);
						place.setEnabled(false);
						state.setEnabled(false);
						// imagefullpath holds the value set by DisplayContact or by the latest
						// picker result. The picker has already saved it through updateImagePath,
						// and this call writes it again with the other fields.
						db.updateContact(user_name,email_id,collegename,user_place,imagefullpath,user_state);
						name.setTextColor(Color.DKGRAY);
						college_name.setTextColor(Color.DKGRAY);
							emailid.setTextColor(Color.DKGRAY);
							place.setTextColor(Color.DKGRAY);
							state.setTextColor(Color.DKGRAY);
							// The button is reset to "Edit" after the try whether or not it threw;
							// on failure the fields stay disabled but keep the colour they had
							// reached.
							startService(new Intent(getBaseContext(), MyIntentService.class)); } catch (Exception e) { e.printStackTrace(); }
								edit.setText("Edit");
								edit.setBackgroundResource(R.drawable.custom_edittext_selector);
								edit.setTextColor(Color.BLACK);
				}
			}
		});
	}

	/**
	 * Queries the DATA column of the content URI, hands the cursor to the activity to manage, and
	 * returns the first row's value.
	 */
	private String getPath(Uri newuri) {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(newuri, projection, null, null, null);
		startManagingCursor(cursor);
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	/**
	 * Shows the bitmap, compresses it to JPEG in memory, and writes it to a new timestamped file.
	 * The absolute path is returned only once the write succeeds; otherwise the result is the
	 * empty string.
	 */
	public String findpathofimage(Bitmap btm) {
		viewImage.setImageBitmap(btm);
		String imgpath = "";

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Quality 40 on the 0–100 scale trades image detail for a smaller file.
		btm.compress(Bitmap.CompressFormat.JPEG, 40, bytes);

		String currentDateTimeString = formattedDate();

		// Images go to an "IIT" folder on external storage. The result of mkdir is not checked;
		// a folder or file that cannot be made gives the empty path, as a failed write does.
		File f1 = new File(Environment.getExternalStorageDirectory() + "/IIT");

		if (!f1.exists()) {
			if (f1.mkdir()) {
			}
		}

		// The name comes from formattedDate, so two images saved in the same second share one
		// file, and the later write replaces the earlier bytes.
		File f = new File(f1 + File.separator + currentDateTimeString + ".jpg");

		try {
			f.createNewFile();
		} catch (IOException e3) {
			e3.printStackTrace();
		}

		FileOutputStream fo = null;
		try {
			fo = new FileOutputStream(f);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			// nothing can be written, so no path either
			return imgpath;
		}

		try {
			fo.write(bytes.toByteArray());
			// Set only after write returns, so a failed write leaves the empty path.
			imgpath = f.getAbsolutePath();
		} catch (IOException e) {

			e.printStackTrace();
		}

		try {
			fo.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return imgpath;
	}

	public String formattedDate() {
		Date today = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Only spaces and colons are removed; the hyphens stay, giving the 16-character form
		// yyyy-MM-ddHHmmss.
		return sdf.format(today).replace(" ", "").replace(":", "");
	}

	/**
	 * Expects the cursor on a contact row: column 1 name, 2 email, 3 college, 4 place, 5 image
	 * path, 6 state. An image path that is not the marker is decoded; if decoding gives null
	 * because the file is gone or is not an image, the default drawable is shown instead.
	 */
	private void DisplayContact(Cursor cm) {
		name.setText(cm.getString(1));
		emailid.setText(cm.getString(2));
		college_name.setText(cm.getString(3));
		place.setText(cm.getString(4));
		state.setText(cm.getString(6));
		imagefullpath = cm.getString(5);

		if (cm.getString(5).equalsIgnoreCase("hell boy")) {
			viewImage.setImageDrawable(getResources().getDrawable(R.drawable.man1));
		} else {
			if (BitmapFactory.decodeFile(cm.getString(5)) == null) {
				viewImage.setImageDrawable(getResources().getDrawable(R.drawable.man1));
			} else {
				viewImage.setImageBitmap(BitmapFactory.decodeFile(cm.getString(5)));
			}
		}
	}

	/** Lets the user pick a profile image from the camera or the gallery */
	private void selectImage() {
		// Choices are matched by their label text below, so renaming an option means changing its
		// equals check too. Request code 1 means camera and 2 means gallery, as onActivityResult
		// expects.
		final CharSequence[] options = { "Take Photo", "Choose from Gallery", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(ProfileActivity.this);
		builder.setTitle("Add Photo!");
		builder.setItems(options, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (options[item].equals("Take Photo")) {
					Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(intent, 1);
				} else if (options[item].equals("Choose from Gallery")) {
					Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(intent, 2);
				} else if (options[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored and imagefullpath is left unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == 1) {
				// With no output URI given, the camera returns a bitmap in the "data" extra. It is
				// saved by findpathofimage, and even an empty path from a failed save is stored.
				mBitmap = (Bitmap) data.getExtras().get("data");
				imagefullpath = findpathofimage(mBitmap);
				db.updateImagePath(imagefullpath);
			} else if (requestCode == 2) {
				// The gallery gives a content URI. Its DATA column is read to get a file path,
				// which is decoded for display and stored as the profile image.
				Uri selectedImage = data.getData();
				String[] filePath = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage, filePath, null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePath[0]);
				String picturePath = c.getString(columnIndex);
				c.close();
				bitmap = BitmapFactory.decodeFile(picturePath);
				viewImage.setImageBitmap(bitmap);
				imagefullpath = picturePath;
				db.updateImagePath(imagefullpath);
			}
		}
	}
}
