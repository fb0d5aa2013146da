/*
 * A fragment base that sends Volley requests through NetClient, tagged with this fragment's hash
 * code. When the fragment detaches, it cancels every request carrying that tag. A null request is
 * ignored.
 */
package com.brarara.qianji.ui.base.request;

import com.android.volley.Request;

import app.core.lib.ui.base.fragment.BaseFragment;
import app.net.facade.NetClient;

public abstract class BaseRequestFragment extends BaseFragment {

  private final Object getRequestTag() {
    return this.hashCode();
  }

  protected void executeRequest(Request req) {
    if (req == null) return;
    NetClient.runRequest(req, getRequestTag());
  }

  @Override
  public void onDetach() {
    NetClient.cancelRequest(getRequestTag());
    super.onDetach();
  }
}
