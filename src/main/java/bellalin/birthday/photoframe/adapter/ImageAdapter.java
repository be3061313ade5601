/*
 * RecyclerView adapter that shows one decoded image for each path in a fixed array. Each cell
 * inflates item_myfile. A click on the image opens PreviewActivity with the cell's position as the
 * "id" extra, which that screen uses to index MyFileActivity.imagePaths. With a network, clicks
 * also alternate an interstitial through the static AdHelper.adToggle.
 */
package bellalin.birthday.photoframe.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import bellalin.birthday.photoframe.AdMobHelper;
import bellalin.birthday.photoframe.R;
import bellalin.birthday.photoframe.activity.PreviewActivity;
import bellalin.birthday.photoframe.util.AdHelper;

public class ImageAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Never replaced, so a position stays tied to the same path for the adapter's whole life.
     */
    private final String[] paths;

    public ImageAdapter(Context context, String[] paths) {
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return paths.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        return createHolder(container, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindImage((ImageHolder) holder, position);
    }

    public void bindImage(final ImageHolder holder, final int position) {
        // Decodes the whole file on every bind, including when a recycled cell scrolls back into
        // view.
        holder.imageView.setImageBitmap(BitmapFactory.decodeFile(paths[position]));

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent previewIntent = new Intent(context, PreviewActivity.class);
                // The position is fixed when the cell is bound; because the paths array never
                // changes, it still matches at click time.
                previewIntent.putExtra("id", position);
                context.startActivity(previewIntent);
                // adToggle is static, so the alternation carries across adapters and screens, and
                // offline clicks leave it unchanged. Example: at 0 a click shows an ad and sets 1,
                // and the next click only sets 0.
                if (AdHelper.isNetworkAvailable(context)) {
                    // Interstitial is shown on every other click
                    if (AdHelper.adToggle == 0) {
                        AdHelper.adToggle = 1;
                        AdMobHelper.showInterstitial(context);
                    } else
                        AdHelper.adToggle = 0;
                }
            }
        });
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myfile, parent, false);
        return new ImageHolder(layout);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.recycle_image);
        }
    }
}
