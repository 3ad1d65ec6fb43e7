// Stand-in for com.github.d-max:spots-dialog (not served here): an AlertDialog with an indeterminate progress.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    SpotsDialog(Context context) {
        super(context);
        // Here the dialog is a plain indeterminate ProgressBar, unlike the spots-dialog library,
        // which draws animated spots.
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        setView(progress);
        setCancelable(false);
    }

    public static class Builder {
        private Context context;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context);
        }
    }
}
