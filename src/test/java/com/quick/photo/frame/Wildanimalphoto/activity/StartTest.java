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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsThroughPickedPhotoAndTappedFrameToEditor() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quick.photo.frame.Wildanimalphoto");
        Activity launcher = Robolectric.buildActivity(Main_SpleshActivity.class, launch).setup().get();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(launcher).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(launcher).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photoUri(Color.GREEN)));

        Activity frames = Robolectric.buildActivity(Frame_select_Activity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        AdapterView<?> list = frames.findViewById(R.id.recycleview);
        assertEquals(12, list.getCount());
        list.getChildAt(3).performClick();

        Activity editor = Robolectric.buildActivity(PhotoFrameActivity.class,
                shadowOf(frames).getNextStartedActivity()).setup().get();
        assertEquals(0xFF00C000, framePixel(editor));
        assertEquals(Color.GREEN, photoPixel(editor));
    }
}
