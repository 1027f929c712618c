/*
 * Shows an activity filling a ListView through DeviceListAdapter. It records states 0 to 2 for
 * three cameras, passes them to the adapter and lets the main looper lay out the rows. It then
 * prints each row's name and status text and clicks the third row's settings icon, so the callback
 * prints that row's tag.
 */
package com.view.ppcs;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.view.ppcs.DataCenter.LuCameraModel;
import com.view.ppcs.DataCenter.LuDeviceStateCenter;
import com.view.ppcs.widget.DeviceListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** An app's use of the adapter; an example, not a test. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListExample {
    @Test
    public void run() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView list = new ListView(activity);
        activity.setContentView(list);
        DeviceListAdapter adapter = new DeviceListAdapter(activity, v -> System.out.println("Settings of " + v.getTag()));
        list.setAdapter(adapter);
        List<LuCameraModel> devices = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            LuCameraModel model = new LuCameraModel();
            model.devId = "CAM-00" + i;
            model.camAlias = "Camera " + i;
            // States 0, 1 and 2 show as Offline, Online and Wrong password, following the mapping
            // that the adapter test checks.
            LuDeviceStateCenter.getInstance().updateState(model.devId, i, "");
            devices.add(model);
        }
        adapter.setData(devices);
        // Runs the pending layout, because the list has child rows to read only after it has been
        // laid out.
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.name_tv), status = row.findViewById(R.id.status_tv);
            System.out.println(name.getText() + ": " + status.getText());
        }
        // The listener receives the icon, whose tag is the row's device ID, so this prints the
        // settings line for CAM-002.
        list.getChildAt(2).findViewById(R.id.setting_iv).performClick();
    }
}
