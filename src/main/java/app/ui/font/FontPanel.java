/*
 * Shows a refreshable font list for the host to pick from and keeps each row's download state
 * current. Building the views registers a download listener with TaskManager and starts a load.
 * Fonts are read through FontHelper on a background thread and shown on the UI thread, then a
 * remote list request runs; a successful payload is saved through FontRepository and merged with
 * the shown statuses. Download progress, completion and failure events are moved onto the UI
 * thread and applied to the row whose id equals the task id.
 */
package app.ui.font;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarara.onepic.R;
import com.brarara.pictalk.model.Font;
import com.brarara.qianji.ui.base.request.BaseRequestFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.config.ApiConfig;
import app.db.FontRepository;
import app.download.WeakTaskCallback;
import app.font.FontHelper;
import app.font.remote.FontListRequest;
import app.net.model.ListResponse;
import app.net.request2.RequestListener;
import app.task.TaskExecutor;
import app.task.base.Task;
import app.task2.TaskManager;
import app.util.Logger;
import app.util.ToastUtils;

/**
 * 字体选择面板
 */
public final class FontPanel extends BaseRequestFragment {

  /**
   * Set from the host activity in onAttach; it stays null when the host lacks the interface, and
   * font picks are then dropped.
   */
  private OnFontSelectedListener listener;
  /**
   * Backing list shared with the adapter; it is cleared and refilled in place, never replaced, so
   * the adapter always reads the same list.
   */
  private final ArrayList<Font> fonts = new ArrayList<>();
  private FontAdapter adapter;
  private RecyclerView recyclerView;
  private SwipeRefreshLayout refreshLayout;
  private HashMap findViewCache;
  private FontDownloadCallback downloadCallback;

  /**
   * Reaches the panel only through WeakTaskCallback, so the TaskManager registration does not keep
   * it alive; an event is ignored once the panel is gone or has no activity, and otherwise is
   * handed to the UI thread before any row is touched.
   */
  private static final class FontDownloadCallback extends WeakTaskCallback<FontPanel> {
    public FontDownloadCallback(FontPanel ref) {
      super(ref);
    }

    @Override
    public void onProgress(Task task, int progress) {
      FontPanel ref = getUi();
      if (ref != null && ref.getActivity() != null) {
        ref.getActivity().runOnUiThread(() -> {
          // The panel read before posting is used, so it cannot be collected before this runs.
          FontPanel.onTaskProgress(ref, task, progress);
        });
      }
    }

    @Override
    public void onFailed(Task task) {
      FontPanel ref = getUi();
      if (ref != null && ref.getActivity() != null) {
        ref.getActivity().runOnUiThread(() -> {
          // The failure handler shows the failure toast and marks the font failed.
          onTaskFailed(ref, task);
        });
      }
    }

    @Override
    public void onComplete(Task task) {
      FontPanel ref = getUi();
      if (ref != null && ref.getActivity() != null) {
        ref.getActivity().runOnUiThread(() -> {
          FontPanel.onTaskFinished(ref, task);
        });
      }
    }
  }

  /**
   * 重新加载字体
   */
  private static void reloadFonts(FontPanel ref) {
    // Reloads fonts from the local store and then refetches the remote list.
    ref.loadFonts();
  }

  @Override
  public int getLayout() {
    return R.layout.text_panel_font;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    try {
      listener = (OnFontSelectedListener) context;
    } catch (ClassCastException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void initViews() {
    refreshLayout = fview(R.id.swipe_refresh_layout);
    refreshLayout.setOnRefreshListener(() -> {
      reloadFonts(FontPanel.this);
    });

    recyclerView = fview(R.id.recyclerview);
    // With animations off, the frequent notifyItemChanged calls from download progress redraw rows
    // without running change animations.
    recyclerView.setItemAnimator(null);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    adapter = new FontAdapter(fonts, new FontAdapter.OnFontSelectedListener() {
      @Override
      public void onFontSelected(Font font, View clickView) {
        if (listener != null) {
          listener.onFontSelected(font);
        }
      }
    }, ApiConfig.isShowAdInFontList());
    adapter.setEmptyView(null);
    recyclerView.setAdapter(adapter);

    // A listener is registered each time the views are built and removed with them.
    downloadCallback = new FontDownloadCallback(this);
    TaskManager.getInstance().addListener(downloadCallback);

    // Setting the spinner in code does not fire the refresh listener, so the load is started by
    // hand; the spinner is cleared in the request's onFinish or onError.
    refreshLayout.setRefreshing(true);
    loadFonts();
  }


  /**
   * If the fragment has no activity when the local read ends, the result is dropped and no remote
   * request is sent.
   */
  private void loadFonts() {
    TaskExecutor.runInBackground(new Runnable() {
      @Override
      public void run() {
        final List<Font> dbList = FontHelper.loadFonts();
        Activity activity = getActivity();
        if (activity != null) {
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              setFonts(dbList);
            }
          });
        }

      }
    });
  }


  private void setFonts(List<Font> dbList) {
    fonts.clear();
    fonts.addAll(dbList);
    adapter.notifyDataSetChanged();
    RequestListener<ListResponse<Font>> listener = new RequestListener<ListResponse<Font>>() {
      @Override
      public void onExecuteRequest(ListResponse<Font> response) {
        super.onExecuteRequest(response);
        // The list is changed here but the adapter is only notified in onFinish; mergeFontStatus
        // receives the current rows so their download states can carry over to the new payload.
        if (response != null && response.isSuccess()) {
          new FontRepository().saveAll(response.getPayload(), true);
          final List<Font> payload = FontHelper.mergeFontStatus(fonts, response.getPayload());
          fonts.clear();
          fonts.addAll(payload);
        }
      }

      @Override
      public void onFinish(ListResponse<Font> requestResponse) {
        super.onFinish(requestResponse);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
        // Once a request finishes, pull-to-refresh is switched off, so the user cannot trigger
        // another refresh from this view.
        refreshLayout.setEnabled(false);
      }

      @Override
      public void onError(int code, String errMsg) {
        super.onError(code, errMsg);
        // Only the spinner stops here; refresh stays enabled.
        refreshLayout.setRefreshing(false);
      }
    };
    executeRequest(new FontListRequest().buildRequest(listener));
  }

  private void markProgress(Task task, int progress) {
    Logger.logVerbose("Font", "下载... "+progress);
    // Linear search by id: only the first matching row is updated, and with no match nothing
    // changes; Objects.equals also tolerates a null on either side.
    for (int i = 0, size = this.fonts.size(); i < size; i++) {
      Font font = this.fonts.get(i);
      if (!Objects.equals(font.id, task.taskId)) {
        continue;
      }
      font.onDownloading(progress);
      this.adapter.notifyItemChanged(i);
      return;
    }
  }


  // 完成
  private void markFinished(Task task) {
    // The completion toast appears only when Logger reports debug mode.
    if (Logger.isDebugEnabled()) {
      ToastUtils.getInstance().showText("下载完成" + task.taskId);
    }

    for (int i = 0, size = this.fonts.size(); i < size; i++) {
      Font font = this.fonts.get(i);
      if (!Objects.equals(font.id, task.taskId)) {
        continue;
      }
      font.onFinished();
      this.adapter.notifyItemChanged(i);
      return;
    }
  }

  private void markFailed(Task task) {
    // The failure toast shows even when no row matches the task.
    ToastUtils.getInstance().showText("字体下载失败");
    for (int i = 0, size = this.fonts.size(); i < size; i++) {
      Font font = this.fonts.get(i);
      if (!Objects.equals(font.id, task.taskId)) {
        continue;
      }
      font.onFailed();
      this.adapter.notifyItemChanged(i);
      return;
    }
  }

  /**
   * 监听字体下载, 成功 ,失败
   */
  public static void onTaskFinished(FontPanel panel,final Task task) {
    // These static entry points let the download callback reach the private mark methods of the
    // panel it holds.
    panel.markFinished(task);
  }

  public static void onTaskFailed(FontPanel panel,final Task task) {
    panel.markFailed(task);
  }

  public static void onTaskProgress(FontPanel panel,final Task task,int progress) {
    panel.markProgress(task,progress);
  }


  public void _$_clearFindViewByIdCache() {
    if (findViewCache != null) {
      findViewCache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    TaskManager.getInstance().removeListener(downloadCallback);
    _$_clearFindViewByIdCache();
  }

  public interface OnFontSelectedListener {
    void onFontSelected(Font font);
  }

}
