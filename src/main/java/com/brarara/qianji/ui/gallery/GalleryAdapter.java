/*
 * Shows the saved gallery images as rows, each with a thumbnail, an info overlay that a tap
 * toggles, and share and delete buttons. Share launches an ACTION_SEND chooser with a FileProvider
 * URI for the file, plus the image's text or a default text. Delete asks for confirmation and then
 * passes the item and its position to ItemCallback, which must remove it from the list and notify
 * the adapter. The list is the owner's own instance, so the owner's changes appear once it
 * notifies.
 */
package com.brarara.qianji.ui.gallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils;
import app.util.ToastUtils;
import app.image.ViewAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.brarara.onepic.R;
import com.brarara.qianji.AppUtils;
import com.brarara.qianji.data.model.GalleryImage;
import com.brarara.qianji.ui.base.BaseEmptyListAdapter;
import com.gartedor.easyandroid.ui.pulltorefresh.PullToRefreshViewHolder;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GalleryAdapter extends BaseEmptyListAdapter<GalleryAdapter.GalleryViewHolder> {

 /**
  * This is the same list object the caller passed in, and the owning fragment changes it in place.
  */
 private final List<GalleryImage> dataList;
 private ItemCallback itemCallback;


 /**
  * itemCallback may be null, in which case confirmed deletes do nothing.
  */
 public GalleryAdapter(List<GalleryImage> list, ItemCallback itemCallback) {
  this.dataList = list;
  this.itemCallback=itemCallback;
 }

 // bit 2 of defaultsMask drops the callback
 public GalleryAdapter(List list, ItemCallback itemCallback, int defaultsMask, DefaultConstructorMarker marker) {
  this(list, (defaultsMask & 2) != 0 ? null : itemCallback);
 }

 @Override
 public int getDataCount() {
  return dataList.size();
 }

 public ItemCallback getItemCallback() {
  return itemCallback;
 }

 /**
  * Every data row uses the same view type.
  */
 @Override
 public int getOtherItemViewType(int position) {
  return 0;
 }

 @Override
 public void onBindOtherViewHolder(GalleryViewHolder holder, int position) {
  // Both listeners are set again on each bind, which replaces those left from the row's previous
  // item.
  GalleryImage galleryImage = dataList.get(position);
  holder.bind(galleryImage);

  holder.getShareBtn().setOnClickListener(new View.OnClickListener() {
   @Override
   public final void onClick(View view) {
    try {
     // The position is read at click time rather than at bind time. A NO_POSITION value makes get
     // throw, and the catch below reports it.
     GalleryImage gallery = dataList.get(holder.getAdapterPosition());
     Intent intent = new Intent(Intent.ACTION_SEND);
     intent.setType("image/*");
     Context context = view.getContext();
     // The authority is the package name plus ".fileprovider" and must match the provider declared
     // for the app. getUriForFile throws IllegalArgumentException for a file outside the
     // provider's configured paths, and that lands in the catch.
     intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(gallery.getLocalPath())));
     // A null or empty share text falls back to the default share string.
     intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(gallery.getAddText())?app.util.AppUtils.getStringRes(R.string.default_share_text):gallery.getAddText());
     // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an activity.
     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     context.startActivity(Intent.createChooser(intent, app.util.AppUtils.getStringRes(R.string.share)));
    } catch (Throwable e) {
     // Any failure while building or launching the share is logged and shown as a toast. Nothing
     // is rethrown.
     e.printStackTrace();
     ToastUtils.getInstance().show("分享失败");
    }
   }
  });
  holder.getDeleteBtn().setOnClickListener(new View.OnClickListener() {
   @Override
   public final void onClick(View view) {
    Context context = view.getContext();
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.delete);
    builder.setMessage(R.string.delete_confirm);
    // A null listener means cancel only dismisses the dialog.
    builder.setNegativeButton(R.string.str_cancel, null);
    builder.setPositiveButton(R.string.str_confirm, new DialogInterface.OnClickListener() {
     @Override
     public final void onClick(DialogInterface dialogInterface, int which) {
      ItemCallback callback = getItemCallback();
      // The position is read after confirmation, so it reflects any list changes while the dialog
      // was open; a row removed meanwhile is not deleted.
      int adapterPosition = holder.getAdapterPosition();
      if (callback != null && adapterPosition != RecyclerView.NO_POSITION) {
       callback.onDelete(dataList.get(adapterPosition), adapterPosition);
      }
     }
    });
    builder.show();
   }
  });
 }

 @Override
 public GalleryViewHolder onCreateOtherViewHolder(ViewGroup parent, int viewType) {
  // attachToRoot is false because RecyclerView attaches the row itself.
  View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gallery, parent, false);
  return new GalleryViewHolder(itemView);
 }

 public void setItemCallback(ItemCallback itemCallback) {
  this.itemCallback = itemCallback;
 }


 /**
  * fview runs in field initializers, which Java executes after super(view) returns, so each view
  * is looked up once per holder, from the row view.
  */
 public static class GalleryViewHolder extends PullToRefreshViewHolder {
  private ImageView shareBtn = fview(R.id.gallery_option_share);
  private ImageView deleteBtn = fview(R.id.gallery_option_delete);
  private TextView timeText = fview(R.id.gallery_option_time);
  private TextView sizeText = fview(R.id.gallery_option_size);
  private TextView pathText = fview(R.id.gallery_option_path);
  private LinearLayout optionLayout = fview(R.id.gallery_item_options);
  private ImageView itemImage = fview(R.id.gallery_item_image);
  private View overlayView = fview(R.id.gallery_item_overlay);

  public GalleryViewHolder(View view) {
   super(view);
  }

  public final void bind(GalleryImage gallery) {
   // The thumbnail is loaded from the local path on every bind. DiskCacheStrategy.NONE keeps Glide
   // from writing it to its disk cache, and centerCrop fills the view.
   RequestBuilder<Drawable> requestBuilder = Glide.with(itemView.getContext()).load(gallery.getLocalPath());
   requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE);
   requestBuilder.dontAnimate();
   requestBuilder.centerCrop();
   requestBuilder.into(itemImage);
   this.itemView.setOnClickListener(new View.OnClickListener() {
    @Override
    public final void onClick(View view) {
     // A tap on an open overlay hides it.
     if (overlayView.getVisibility() == View.VISIBLE) {
      ViewAnimator.goneView(GalleryViewHolder.this.overlayView);
      ViewAnimator.goneView(GalleryViewHolder.this.optionLayout);
      return;
     }
     timeText.setText(DateUtils.formatTime(gallery.getCreateTime()));
     // For example, a 1080 by 1920 image gives "1080x1920", two spaces, then the byte size as
     // parseByte2Size formats it.
     sizeText.setText(gallery.getWidth()+"x"+gallery.getHeight() + "  " + AppUtils.parseByte2Size(gallery.getSize(),true));
     pathText.setText(app.util.AppUtils.getStringRes(R.string.image_path_prefix) + gallery.getLocalPath());
     ViewAnimator.showView(GalleryViewHolder.this.overlayView);
     ViewAnimator.showView(GalleryViewHolder.this.optionLayout);
    }
   });


   // A recycled row could still show the previous item's overlay, so each bind starts with the
   // overlay and options hidden.
   overlayView.setVisibility(View.GONE);
   optionLayout.setVisibility(View.GONE);
  }

  public final ImageView getDeleteBtn() {
   return this.deleteBtn;
  }

  public final TextView getPathText() {
   return this.pathText;
  }

  public final ImageView getShareBtn() {
   return this.shareBtn;
  }

  public final TextView getSizeText() {
   return this.sizeText;
  }

  public final TextView getTimeText() {
   return this.timeText;
  }

  public final void setDeleteBtn(ImageView imageView) {
   this.deleteBtn = imageView;
  }

  public final void setPathText(TextView textView) {
   this.pathText = textView;
  }

  public final void setShareBtn(ImageView imageView) {
   this.shareBtn = imageView;
  }

  public final void setSizeText(TextView textView) {
   this.sizeText = textView;
  }

  public final void setTimeText(TextView textView) {
   this.timeText = textView;
  }
 }

 /**
  * The owner must remove the item at the given position from the shared list and notify the
  * adapter.
  */
 public interface ItemCallback {
  void onDelete(GalleryImage image, int position);
 }
}
