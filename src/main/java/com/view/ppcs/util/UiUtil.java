/*
 * Small view helpers: one gives a view a background that changes colour while pressed, and the
 * other loads a device's saved snapshot bitmap from the app's files folder by its device ID.
 */
package com.view.ppcs.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.view.ppcs.DataCenter.LuCameraModel;

import java.io.File;

public class UiUtil {
    public static void setSelectorDrawable(View view, int normalColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        // The empty state set matches every state, so it has to be added after the pressed entry,
        // because StateListDrawable uses the first entry that matches.
        drawable.addState(new int[0], new ColorDrawable(normalColor));
        view.setBackground(drawable);
    }

    /** The device's last snapshot, "devId.jpg" in the app's files folder, or null. */
    public static Bitmap getLastSnap(Context context, LuCameraModel model) {
        File file = new File(context.getFilesDir(), model.devId + ".jpg");
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }
}
