/*
 * Robolectric tests of the photo editor, PhotoFrameActivity, driven the way a user would drive it.
 * Each test puts a one-colour photo into Main_SpleshActivity.selectedBitmap, starts the editor at
 * frame position 0 and clicks its buttons. It then checks the drawn pixels, the dialogs and
 * intents that appear, and the files and broadcasts produced. Photos come from solid bitmaps, PNG
 * bytes of them, or content URIs registered on the shadow resolver, so a pixel read back tells
 * which photo or frame is shown. The shared state is static: the photo, the shadow toasts and
 * dialogs, and the looper that click() idles.
 */
package com.quick.photo.frame.Wildanimalphoto.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quick.photo.frame.Wildanimalphoto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.AppConstants;
import unnamed.ColorPickerDialog;
import unnamed.StickerView;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameActivityTest {

    /**
     * A 40 by 40 bitmap filled with one colour. The tests read pixels back, so the colour alone
     * identifies the photo.
     */
    static Bitmap photo(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * PNG is lossless at any quality, so decoding these bytes gives back exactly the same colour.
     */
    static byte[] png(int color) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo(color).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A gallery item: a content URI that reads a photo of one colour. */
    static Uri photoUri(int color) {
        // The hex colour in the path keeps URIs for different colours apart.
        Uri uri = Uri.parse("content://media/external/images/" + Integer.toHexString(color));
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png(color)));
        return uri;
    }

    /**
     * Renders the view into a new bitmap of its own size and reads one pixel, so the view must
     * already be laid out with a nonzero size and (x, y) must lie inside it.
     */
    static int pixel(View view, int x, int y) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }

    /**
     * Reads pixel (2, 2) of the view with id image. The tests compare it with the colour expected
     * for the frame in use.
     */
    static int framePixel(Activity editor) {
        ImageView frame = editor.findViewById(R.id.image);
        return pixel(frame, 2, 2);
    }

    /** The middle of the shown photo view. */
    static int photoPixel(Activity editor) {
        ViewGroup photoArea = editor.findViewById(R.id.rlchange3454);
        // The photo area must hold exactly one child, so a new photo has to replace the old view
        // rather than be added beside it.
        assertEquals(1, photoArea.getChildCount());
        View photoView = photoArea.getChildAt(0);
        return pixel(photoView, photoView.getWidth() / 2, photoView.getHeight() / 2);
    }

    /**
     * The static photo is set before the activity is built because setup runs the editor's
     * creation. "data" is the frame position, in the same form that FrameAdapter2 puts it.
     */
    static PhotoFrameActivity editor(Bitmap photo) {
        Main_SpleshActivity.selectedBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoFrameActivity.class).putExtra("data", 0);
        return Robolectric.buildActivity(PhotoFrameActivity.class, intent).setup().get();
    }

    /**
     * Idles the main looper so any work the click posts has run before the caller checks.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void galleryResultReplacesThePhotoAndACancelKeepsIt() {
        PhotoFrameActivity editor = editor(photo(Color.RED));
        click(editor, R.id.bgallary);
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // The gallery pick must use request code 5.
        assertEquals(5, pick.requestCode);

        // A cancelled result with null data must leave the red photo in place.
        editor.onActivityResult(5, Activity.RESULT_CANCELED, null);
        assertEquals(Color.RED, photoPixel(editor));
        // receiveResult hands the result to onActivityResult, matched to the earlier request
        // through its intent.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photoUri(Color.BLUE)));
        ShadowLooper.idleMainLooper();
        assertEquals(Color.BLUE, photoPixel(editor));
    }

    @Test
    public void cameraWithoutPermissionOnlyAsks() {
        PhotoFrameActivity editor = editor(photo(Color.RED));
        click(editor, R.id.bcamera);
        // Without the camera permission, the click requests it with code 102 and starts no
        // capture.
        assertEquals(102, shadowOf(editor).getLastRequestedPermission().requestCode);
        assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).getNextStartedActivity().getAction());
    }

    @Test
    public void cameraWritesThroughTheProviderAndItsPhotoIsShown() throws Exception {
        PhotoFrameActivity editor = editor(photo(Color.RED));
        // Granting the permission and registering an activity that answers ACTION_IMAGE_CAPTURE in
        // the default category gives the editor a camera to start.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(camera, filter);

        click(editor, R.id.bcamera);
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(2, capture.requestCode);
        // The capture target is passed in EXTRA_OUTPUT and must be a content URI, so the file goes
        // through the provider.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Acts as the camera: writes a yellow PNG to the given URI before answering. The result
        // carries no data, so the editor has to read the photo from that file.
        try (OutputStream out = editor.getContentResolver().openOutputStream(output)) {
            out.write(png(Color.YELLOW));
        }
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(Color.YELLOW, photoPixel(editor));
    }

    @Test
    public void brightnessShiftsTheDrawnPhotoBothWays() {
        // Mid-grey, 0x80 = 128 on each channel, so shifts in both directions show.
        PhotoFrameActivity editor = editor(photo(0xFF808080));
        click(editor, R.id.bbritness);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rlbritness).getVisibility());
        SeekBar seekBar = editor.findViewById(R.id.sk_britness);
        // The bar starts at 255. The shift is progress minus 255, so 255 draws the photo
        // unchanged.
        assertEquals(255, seekBar.getProgress());
        assertEquals(0xFF808080, photoPixel(editor));

        // 510 gives a shift of +255: 128 + 255 is clamped to 255, which is white.
        seekBar.setProgress(510);
        assertEquals(Color.WHITE, photoPixel(editor));
        // 155 gives a shift of -100: 128 - 100 = 28 = 0x1C on each channel.
        seekBar.setProgress(155);
        assertEquals(0xFF1C1C1C, photoPixel(editor));
    }

    @Test
    public void frameDialogListsTwelveFramesAndATapChangesTheFrame() {
        PhotoFrameActivity editor = editor(photo(Color.RED));
        // With frame 0 and a red photo, the corner pixel is red.
        assertEquals(Color.RED, framePixel(editor));
        click(editor, R.id.preaview);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup list = dialog.findViewById(R.id.recycleview);
        assertEquals(12, ((AdapterView<?>) list).getCount());
        assertEquals(2, ((GridView) list).getNumColumns());
        // Tapping position 5 must show that frame, whose corner pixel is cyan, and close the
        // dialog.
        list.getChildAt(5).performClick();
        assertEquals(Color.CYAN, framePixel(editor));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutAPhotoThePhotoButtonsOnlyToast() {
        // With a null photo, each photo-dependent button must only show a toast, opening no dialog
        // and starting no activity.
        PhotoFrameActivity editor = editor(null);
        for (int id : new int[]{R.id.btext, R.id.bsticker, R.id.bbritness, R.id.preaview, R.id.bsave, R.id.bshare}) {
            // Reset for each button, so every click's toast is checked on its own rather than left
            // over from the one before.
            ShadowToast.reset();
            click(editor, id);
            assertEquals("Choose Image First", ShadowToast.getTextOfLatestToast());
        }
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /**
     * Sends one touch event at (x, y). The sticker moves by the difference between successive raw
     * positions.
     */
    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void stickersAreAddedDraggedAndDeselected() {
        PhotoFrameActivity editor = editor(photo(Color.RED));
        click(editor, R.id.bsticker);
        Gallery gallery = editor.findViewById(R.id.gview);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // Adds sticker 0, then sticker 2. The layer gives them ids 1000 and 1001 in the order they
        // are added.
        gallery.performItemClick(null, 0, 0);
        gallery.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        ViewGroup layer = editor.findViewById(R.id.photosortr123);
        StickerView first = layer.findViewById(1000);
        StickerView second = layer.findViewById(1001);
        assertEquals(AppConstants.stickers[2],
                shadowOf(((ImageView) second.getChildAt(0)).getDrawable()).getCreatedFromResId());

        // DOWN at (10, 10), then MOVE to (40, 30), moves the sticker from 0 to (30, 20) and gives
        // it a selection background. UP after a move does not click.
        touch(first, MotionEvent.ACTION_DOWN, 10, 10);
        touch(first, MotionEvent.ACTION_MOVE, 40, 30);
        touch(first, MotionEvent.ACTION_UP, 40, 30);
        assertEquals(30f, first.getX(), 0.01f);
        assertEquals(20f, first.getY(), 0.01f);
        assertNotEquals(Color.TRANSPARENT, ((ColorDrawable) first.getBackground()).getColor());

        // A tap on the empty layer hides the gallery and clears the sticker's selection
        // background.
        layer.performClick();
        assertEquals(View.GONE, gallery.getVisibility());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) first.getBackground()).getColor());
    }

    /**
     * Sets the latest picker's bars from rgb, then confirms with OK when there are three values
     * and cancels when there are fewer. Child 0 of the picker layout is the preview, so bar i is
     * child i + 1.
     */
    static void pickColor(int... rgb) {
        ColorPickerDialog picker = (ColorPickerDialog) ShadowDialog.getLatestDialog();
        ViewGroup bars = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0);
        for (int channel = 0; channel < rgb.length; channel++) {
            ((SeekBar) bars.getChildAt(channel + 1)).setProgress(rgb[channel]);
        }
        if (rgb.length == 3) {
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            picker.cancel();
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void textIsDrawnAsAStickerInTheChosenColourAndFont() {
        PhotoFrameActivity editor = editor(photo(Color.BLACK));
        ViewGroup layer = editor.findViewById(R.id.photosortr123);
        click(editor, R.id.btext);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((GridView) dialog.findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(0, layer.getChildCount());
        assertFalse(dialog.isShowing());

        click(editor, R.id.btext);
        dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edtText);
        // The text colour starts white.
        assertEquals(Color.WHITE, input.getCurrentTextColor());
        dialog.findViewById(R.id.bcolor).performClick();
        pickColor(255, 0, 0);
        assertEquals(Color.RED, input.getCurrentTextColor());
        dialog.findViewById(R.id.bcolor).performClick();
        // Moving two bars and then cancelling must keep red, so the picker's partial change is
        // never applied.
        pickColor(0, 0);
        assertEquals(Color.RED, input.getCurrentTextColor());

        input.setText("Hi");
        GridView fonts = dialog.findViewById(R.id.list);
        assertEquals(AppConstants.fonts.length, fonts.getCount());
        // With "Hi" typed, choosing the second font adds sticker 1000, whose image is the text
        // drawn as a bitmap. More than 100 pure red pixels show it used the chosen colour.
        fonts.performItemClick(null, 1, 1);
        StickerView sticker = layer.findViewById(1000);
        Bitmap text = ((BitmapDrawable) ((ImageView) sticker.getChildAt(0)).getDrawable()).getBitmap();
        int red = 0;
        for (int x = 0; x < text.getWidth(); x++) {
            for (int y = 0; y < text.getHeight(); y++) {
                red += text.getPixel(x, y) == Color.RED ? 1 : 0;
            }
        }
        assertTrue(red > 100);
    }

    @Test
    public void saveWritesThePhotoWithItsFrameAndAnnouncesTheFile() {
        // Storage is reported as mounted so the save goes to the external directory.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoFrameActivity editor = editor(photo(Color.GREEN));
        click(editor, R.id.bsave);
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        // The first broadcast is the media scan of the written file, and its data URI carries the
        // file's path.
        Intent scan = shadowOf(editor).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        File saved = new File(scan.getData().getPath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Wild Animal Photo Frame"), saved.getParentFile());
        assertTrue(saved.getName().matches("Cake \\d+\\.png"));
        Bitmap image = BitmapFactory.decodeFile(saved.getPath());
        // Frame 0 shows red at (2, 2), and the green photo fills the centre of the saved image.
        assertEquals(Color.RED, image.getPixel(2, 2));
        assertEquals(Color.GREEN, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndAnnouncesNothing() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A plain file sitting where the app folder should be makes the write fail. The test then
        // expects "Save Failed" and no scan broadcast.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Wild Animal Photo Frame").createNewFile());
        PhotoFrameActivity editor = editor(photo(Color.GREEN));
        click(editor, R.id.bsave);
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(editor).getBroadcastIntents().isEmpty());
    }

    @Test
    public void shareWritesCakePngAndSendsItThroughAChooser() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoFrameActivity editor = editor(photo(Color.GREEN));
        click(editor, R.id.bshare);
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND of an image, whose text begins with the app's title.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Wild Animal Photo Frame"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream URI's path is the absolute path of Cake.png in the app folder. Reading it
        // back through the resolver must give the green photo at (100, 100), so the shared image
        // is at least 101 pixels on each side.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Wild Animal Photo Frame/Cake.png").getPath(),
                stream.getPath());
        try (InputStream in = editor.getContentResolver().openInputStream(stream)) {
            assertEquals(Color.GREEN, BitmapFactory.decodeStream(in).getPixel(100, 100));
        }
    }

    @Test
    public void theBannerIsHiddenOffline() {
        // With the default network the banner shows. After the active network is cleared, the next
        // editor hides it, because each editor checks when it is built.
        assertEquals(View.VISIBLE, editor(photo(Color.RED)).findViewById(R.id.adView).getVisibility());
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(View.GONE, editor(photo(Color.RED)).findViewById(R.id.adView).getVisibility());
    }
}
