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

/**
 * Font list with an optional trailing ad row; downloaded fonts can be selected and the rest start
 * a download when tapped.
 */
public final class FontAdapter extends BaseEmptyListAdapter<PullToRefreshViewHolder> {
    private final List<Font> fonts;
    private OnFontSelectedListener listener;
    private int selectedPosition = -1;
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
            Intrinsics.checkNotNullParameter(view, "itemView");
            this.previewImage = (ImageView) fview(R.id.font_item_preview);
            this.loadingIcon = (ImageView) fview(R.id.font_item_loading);
            this.progressView = (CircleProgressView) fview(R.id.font_item_download_progress);
            this.progressText = (TextView) fview(R.id.font_item_download_text);
            this.sizeText = (TextView) fview(R.id.font_item_size);
        }

        public final void bind(Font font, int i) {
            if (font == null) {
                return;
            }
            RequestBuilder<Drawable> request = Glide.with(this.itemView.getContext()).load(font.preview);
            request.diskCacheStrategy(DiskCacheStrategy.ALL);
            request.centerCrop();
            request.into(this.previewImage);
            String str = "sizeText";
            if (font.isDownloaded()) {
                // The passed value is the selected position; the check icon shows only on the
                // selected row.
                if (i == getAdapterPosition()) {
                    this.loadingIcon.clearAnimation();
                    this.loadingIcon.setImageResource(R.drawable.ic_check_circle_white_24dp);
                } else {
                    this.loadingIcon.clearAnimation();
                    this.loadingIcon.setImageResource(R.drawable.ic_font_downloaded);
                }
                TextView textView = this.progressText;
                Intrinsics.checkNotNullExpressionValue(textView, "progressText");
                // 8 is View.GONE; the progress views are hidden when no download is active.
                textView.setVisibility(8);
                View view = this.progressView;
                Intrinsics.checkNotNullExpressionValue(view, "progressView");
                view.setVisibility(8);
                TextView textView2 = this.sizeText;
                Intrinsics.checkNotNullExpressionValue(textView2, str);
                textView2.setText(AppUtils.parseByte2Size(font.fileSize, false));
            } else if (font.isDownloading) {
                this.loadingIcon.clearAnimation();
                this.loadingIcon.setImageDrawable(null);
                TextView textView3 = this.progressText;
                Intrinsics.checkNotNullExpressionValue(textView3, "progressText");
                textView3.setText(font.progress + "%");
                TextView textView4 = this.progressText;
                Intrinsics.checkNotNullExpressionValue(textView4, "progressText");
                textView4.setVisibility(View.VISIBLE);
                View view2 = this.progressView;
                Intrinsics.checkNotNullExpressionValue(view2, "progressView");
                view2.setVisibility(View.VISIBLE);
                this.progressView.setProgressNoAnim(font.progress);
                TextView textView5 = this.sizeText;
                Intrinsics.checkNotNullExpressionValue(textView5, str);
                textView5.setText(AppUtils.parseByte2Size(font.fileSize, false));
            } else {
                this.loadingIcon.clearAnimation();
                this.loadingIcon.setImageResource(R.drawable.ic_font_cloud);
                TextView textView6 = this.progressText;
                Intrinsics.checkNotNullExpressionValue(textView6, "progressText");
                textView6.setVisibility(8);
                View view3 = this.progressView;
                Intrinsics.checkNotNullExpressionValue(view3, "progressView");
                view3.setVisibility(8);
                TextView textView7 = this.sizeText;
                Intrinsics.checkNotNullExpressionValue(textView7, str);
                textView7.setText(AppUtils.parseByte2Size(font.fileSize, false));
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
        int size = this.fonts.size();
        // An empty font list shows no ad row either, so the empty state can appear.
        if (size <= 0) {
            return 0;
        }
        // The ad row is appended after the last font, at index fonts.size().
        return this.showAd ? size + 1 : size;
    }

    @Override
    public int getOtherItemViewType(int i) {
        // The layout resource id doubles as the view type, and onCreateOtherViewHolder inflates it
        // directly.
        return (!this.showAd || i != this.fonts.size()) ? R.layout.listitem_font : R.layout.listitem_font_ad;
    }

    @Override
    public void onBindOtherViewHolder(PullToRefreshViewHolder holder, int i) {
        if (holder instanceof FontViewHolder) {
            FontViewHolder fontViewHolder = (FontViewHolder) holder;
            fontViewHolder.bind(this.fonts.get(i), this.selectedPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Font font = (Font) fonts.get(((FontViewHolder) holder).getAdapterPosition());
                    // Taps are ignored while the font is downloading so the same font is not
                    // submitted twice.
                    if (font.isDownloading) {
                        return;
                    }
                    if (font.isDownloaded()) {
                        // Reselecting the current font does nothing; otherwise both rows are
                        // rebound and the listener is called.
                        if (selectedPosition != ((FontViewHolder) holder).getAdapterPosition()) {
                            int i = selectedPosition;
                            selectedPosition = ((FontViewHolder) holder).getAdapterPosition();
                            if (i >= 0) {
                                notifyItemChanged(i);
                            }
                            notifyItemChanged(selectedPosition);
                            OnFontSelectedListener onFontSelectedListener = listener;
                            if (onFontSelectedListener != null) {
                                Intrinsics.checkNotNullExpressionValue(view, "it");
                                onFontSelectedListener.onFontSelected(font, view);
                            }
                        }
                    } else if (!font.isDownloaded()) {
                        FontDownloadTask fontDownloadTask = new FontDownloadTask(font.id, font);
                        // The downloading state is set only when the manager accepts the task; the
                        // row is rebound either way.
                        if (TaskManager.getInstance().submitTask(fontDownloadTask)) {
                            font.isDownloading = true;
                            font.progress = 0;
                        }
                        notifyItemChanged(((FontViewHolder) holder).getAdapterPosition());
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
    public PullToRefreshViewHolder onCreateOtherViewHolder(ViewGroup viewGroup, int i) {
        // The view type here is the layout id, so it is inflated as given.
        View inflate = LayoutInflater.from(viewGroup != null ? viewGroup.getContext() : null).inflate(i, viewGroup, false);
        if (i != R.layout.listitem_font_ad) {
            Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
            return new FontViewHolder(inflate);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new AdViewHolder(inflate);
    }
}
