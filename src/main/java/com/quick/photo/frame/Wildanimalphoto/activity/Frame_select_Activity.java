/*
 * Shows the frames of PhotoFrameActivity.frameResIds as a two-column grid, each cell drawn over
 * the photo picked on the splash screen. A tap opens PhotoFrameActivity with the tapped position.
 */
package com.quick.photo.frame.Wildanimalphoto.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.quick.photo.frame.Wildanimalphoto.R;

import unnamed.FrameAdapter2;

public class Frame_select_Activity extends Activity {
    // The frames in the order of PhotoFrameActivity.frameResIds.
    public static int[] thumbnails = PhotoFrameActivity.frameResIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_dialog);
        RecyclerView list = findViewById(R.id.recycleview);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        // No dialog and no frame view are passed, so a tap always takes FrameAdapter2's intent
        // branch and starts the editor with the position as "data". If selectedBitmap is still
        // null, the cells show the frames alone.
        list.setAdapter(new FrameAdapter2(this, thumbnails, null, Main_SpleshActivity.selectedBitmap, null,
                new Intent(this, PhotoFrameActivity.class)));
    }
}
