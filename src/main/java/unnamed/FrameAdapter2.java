/*
 * Fills a RecyclerView with one image cell per entry of thumbnails, each stretched over the photo
 * as its background when a photo is given. The intent argument picks what a tap does. With an
 * intent, the tapped position goes in as "data" and the activity is started. Without one, the
 * frame at that position of PhotoFrameActivity.frameResIds goes into frameView and the dialog is
 * dismissed, so that mode needs both of them non-null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.quick.photo.frame.Wildanimalphoto.activity.PhotoFrameActivity;

/**
 * One cell a frame, drawn over the photo. A tap shows that frame in frameView and closes the
 * dialog or, where an intent is given, starts it with the position as "data".
 */
public class FrameAdapter2 extends RecyclerView.Adapter<FrameAdapter2.Holder> {
    private final Context context;
    /**
     * getItemCount uses this array's length. In the no-intent mode its positions also index
     * PhotoFrameActivity.frameResIds, which then has to be at least as long.
     */
    private final int[] thumbnails;
    /**
     * Used only when intent is null, together with frameView.
     */
    private final Dialog dialog;
    private final Bitmap photo;
    private final ImageView frameView;
    /**
     * One intent shared by every cell. Each tap overwrites its "data" extra just before starting
     * it.
     */
    private final Intent intent;

    public FrameAdapter2(Context context, int[] thumbnails, Dialog dialog, Bitmap photo, ImageView frameView, Intent intent) {
        this.context = context;
        this.thumbnails = thumbnails;
        this.dialog = dialog;
        this.photo = photo;
        this.frameView = frameView;
        this.intent = intent;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // Fixed 200-pixel row height. FIT_XY stretches the frame to the cell, just as the
        // BitmapDrawable background stretches the photo to the view bounds.
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        // With a null photo the cell shows the frame alone.
        if (photo != null) {
            view.setBackground(new BitmapDrawable(context.getResources(), photo));
        }
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        ((ImageView) holder.itemView).setImageResource(thumbnails[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (intent != null) {
                    intent.putExtra("data", position);
                    context.startActivity(intent);
                } else {
                    // Shows frameResIds[position], not thumbnails[position]. The two agree when
                    // the adapter is given frameResIds itself, as Frame_select_Activity does.
                    frameView.setImageResource(PhotoFrameActivity.frameResIds[position]);
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
