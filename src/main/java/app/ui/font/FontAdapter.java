/*
 * Lists fonts in a RecyclerView, optionally followed by a single ad row after the last font. Each
 * font row shows its preview and one of three states read from the Font object: downloaded,
 * downloading with a percentage, or not yet downloaded. Tapping a downloaded font makes it the
 * single selected row and notifies the listener. Tapping a missing font submits a FontDownloadTask
 * to TaskManager and marks the font as downloading at 0 %. The Font objects' isDownloading and
 * progress fields are the state shared with the download side. Row counts, view types, creation
 * and binding go through BaseEmptyListAdapter's hooks.
 */
package app.ui.font;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.download.FontDownloadTask;
import app.task2.TaskManager;
import app.ui.holder.AdViewHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

import com.brarara.onepic.R;
import com.brarara.pictalk.model.Font;
import com.brarara.qianji.AppUtils;
import com.brarara.qianji.ui.base.BaseEmptyListAdapter;
import com.brarara.qianji.ui.base.view.CircleProgressView;
import com.gartedor.easyandroid.ui.pulltorefresh.PullToRefreshViewHolder;

import java.util.List;

public final class FontAdapter extends BaseEmptyListAdapter<PullToRefreshViewHolder> {
    private final List<Font> fonts;
    private OnFontSelectedListener listener;
    /**
     * -1 means no font is selected, so no row shows the check icon.
     */
    private int selectedPosition = -1;
    /**
     * When true, one ad row is appended at index fonts.size().
     */
    private boolean showAd;

    public interface OnFontSelectedListener {
        void onFontSelected(Font font, View view);
    }

    public static class FontViewHolder extends PullToRefreshViewHolder {
        private CircleProgressView progressView;
        private ImageView loadingIcon;
        private ImageView previewImage;
        private TextView progressText;
        private TextView sizeText;

        public FontViewHolder(View view) {
            super(view);
            this.previewImage = fview(R.id.font_item_preview);
            this.loadingIcon = fview(R.id.font_item_loading);
            this.progressView = fview(R.id.font_item_download_progress);
            this.progressText = fview(R.id.font_item_download_text);
            this.sizeText = fview(R.id.font_item_size);
        }

        /**
         * selectedPosition is compared with this holder's current adapter position to decide
         * whether the check icon shows.
         */
        public final void bind(Font font, int selectedPosition) {
            // A null font leaves whatever the recycled view showed before.
            if (font == null) {
                return;
            }
            // DiskCacheStrategy.ALL caches both the original image and the center-cropped result
            // on disk.
            RequestBuilder<Drawable> request = Glide.with(this.itemView.getContext()).load(font.preview);
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.into(this.previewImage);
            // The downloaded check comes first, so a font that is downloaded shows as downloaded
            // even if isDownloading is still set.
            if (font.isDownloaded()) {
                // The check icon shows only on the selected row.
                if (selectedPosition == getAdapterPosition()) {
                    // Every branch clears the icon's animation first, so no animation carries over
                    // from an earlier binding of this recycled view.
                    this.loadingIcon.clearAnimation();
                    this.loadingIcon.setImageResource(R.drawable.ic_check_circle_white_24dp);
                } else {
                    this.loadingIcon.clearAnimation();
                    this.loadingIcon.setImageResource(R.drawable.ic_font_downloaded);
                }
                // The progress views are hidden when no download is active.
                this.progressText.setVisibility(View.GONE);
                this.progressView.setVisibility(View.GONE);
                this.sizeText.setText(AppUtils.parseByte2Size(font.fileSize, false));
            } else if (font.isDownloading) {
                this.loadingIcon.clearAnimation();
                this.loadingIcon.setImageDrawable(null);
                // A progress of 37 is shown as "37%" and drives the circle without animation.
                this.progressText.setText(font.progress + "%");
                this.progressText.setVisibility(View.VISIBLE);
                this.progressView.setVisibility(View.VISIBLE);
                this.progressView.setProgressNoAnim(font.progress);
                this.sizeText.setText(AppUtils.parseByte2Size(font.fileSize, false));
            } else {
                this.loadingIcon.clearAnimation();
                this.loadingIcon.setImageResource(R.drawable.ic_font_cloud);
                this.progressText.setVisibility(View.GONE);
                this.progressView.setVisibility(View.GONE);
                this.sizeText.setText(AppUtils.parseByte2Size(font.fileSize, false));
            }
        }
    }

    public FontAdapter(List<? extends Font> list, OnFontSelectedListener onFontSelectedListener, boolean showAd) {
        Intrinsics.checkNotNullParameter(list, "dataList");
        this.fonts = (List<Font>) list;
        this.listener = onFontSelectedListener;
        this.showAd = showAd;
    }

    @Override
    public int getDataCount() {
        // An empty list yields 0 rows even with showAd, so the ad never appears alone. For
        // example, 5 fonts with showAd give 6 rows, with the ad at position 5.
        int size = this.fonts.size();
        if (size <= 0) {
            return 0;
        }
        return this.showAd ? size + 1 : size;
    }

    @Override
    public int getOtherItemViewType(int position) {
        // The layout id serves as the view type, so onCreateOtherViewHolder can inflate it
        // directly. Only the row at index fonts.size() with showAd on is the ad.
        return (!this.showAd || position != this.fonts.size()) ? R.layout.listitem_font : R.layout.listitem_font_ad;
    }

    @Override
    public void onBindOtherViewHolder(PullToRefreshViewHolder holder, int position) {
        if (holder instanceof FontViewHolder) {
            FontViewHolder fontViewHolder = (FontViewHolder) holder;
            // position indexes fonts directly, because the ad is always the last row and is never
            // a FontViewHolder.
            fontViewHolder.bind(this.fonts.get(position), this.selectedPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The font is looked up at click time by the holder's current position rather
                    // than the bound position.
                    Font font = fonts.get(holder.getAdapterPosition());
                    // Taps are ignored while a download is running, so the same font cannot be
                    // submitted twice from here.
                    if (font.isDownloading) {
                        return;
                    }
                    if (font.isDownloaded()) {
                        // Re-tapping the selected font does nothing. Otherwise the old and the new
                        // row are rebound so that only the new one shows the check.
                        if (selectedPosition != holder.getAdapterPosition()) {
                            int previousPosition = selectedPosition;
                            selectedPosition = holder.getAdapterPosition();
                            if (previousPosition >= 0) {
                                notifyItemChanged(previousPosition);
                            }
                            notifyItemChanged(selectedPosition);
                            if (listener != null) {
                                listener.onFontSelected(font, view);
                            }
                        }
                    } else if (!font.isDownloaded()) {
                        // The font's id doubles as the task id.
                        FontDownloadTask fontDownloadTask = new FontDownloadTask(font.id, font);
                        // The font is only marked as downloading when TaskManager accepts the
                        // task. The row is rebound either way.
                        if (TaskManager.getInstance().submitTask(fontDownloadTask)) {
                            font.isDownloading = true;
                            font.progress = 0;
                        }
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            });
            return;
        }
        if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).markShown();
        }
    }

    @Override
    public PullToRefreshViewHolder onCreateOtherViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(viewType, viewGroup, false);
        // Any view type other than the ad layout produces a font row.
        if (viewType != R.layout.listitem_font_ad) {
            return new FontViewHolder(itemView);
        }
        return new AdViewHolder(itemView);
    }
}
