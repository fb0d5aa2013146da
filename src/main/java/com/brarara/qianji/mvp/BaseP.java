/*
 * Abstract presenter base that cleans up when its lifecycle owner is destroyed. First it cancels
 * NetClient requests tagged with this presenter's identity, then it unregisters any receivers held
 * in pendingReceivers. The tag is the boxed hashCode, so only requests tagged with that same value
 * are cancelled.
 */
package com.brarara.qianji.mvp;

import androidx.lifecycle.LifecycleOwner;

import app.receiver.BaseReceiver;
import app.receiver.ReceiverRegistry;
import app.util.Logger;
import app.net.facade.NetClient;

import com.brarara.arc.mvp.base.BasePresenter;
import com.brarara.arc.mvp.base.ViewContract;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseP<V extends ViewContract> extends BasePresenter<V> {
    /**
     * Null or empty means there is nothing to unregister; clearReceivers sets it back to null
     * after unregistering.
     */
    private ArrayList<BaseReceiver> pendingReceivers = null;

    private void cancelRequests() {
        NetClient.cancelRequest(identityTag());
    }

    private final void clearReceivers() {
        Logger.logVerbose("BaseP", "-------clearBroadcastReceiver");
        ArrayList<BaseReceiver> arrayList = this.pendingReceivers;
        if (arrayList != null && !arrayList.isEmpty()) {
            Iterator<BaseReceiver> it = this.pendingReceivers.iterator();
            while (it.hasNext()) {
                ReceiverRegistry.unregister(it.next());
            }
            this.pendingReceivers.clear();
            this.pendingReceivers = null;
        }
    }

    private final Object identityTag() {
        return Integer.valueOf(hashCode());
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        super.onDestroy(lifecycleOwner);
        cancelRequests();
        clearReceivers();
    }
}
