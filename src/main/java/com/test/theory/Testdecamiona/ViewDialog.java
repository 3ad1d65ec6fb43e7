/*
 * Builds and shows an alert titled with the app name and launcher icon, carrying the given
 * message. "Loja" opens the store listing for packageName, and "Fechar" only closes the dialog.
 */
package com.test.theory.Testdecamiona;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

// Told when a locked exam is tapped: offers the app's store page, and unlocks nothing
public class ViewDialog {

    public void showDialog(final Activity activity, String msg, final String packageName) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.app_name)).setIcon(R.mipmap.ic_launcher)
                .setMessage(msg)
                .setPositiveButton("Loja", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                    }
                })
                .setNegativeButton("Fechar", new DialogInterface.OnClickListener() {

                    // The empty listener is enough, because an AlertDialog button dismisses the
                    // dialog after its listener runs.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }
}
