/*
 * Robolectric tests of the row views built by DeviceListAdapter. Each test records state and time
 * info in the two shared data centers, passes cameras through setData and builds rows with
 * getView. It then checks the texts, colours, icons, visibility and click tags. The show helper
 * does the whole record-and-build step and can pass an old row back as convertView to test
 * recycling.
 */
package com.view.ppcs.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.view.ppcs.DataCenter.LuCameraModel;
import com.view.ppcs.DataCenter.LuDeviceStateCenter;
import com.view.ppcs.DataCenter.LuPPCSDataCenter;
import com.view.ppcs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceListAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> clicked = new ArrayList<>();
    private final DeviceListAdapter adapter = new DeviceListAdapter(context, v -> clicked.add(v.getTag()));

    private static LuCameraModel camera(String devId) {
        LuCameraModel model = new LuCameraModel();
        model.devId = devId;
        model.camAlias = "Cam " + devId;
        return model;
    }

    private View show(String devId, int state, boolean supportTime, int timeStatus, View convertView) {
        LuDeviceStateCenter.getInstance().updateState(devId, state, "");
        LuPPCSDataCenter.getInstance().updateTimeInfo(devId, supportTime, timeStatus);
        adapter.setData(List.of(camera(devId)));
        return adapter.getView(0, convertView, new ListView(context));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int iconId(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsEachDevicesAliasAndId() {
        List<LuCameraModel> devices = new ArrayList<>(List.of(camera("A1"), camera("B2")));
        adapter.setData(devices);
        // The adapter keeps its own copy and ignores null, so clearing the caller's list and then
        // passing null still leaves two rows.
        devices.clear();
        adapter.setData(null);
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(1, null, new ListView(context));
        assertEquals("Cam B2 B2", text(row, R.id.name_tv) + " " + text(row, R.id.id_tv));
    }

    @Test
    public void statusTextAndColourFollowConnectionState() {
        // The index into this array is the state value passed to show, so states 0 to 6 are all
        // covered.
        String[] texts = {"Offline", "Online", "Wrong password", "Invalid ID", "Connect failed", "Connecting…", "不支持此地区访问"};
        View row = null;
        for (int state = 0; state < texts.length; state++) {
            // Passes the previous row back as convertView, so each state also checks that a
            // recycled row is fully rewritten.
            row = show("S", state, false, 0, row);
            assertEquals(texts[state], text(row, R.id.status_tv));
            assertEquals(context.getColor(state == 1 ? R.color.title_blue : R.color.text_black), ((TextView) row.findViewById(R.id.status_tv)).getCurrentTextColor());
        }
    }

    @Test
    public void thumbnailIsLastSnapshotElseDefaultIcon() throws Exception {
        // No T.jpg exists yet, so the row shows the default icon resource.
        assertEquals(R.mipmap.icon_default, iconId(show("T", 0, false, 0, null), R.id.thumbnail_iv));
        Files.copy(Paths.get("src/main/res/mipmap/icon_default.png"), context.getFilesDir().toPath().resolve("T.jpg"));
        // Once the file exists, the image comes from a decoded bitmap that has no resource ID, so
        // the result is -1.
        assertEquals(-1, iconId(show("T", 0, false, 0, null), R.id.thumbnail_iv));
    }

    @Test
    public void timeAreaShowsOnlyForOnlineDeviceThatSupportsIt() {
        View row = show("P", 1, true, 1, null);
        View area = row.findViewById(R.id.setting_time_rl);
        assertEquals(View.VISIBLE, area.getVisibility());
        assertEquals(R.mipmap.devlist_setting_time_s, iconId(row, R.id.setting_time_image));
        // timeStatus 1 selects the _s icon, and 2 selects the plain icon.
        assertEquals(R.mipmap.devlist_setting_time, iconId(show("P", 1, true, 2, row), R.id.setting_time_image));
        for (int state = 0; state < 7; state++) {
            // Forcing VISIBLE first proves that each bind hides the area rather than leaving it as
            // it was.
            area.setVisibility(View.VISIBLE);
            // The condition state != 1 keeps support on for every state other than Online and
            // turns support off when the device is online, so both conditions are checked.
            show("P", state, state != 1, 1, row);
            assertEquals(View.GONE, area.getVisibility());
        }
    }

    @Test
    public void settingsReportTheRowsDeviceAlsoWhenRecycled() {
        View row = show("R1", 1, true, 0, null);
        row.findViewById(R.id.setting_iv).performClick();
        // Binding R2 into the R1 row has to retag its listeners, so later clicks on that same row
        // report R2.
        show("R2", 1, true, 0, row).findViewById(R.id.setting_rl).performClick();
        row.findViewById(R.id.setting_time_rl).performClick();
        assertEquals(List.of("R1", "R2", "R2"), clicked);
        View icon = row.findViewById(R.id.setting_iv);
        // Pressing the icon selects the translucent black colour that the pressed-state selector
        // gives its background.
        icon.setPressed(true);
        assertEquals(context.getColor(R.color.translucent_black), ((ColorDrawable) icon.getBackground().getCurrent()).getColor());
    }
}
