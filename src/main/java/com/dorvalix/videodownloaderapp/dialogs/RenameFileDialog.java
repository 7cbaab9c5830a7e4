/*
 * Asks for a new name in a one-line text field filled with the current one. The constructor builds
 * and shows the dialog at once, so creating a subclass instance is enough to display it. OK trims
 * the text and calls onRename only when something is left. Cancel just closes.
 */
package com.dorvalix.videodownloaderapp.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Shows itself at once with the current name to edit; OK hands a non-empty new name to onRename.
 */
public abstract class RenameFileDialog implements DialogInterface.OnDismissListener {
    public final AlertDialog dialog;
    public final EditText input;

    public RenameFileDialog(Context context, String currentName) {
        input = new EditText(context);
        input.setSingleLine(true);
        input.setText(currentName);
        dialog = new AlertDialog.Builder(context)
                .setTitle("Rename")
                .setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        String newName = input.getText().toString().trim();
                        if (!newName.isEmpty()) {
                            onRename(newName);
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public abstract void onRename(String newName);

    /**
     * Dismissal does nothing here. A subclass can override this to react to any close, whether by
     * OK, Cancel or back.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
