/*
 * A dialog with a colour preview above three sliders for red, green and blue, in that order. Each
 * slider runs 0..255 and starts at its channel of the given colour. Moving a slider rewrites only
 * that channel of the held colour and repaints the preview. OK passes the colour to
 * onColorSelected. The Cancel button, and any other cancel of the dialog, reach onCancel through
 * the cancel listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with a red, a green and a blue slider, starting at the given colour, over a
 * preview of it. OK hands the colour on; cancelling tells so.
 */
public class ColorPickerDialog extends AlertDialog {
    public interface OnColorSelectedListener {
        void onColorSelected(ColorPickerDialog dialog, int color);

        void onCancel(ColorPickerDialog dialog);
    }

    /**
     * The colour being edited. It keeps the initial alpha byte, since the sliders only ever change
     * bits 0 to 23.
     */
    private int color;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        super(context);
        color = initialColor;
        final View preview = new View(context);
        preview.setBackgroundColor(color);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        // Shifts 16, 8 and 0 add the red, green and blue bars in that order below the preview, so
        // a bar's child index in the layout is its channel index plus one.
        for (int shift = 16; shift >= 0; shift -= 8) {
            // A final copy of the loop variable, which the anonymous listener can capture.
            final int channel = shift;
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            // Example: for 0xFF3366CC the red bar starts at (0xFF3366CC >> 16) & 0xFF = 0x33 = 51.
            bar.setProgress((color >> channel) & 0xFF);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Clears the channel's byte and puts progress there. Setting green (channel 8)
                    // to 255 on 0xFF3366CC gives (0xFF3366CC & 0xFFFF00FF) | 0xFF00 = 0xFF33FFCC.
                    color = (color & ~(0xFF << channel)) | (progress << channel);
                    preview.setBackgroundColor(color);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        setView(layout);
        setButton(BUTTON_POSITIVE, "OK", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                listener.onColorSelected(ColorPickerDialog.this, color);
            }
        });
        setButton(BUTTON_NEGATIVE, "Cancel", new OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Uses cancel() rather than a plain dismiss so that the OnCancelListener below
                // fires and the listener hears about it.
                cancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                listener.onCancel(ColorPickerDialog.this);
            }
        });
    }
}
