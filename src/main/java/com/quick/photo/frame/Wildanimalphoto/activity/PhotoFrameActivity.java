/*
 * Runs the photo-frame editor. The chosen photo is drawn by a PhotoEditView inside editorLayout,
 * the frame bitmap from frameResIds sits over it, and image and text stickers are added as
 * StickerView children of stickerLayer. The editor(View) handler routes each toolbar button; when
 * an interstitial is loaded it shows the ad first and runs the same action from onAdClosed, which
 * also starts loading the next ad. New photos arrive in onActivityResult from the camera (request
 * 2) or the picker (request 5), and each one replaces the PhotoEditView. Save and share write
 * saveLayout's drawing cache, which is the composed picture, to a PNG on external storage.
 */
package com.quick.photo.frame.Wildanimalphoto.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quick.photo.frame.Wildanimalphoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppConstants;
import unnamed.ColorPickerDialog;
import unnamed.FontAdapter;
import unnamed.FrameAdapter2;
import unnamed.PhotoEditView;
import unnamed.StickerAdapter;
import unnamed.StickerView;

public class PhotoFrameActivity extends Activity {
    /**
     * saveLayout is the view whose drawing cache becomes the saved or shared image, editorLayout
     * holds the single PhotoEditView, stickerLayer collects StickerView children and
     * brightnessLayout holds the brightness SeekBar.
     */
    RelativeLayout saveLayout,editorLayout,stickerLayer,brightnessLayout;

    /**
     * Holds the most recent text sticker made by addTextSticker; image stickers from the gallery
     * are not kept here.
     */
    StickerView currentSticker;

    //textcolor
    int textColor=Color.WHITE;

    //select frame
    ImageView frameImage,previewImage,brightnessButton,colorButton;
    /**
     * photoBitmap stays null until a photo is available, and the text, sticker, brightness, frame,
     * save and share buttons check it before acting.
     */
    Bitmap photoBitmap,textBitmap;
    EditText textInput;
    PhotoEditView photoView;
    Gallery stickerGallery;
    /**
     * Set by createImageFile just before the camera is launched, then decoded in onActivityResult
     * when request 2 returns.
     */
    private String imagePath;
    /**
     * Target file that picked gallery images are copied into before decoding; onCreate chooses
     * external storage when it is mounted and internal app files otherwise.
     */
    File tempFile;

    //ads
    AdView adView;
    /**
     * Replaced with a fresh instance by loadInterstitialAd after every closed ad, so each
     * AdListener is attached to the instance it is about to show.
     */
    InterstitialAd interstitialAd;

    /**
     * Built in onCreate as a non-cancelable dialog.
     */
    ProgressDialog loadingDialog;
    /**
     * Shown by the save path just before saveImageToStorage runs.
     */
    ProgressDialog saveDialog;

    /**
     * Starts at 1000 and is post-incremented for every image or text sticker, so each sticker
     * added in a session gets a distinct view id: the first gets 1000, the next 1001.
     */
    int nextStickerId = 1000;
    SeekBar brightnessSeekBar;

    /**
     * Index into frameResIds taken from the "data" intent extra, so valid values run from 0 to 11
     * for the twelve entries.
     */
    int frameIndex;
    /**
     * Ordered frame drawables; position i holds frame number i + 1.
     */
    public static int[] frameResIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3,
            R.drawable.frame4, R.drawable.frame5, R.drawable.frame6,
            R.drawable.frame7, R.drawable.frame8, R.drawable.frame9,
            R.drawable.frame10,R.drawable.frame11,R.drawable.frame12};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoedit_activity_edit);

        // The banner loads only when a network is active or connecting.
        adView = findViewById(R.id.adView);
        /** Start Banner Ad **/
        if (isNetworkAvailable()) {
            // The request registers the given device id as a test device.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("43E6B91D720A52DD8C70251750D417AA").build();
            adView.loadAd(adRequest);
        }else{
            // GONE, not INVISIBLE, so the missing banner takes up no layout space offline.
            adView.setVisibility(View.GONE);
        }

        // Loaded at startup so an interstitial may already be ready when the first button is
        // tapped.
        loadInterstitialAd();

        // The photo comes in through a static field of Main_SpleshActivity. When it is null, no
        // PhotoEditView is added, and the guarded buttons show "Choose Image First" until the
        // camera or gallery supplies one.
        photoBitmap = Main_SpleshActivity.selectedBitmap;

        saveLayout=findViewById(R.id.savelayout123);
        brightnessButton=findViewById(R.id.bbritness);
        editorLayout =findViewById(R.id.rlchange3454);
        frameImage = findViewById(R.id.image);
        if (photoBitmap != null){
            // PhotoEditView is your guy now. Will create and set an instance.
            photoView = new PhotoEditView(this, photoBitmap);
            editorLayout.addView(photoView);
        }
        previewImage = findViewById(R.id.preaview);
        brightnessLayout=findViewById(R.id.rlbritness);
        brightnessSeekBar=findViewById(R.id.sk_britness);

        stickerLayer=findViewById(R.id.photosortr123);
        stickerGallery = findViewById(R.id.gview);

        Intent intent = getIntent();
        // A missing extra falls back to 1, which selects frame2 in frameResIds.
        frameIndex=intent.getIntExtra("data",1);
        Log.println( Log.ASSERT, "poss", frameIndex +"new");



        // The frame is decoded at full resource size and drawn in frameImage above the photo view.
        Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), frameResIds[frameIndex]);
        frameImage.setImageBitmap(bmp);

        loadingDialog = new ProgressDialog(PhotoFrameActivity.this);
        loadingDialog.setMessage("loading");
        loadingDialog.setCancelable(false);

        saveDialog = new ProgressDialog(PhotoFrameActivity.this);
        saveDialog.setMessage("loading");

        // Tapping the empty sticker layer deselects every sticker, hides the gallery and turns the
        // layer's clickability off; a later sticker tap turns it back on.
        stickerLayer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clearStickerSelection();
                stickerGallery.setVisibility(View.GONE);
                stickerLayer.setClickable(false);
            }
        });

        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onStartTrackingTouch(SeekBar arg0) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shifts the SeekBar progress down by 255 to get a signed brightness offset:
                // progress 0 gives -255, 255 gives 0 and 300 gives +45.
                photoView.setBrightProgress(progress-255);

            }
        });
        // Picks where picked gallery images are staged: temp.jpg in the external storage root when
        // the medium is mounted, else temp.jpg in internal files.
        boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (isSDPresent)
        {
            tempFile = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

        } else
            tempFile = new File(getFilesDir(), "temp.jpg");

    }

    @Override
    public void onPause() {
        // The banner is paused, resumed and destroyed together with the activity, pausing before
        // super.onPause and destroying before super.onDestroy.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    public boolean isNetworkAvailable() {
        // Returns false when there is no active network, since getActiveNetworkInfo then yields
        // null, and also when the active network is neither connected nor connecting.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = conMgr.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
            return false;
        } else {
            return true;
        }
    }

    public void openCamera() {
        // Without the CAMERA permission it only asks for it with request code 102, and no capture
        // starts during this call; with the permission it launches the capture at once.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA},
                    102);
        } else {
            startCameraCapture();
        }

    }

    private void startCameraCapture() {
        // Closes the brightness and sticker panels first so they are not left open when the new
        // photo comes back.
        brightnessLayout.setVisibility(View.GONE);
        stickerGallery.setVisibility(View.GONE);

        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        i.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);

        // Ensure that there's a camera activity to handle the intent
        if (i.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // createImageFile also stores the file path in imagePath, which request 2 in
                // onActivityResult decodes after the camera has written to it.
                photoFile = createImageFile();
            } catch (IOException ex) {
                Toast.makeText(this, "Photo file can't be created, please try again", Toast.LENGTH_SHORT).show();
                return;
            }
            if (photoFile != null) {
                // The camera app gets a FileProvider content URI for the output file, and request
                // code 2 routes the result back to the camera branch of onActivityResult.
                Uri photoURI = FileProvider.getUriForFile(this, AppConstants.providerAuthority, photoFile);
                i.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                startActivityForResult(i, 2);
            }
        }
    }


    private File createImageFile() throws IOException {
        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // Builds the prefix from a fixed text and a second-resolution timestamp; createTempFile
        // adds its own random part, so two calls in the same second still get different files.
        String imageFileName = "ZOFTINO_" + timeStamp;


        // Uses the app-specific external Pictures directory, which createTempFile writes into.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the captured photo can be decoded later
        imagePath = image.getAbsolutePath();
        return image;
    }
    //ads
    private void loadInterstitialAd() {
        // Each call makes a new InterstitialAd and starts loading, so isLoaded() on the new
        // instance is false until that load finishes.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);
    }


    public void editor(View view) {
        // Dispatches on the clicked view's id. Text, frame and save first show a loaded
        // interstitial when there is one and run the action in onAdClosed, and gallery and camera
        // do the same; sticker, brightness and share run at once.
        switch (view.getId()) {
            case R.id.btext:
                if (photoBitmap != null)
                {
                    if (interstitialAd.isLoaded()) {

                        // The listener is set just before show(), so onAdClosed runs this button's
                        // action; the reload inside it prepares an ad for the next tap.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitialAd();

                                // Deselects the stickers before the text dialog opens and closes
                                // the other panels, which matches the no-ad branch below.
                                clearStickerSelection();
                                showTextDialog();
                                brightnessLayout.setVisibility(View.GONE);
                                stickerGallery.setVisibility(View.GONE);
                            }

                        });
                        interstitialAd.show();
                    } else {
                        clearStickerSelection();
                        showTextDialog();
                        brightnessLayout.setVisibility(View.GONE);
                        stickerGallery.setVisibility(View.GONE);
                    }

                }else {
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bsticker:
                if (photoBitmap != null)
                {
                    clearStickerSelection();
                    // Toggles the sticker gallery, rebuilding its adapter each time it opens and
                    // closing the brightness panel so only one panel is visible.
                    if (stickerGallery.getVisibility() == View.GONE){
                        setupStickerGallery();
                        stickerGallery.setVisibility(View.VISIBLE);
                        brightnessLayout.setVisibility(View.GONE);
                    } else {
                        stickerGallery.setVisibility(View.GONE);
                    }

                }else {
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bgallary:
                // Gallery picking needs no photo yet, since it is how a photo is chosen; request
                // code 5 sends the result to the copy-and-decode branch of onActivityResult.
                if (interstitialAd.isLoaded()) {

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();

                            brightnessLayout.setVisibility(View.GONE);
                            stickerGallery.setVisibility(View.GONE);
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 5);
                        }

                    });
                    interstitialAd.show();
                } else {
                    brightnessLayout.setVisibility(View.GONE);
                    stickerGallery.setVisibility(View.GONE);
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 5);
                }
                break;

            case R.id.bcamera:
                // The camera button goes through openCamera, so the permission check runs even
                // after an ad.
                if (interstitialAd.isLoaded()) {

                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();
                            openCamera();
                        }

                    });
                    interstitialAd.show();
                } else {
                    openCamera();
                }
                break;

            case R.id.bbritness:
                if (photoBitmap != null) {
                    clearStickerSelection();

                    // Toggles the brightness panel and hides the sticker gallery when the panel
                    // opens.
                    if (brightnessLayout.getVisibility() == View.GONE) {
                        brightnessLayout.setVisibility(View.VISIBLE);
                        stickerGallery.setVisibility(View.GONE);
                    } else {
                        brightnessLayout.setVisibility(View.GONE);
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;


            // The preview view opens the frame chooser rather than a preview.
            case R.id.preaview:
                if (photoBitmap != null) {
                    brightnessLayout.setVisibility(View.GONE);
                    stickerGallery.setVisibility(View.GONE);
                    if (interstitialAd.isLoaded()) {

                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                loadInterstitialAd();
                                showFrameDialog();
                            }

                        });
                        interstitialAd.show();
                    } else {
                        showFrameDialog();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bsave:

                // After an ad, photoBitmap is checked only inside onAdClosed, so with no photo the
                // user sees the ad and then "Choose Image First".
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            loadInterstitialAd();

                            brightnessLayout.setVisibility(View.GONE);
                            stickerGallery.setVisibility(View.GONE);
                            clearStickerSelection();

                            if (photoBitmap != null) {
                                saveDialog.show();
                                saveImageToStorage();

                            } else {
                                Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    interstitialAd.show();
                }
                else{

                    brightnessLayout.setVisibility(View.GONE);
                    stickerGallery.setVisibility(View.GONE);
                    clearStickerSelection();

                    if (photoBitmap != null) {
                        saveDialog.show();
                        saveImageToStorage();

                    } else {
                        Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
            // Share shows no interstitial and writes the current composition directly through
            // shareImage.
            case R.id.bshare:
                brightnessLayout.setVisibility(View.GONE);
                stickerGallery.setVisibility(View.GONE);
                clearStickerSelection();

                if (photoBitmap != null) {
                    shareImage();

                } else {
                    Toast.makeText(getApplicationContext(), "Choose Image First", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /* frame dialog */
    private void showFrameDialog() {
        // Full-screen translucent dialog that the back key dismisses but a touch outside does not.
        Dialog frameDialog = new Dialog(this, android.R.style.Theme_Translucent);
        frameDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        frameDialog.setContentView(R.layout.frame_dialog);
        frameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        frameDialog.setCancelable(true);
        frameDialog.setCanceledOnTouchOutside(false);

        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(PhotoFrameActivity.this, LinearLayoutManager.HORIZONTAL, false);

        RecyclerView list = frameDialog.findViewById(R.id.recycleview);

        // The adapter gets the thumbnails from Frame_select_Activity, the dialog, the photo and
        // the frameImage view; the list shows them in a two-column grid.
        FrameAdapter2 adapter = new FrameAdapter2(PhotoFrameActivity.this, Frame_select_Activity.thumbnails, frameDialog, photoBitmap,frameImage,null);
        list.setLayoutManager(new GridLayoutManager(this,2));
        list.setAdapter(adapter);
        frameDialog.show();
    }

    private void saveImageToStorage() {

        // Closing both panels and the caller's clearStickerSelection keep panel chrome and
        // selection marks out of the captured drawing cache.
        brightnessLayout.setVisibility(View.GONE);
        stickerGallery.setVisibility(View.GONE);

        // The progress dialog is dismissed before the file is written. "Save Successfully" is
        // shown only once the write below succeeds.
        saveDialog.dismiss();

        try {


            saveLayout.setDrawingCacheEnabled(true);
            // The drawing cache of saveLayout contains everything drawn in it, so the saved image
            // is the photo, frame and stickers as currently shown.
            Bitmap bitmap =saveLayout.getDrawingCache();

            String extr = Environment.getExternalStorageDirectory().toString();
            File destFile = new File(extr + "/" + getString(R.string.app_name));
            destFile.mkdirs();
            // The millisecond timestamp in the name gives each save its own file instead of
            // overwriting an earlier one.
            File f = new File(destFile, "Cake " + System.currentTimeMillis() + ".png");

            if (f.exists()) {
                f.delete();

            }
            try {

                if (!f.exists()) {
                    f.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(f);
                // PNG is lossless, so Bitmap.compress ignores the quality value 10 here and writes
                // the full image.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
                fos.close();
                saveLayout.setDrawingCacheEnabled(false);
                Toast.makeText(getApplicationContext(),"Save Successfully",Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(),"Save Failed",Toast.LENGTH_SHORT).show();
                return;
            }

            // The media scanner broadcast makes the new file visible to gallery apps. It is sent
            // only when the write above succeeded.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            PhotoFrameActivity.this.sendBroadcast(mediaScanIntent);


        }catch (OutOfMemoryError e){
            Toast.makeText(getApplicationContext(),"Out Of Memory",Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * Writes the composition to a single fixed-name PNG that is replaced on every share, then
     * hands it to a chooser.
     */
    private void shareImage() {

        brightnessLayout.setVisibility(View.GONE);
        stickerGallery.setVisibility(View.GONE);

        saveLayout.setDrawingCacheEnabled(true);
        Bitmap bitmap =saveLayout.getDrawingCache();

        String extr = Environment.getExternalStorageDirectory().toString();
        File destFile = new File(extr + "/" + getString(R.string.app_name));
        destFile.mkdirs();
        // The same file name is reused each time; the delete and createNewFile below make sure
        // every share writes a fresh file.
        File f = new File(destFile, "Cake.png");

        if (f.exists()) {
            f.delete();

        }
        try {

            if (!f.exists()) {
                f.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, fos);
            fos.close();
            saveLayout.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
            // On a write failure it stops before building the share intent, so no chooser opens
            // for a partly written file.
            Toast.makeText(getApplicationContext(),"Share Failed",Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // The receiving app reads the image through a content URI of the provider declared for
        // AppConstants.providerAuthority, with a read grant.
        Uri screenshotUri = FileProvider.getUriForFile(this, AppConstants.providerAuthority, f);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


        intent.setType("image/*");
        // Adds the app name and a store listing link for the package as accompanying text.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);

        // Wrapping in a chooser makes the system show the app picker each time instead of reusing
        // a default app.
        Intent openInChooser = Intent.createChooser(intent, "Share image using");
        startActivity(openInChooser);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed pickers and camera runs leave the current photo and editor
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case 2 :
                    // Decodes the full-size file the camera wrote to imagePath, then removes the
                    // old PhotoEditView before adding one built from the new bitmap, so
                    // editorLayout never holds two.
                    photoBitmap = BitmapFactory.decodeFile(imagePath);
                    editorLayout.removeAllViews();
                    // PhotoEditView is your guy now. Will create and set an instance.
                    photoView = new PhotoEditView(this, photoBitmap);
                    editorLayout.addView(photoView);
                    break;

                case 5 :
                    try {
                        // Copies the picked content URI into tempFile and decodes that file. Any
                        // exception during copying or decoding leaves the editor as it was and
                        // shows a toast.
                        InputStream in = getContentResolver().openInputStream(data.getData());
                        FileOutputStream f = new FileOutputStream(tempFile);
                        copyStream(in, f);
                        f.close();
                        in.close();
                        photoBitmap= BitmapFactory.decodeFile(tempFile.getPath());

                        editorLayout.removeAllViews();
                        photoView = new PhotoEditView(this, photoBitmap);
                        editorLayout.addView(photoView);

                    } catch (Exception e) {
                        Toast.makeText(this, "Photo can't be loaded, please try again", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case 3:
                    // A non-null "image-path" extra only triggers the reload; the bitmap is
                    // decoded from tempFile, not from that path.
                    String path = data.getStringExtra("image-path");
                    if (path != null) {

                        stickerGallery.setVisibility(View.GONE);
                        photoBitmap = BitmapFactory.decodeFile(tempFile.getPath());
                        editorLayout.removeAllViews();
                        // PhotoEditView is your guy now. Will create and set an instance.
                        photoView = new PhotoEditView(this, photoBitmap);
                        editorLayout.addView(photoView);

                    }

                    break;

            }

        }
    }

    /**
     * Copies until read returns -1, in 1024-byte chunks: 2500 bytes arriving in full reads are
     * written as 1024, 1024 and 452. Neither stream is closed here, so callers must close both, as
     * the picker branch does.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    //setup sticker gallery
    private void setupStickerGallery() {
        // Builds the adapter from AppConstants.stickers; the click position indexes that same
        // array, so the gallery order and the sticker images stay aligned.
        StickerAdapter mAdapter = new StickerAdapter(this, AppConstants.stickers);
        stickerGallery.setAdapter(mAdapter);
        stickerGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view,
                                    int position, final long id) {

                // Shows the layer before adding the first sticker so the new view is visible.
                if (stickerLayer.getVisibility() == View.GONE){
                    stickerLayer.setVisibility(View.VISIBLE);
                }
                StickerView stickerView=new StickerView(PhotoFrameActivity.this);
                // The sticker image is set through StickerView's static imageView field, after the
                // new StickerView has been created.
                StickerView.imageView.setImageResource(AppConstants.stickers[position]);
                stickerLayer.addView(stickerView);
                stickerView.setId(nextStickerId++);

                // Tapping a sticker deselects all stickers, closes both panels and makes
                // stickerLayer clickable, so a later tap on empty space runs the layer's deselect
                // listener.
                stickerView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        clearStickerSelection();
                        stickerGallery.setVisibility(View.GONE);
                        brightnessLayout.setVisibility(View.GONE);
                        stickerLayer.setClickable(true);

                    }
                });
            }
        });

    }

    /* add text option */

    private void showTextDialog() {
        // Any exception while building or showing the dialog is swallowed, so the dialog just
        // fails to appear.
        try {
            final Dialog dialog=new Dialog(this,android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.text_dialog);
            this.textInput=dialog.findViewById(R.id.edtText);
            colorButton=dialog.findViewById(R.id.bcolor);

            // Starts the input in the last chosen color, so a color picked in one dialog carries
            // into the next dialog and its sticker.
            textInput.setTextColor(textColor);
            colorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showColorPicker();
                }
            });

            FontAdapter fontAdapter = new FontAdapter(this, AppConstants.fonts);
            GridView fontList = dialog.findViewById(R.id.list);
            fontList.setAdapter(fontAdapter);

            fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Picking a font with empty text shows "Add Text" and adds nothing; the dialog
                    // closes in both cases.
                    if(textInput.getText().toString().equals("")){
                        Toast.makeText(PhotoFrameActivity.this, "Add Text", Toast.LENGTH_SHORT).show();
                    }else {
                        addTextSticker(textInput.getText().toString(), position);
                    }
                    if (stickerLayer.getVisibility() == View.GONE) {
                        stickerLayer.setVisibility(View.VISIBLE);
                    }
                    dialog.cancel();
                }
            });

            dialog.show();
        }catch (Exception e){}
    }

    private void addTextSticker(String text,int pos) {
        try{

            // Draws the text once into a bitmap in the picked font, then shows that bitmap as a
            // new sticker. The font is the asset path at the same position as the grid item, and
            // any failure, such as a bad asset, is silently ignored.
            Typeface typeface = Typeface.createFromAsset(getAssets(), AppConstants.fonts[pos]);
            Paint textPaint = new Paint();
            textPaint.setTextSize(100);
            textPaint.setTypeface(typeface);
            textPaint.setTextAlign(Paint.Align.LEFT);
            // textColor starts at opaque white, the color used until the picker changes it.
            textPaint.setColor(textColor);
            // Sizes the bitmap from the font metrics at text size 100. If measureText returns
            // 312.4, the width is 312; if ascent is -92.8, the baseline is 93; with descent 24.4
            // the height is (int)(93 + 24.4 + 50) = 167, which leaves 50 px of spare space below.
            int textWidth = (int) (textPaint.measureText(text) + 0.5f); // round
            float baseline = (int) (-textPaint.ascent() + 0.5f); // ascent() is negative
            int height = (int) (baseline + textPaint.descent() + 50f);

            // ARGB_8888 keeps the area outside the glyphs transparent, so only the text shows over
            // the photo.
            textBitmap = Bitmap.createBitmap(textWidth, height, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(textBitmap);
            c.drawText(text, 0, baseline, textPaint);


            BitmapDrawable textDrawable =new BitmapDrawable(getResources(),textBitmap);

            if (stickerLayer.getVisibility() == View.GONE){
                stickerLayer.setVisibility(View.VISIBLE);
            }
            // The text sticker gets its own id from nextStickerId, and the same tap handling as
            // image stickers.
            currentSticker=new StickerView(PhotoFrameActivity.this);
            StickerView.imageView.setImageDrawable(textDrawable);
            stickerLayer.addView(currentSticker);
            currentSticker.setId(nextStickerId++);
            currentSticker.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    stickerLayer.setClickable(true);
                    clearStickerSelection();
                    stickerGallery.setVisibility(View.GONE);
                    brightnessLayout.setVisibility(View.GONE);

                }
            });


        }catch (Exception e){

        }
    }
    public void showColorPicker() {

        // Opens with textColor preselected. Choosing a color updates both the dialog's input and
        // textColor, so the next addTextSticker uses it; cancelling keeps the old color.
        ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, textColor, new ColorPickerDialog.OnColorSelectedListener() {
            @Override
            public void onColorSelected(ColorPickerDialog dialog, int color) {

                textInput.setTextColor(color);
                textColor=color;
            }

            @Override
            public void onCancel(ColorPickerDialog dialog) {
            }
        });
        colorPickerDialog.show();
    }





    public void clearStickerSelection() {

        // Calls deselect on each StickerView child of stickerLayer and skips any child of another
        // type; with no children the loop does nothing.
        for (int i = 0; i < stickerLayer.getChildCount(); i++) {
            if (stickerLayer.getChildAt(i) instanceof StickerView) {
                ((StickerView) this.stickerLayer.getChildAt(i)).deselect();
            }
        }
    }
}
