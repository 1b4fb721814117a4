/*
 * Lets the user pick an image from the gallery and decodes it into the static selectedBitmap. It
 * then opens the frame grid, which reads that bitmap when it builds its cells.
 */
package com.quick.photo.frame.Wildanimalphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import com.quick.photo.frame.Wildanimalphoto.R;

import java.io.InputStream;

public class Main_SpleshActivity extends Activity {
    // The photo picked here, read by the frame list and the editor.
    public static Bitmap selectedBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splesh);
    }

    /**
     * Takes a View so it can serve as a click handler. Request code 1 ties the gallery's answer to
     * onActivityResult.
     */
    public void choosePhoto(View view) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick under request code 1 goes on. A cancel leaves selectedBitmap as it
        // was and starts nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                InputStream in = getContentResolver().openInputStream(data.getData());
                selectedBitmap = BitmapFactory.decodeStream(in);
                in.close();
                // The grid starts only after the decode has stored the bitmap, because the grid
                // reads selectedBitmap as it creates its cells.
                startActivity(new Intent(this, Frame_select_Activity.class));
            } catch (Exception e) {
            }
        }
    }
}
