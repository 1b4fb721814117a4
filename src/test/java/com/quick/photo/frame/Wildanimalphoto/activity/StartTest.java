/*
 * One end-to-end test of the launch path: splash screen, gallery pick, frame grid, then the
 * editor. Each activity is built from the intent the previous one started, so the extras travel as
 * they would on a device. A cancelled pick must start nothing. A green photo picked through a
 * registered content URI must reach the editor, and the frame tapped in the grid must be the one
 * the editor shows. The helpers photoUri, framePixel and photoPixel come from
 * PhotoFrameActivityTest.
 */
package com.quick.photo.frame.Wildanimalphoto.activity;

import static com.quick.photo.frame.Wildanimalphoto.activity.PhotoFrameActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.quick.photo.frame.Wildanimalphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsThroughPickedPhotoAndTappedFrameToEditor() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quick.photo.frame.Wildanimalphoto");
        Main_SpleshActivity launcher = Robolectric.buildActivity(Main_SpleshActivity.class, launch).setup().get();
        // The first child of the layout root is clicked as the pick button, so the test depends on
        // it staying first in the splash layout.
        ViewGroup content = launcher.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();

        Intent pick = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A cancel under request code 1 must not open the frame grid.
        launcher.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // The OK result decodes the green PNG into selectedBitmap and starts the frame grid.
        shadowOf(launcher).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photoUri(Color.GREEN)));

        Activity frames = Robolectric.buildActivity(Frame_select_Activity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        AdapterView<?> list = frames.findViewById(R.id.recycleview);
        assertEquals(12, list.getCount());
        // Position 3 travels to the editor as "data" in the intent the grid starts.
        list.getChildAt(3).performClick();

        Activity editor = Robolectric.buildActivity(PhotoFrameActivity.class,
                shadowOf(frames).getNextStartedActivity()).setup().get();
        // The corner pixel identifies frame 3, and the centre must show the green photo that was
        // picked.
        assertEquals(0xFF00C000, framePixel(editor));
        assertEquals(Color.GREEN, photoPixel(editor));
    }
}
