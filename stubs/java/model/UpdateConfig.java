// Stand-in for UpdateAppUtils 2.x (model.UpdateConfig): how an update is offered and downloaded.
package model;

public class UpdateConfig {

    private boolean debug;
    private boolean alwaysShowDownLoadDialog;

    /** Logs each step of the update. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Shows the download progress in a dialog. */
    public void setAlwaysShowDownLoadDialog(boolean alwaysShowDownLoadDialog) {
        this.alwaysShowDownLoadDialog = alwaysShowDownLoadDialog;
    }

    /** Whether the download is also posted as a notification; this stand-in posts none either way. */
    public void setShowNotification(boolean showNotification) {
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isAlwaysShowDownLoadDialog() {
        return alwaysShowDownLoadDialog;
    }
}
