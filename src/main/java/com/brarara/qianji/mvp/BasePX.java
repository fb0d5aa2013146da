/*
 * Does the same teardown as BaseP for the X presenter family. On destroy it cancels NetClient
 * requests tagged with this instance's boxed hashCode, then unregisters and drops the receivers in
 * pendingReceivers.
 */
package com.brarara.qianji.mvp;

import androidx.lifecycle.LifecycleOwner;

import app.receiver.BaseReceiver;
import app.receiver.ReceiverRegistry;
import app.net.facade.NetClient;

import com.brarara.arc.mvp.base.BasePresenterX;
import com.brarara.arc.mvp.base.ViewContractX;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BasePX<V extends ViewContractX> extends BasePresenterX<V> {
    private ArrayList<BaseReceiver> pendingReceivers = null;

    public BasePX(V v) {
        super(v);
    }

    private void cancelRequests() {
        NetClient.cancelRequest(identityTag());
    }

    /**
     * Returns early on a null or empty list. Otherwise it unregisters each receiver and nulls the
     * list, so a repeated call does nothing.
     */
    private void clearReceivers() {
        ArrayList<BaseReceiver> arrayList = this.pendingReceivers;
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        Iterator<BaseReceiver> it = this.pendingReceivers.iterator();
        while (it.hasNext()) {
            ReceiverRegistry.unregister(it.next());
        }
        this.pendingReceivers.clear();
        this.pendingReceivers = null;
    }

    private Object identityTag() {
        return Integer.valueOf(hashCode());
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        super.onDestroy(lifecycleOwner);
        cancelRequests();
        clearReceivers();
    }
}
