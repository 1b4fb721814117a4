package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Shows the photo stretched over the whole editor area, with a brightness shift on R, G and B.
 */
public class PhotoEditView extends View {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public PhotoEditView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
    }

    /** Adds brightness (-255..+255) to each of R, G and B as drawn. */
    public void setBrightProgress(int brightness) {
        // The offset is added after multiplying by 1, and the result is clamped to 0..255. Grey
        // 128 becomes 255 with +255 and 28 (0x1C) with -100. Alpha is not shifted.
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0})));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null source rect takes the whole bitmap, stretched to the view without keeping its
        // aspect ratio.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}
