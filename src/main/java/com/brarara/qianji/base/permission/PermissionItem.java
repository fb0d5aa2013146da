/*
 * Mutable record of one runtime permission. It holds the name, whether it is required, the request
 * code PermissionRequester.init assigns (-1 before that) and whether it has already been
 * requested.
 */
package com.brarara.qianji.base.permission;

public class PermissionItem {

    private String name;
    private boolean must;//是不是必须的
    private int requestCode;

    /**
     * Set once a request for this permission has been sent, so later passes do not ask again.
     */
    private boolean checked=false;

    public PermissionItem(String name, boolean must) {
        this.requestCode = -1;
        this.name = name;
        this.must = must;
    }

    public String getName() {
        return name;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isMust() {
        return must;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public  void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
