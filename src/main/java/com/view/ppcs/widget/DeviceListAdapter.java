/*
 * Adapter that gives a list view one row per camera model, showing its alias, id, last snapshot
 * and a status line. The status line and time-setting icon come from the device state and data
 * center singletons. setData copies the given list into the adapter's own list and asks the view
 * to redraw. getView reuses recycled rows through a holder kept in each row's tag. The click
 * listener passed at construction is shared by every row, and each bind tags the clickable views
 * with the row's device id.
 */
package com.view.ppcs.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.view.ppcs.DataCenter.LuCameraModel;
import com.view.ppcs.DataCenter.LuDeviceStateCenter;
import com.view.ppcs.DataCenter.LuPPCSDataCenter;
import com.view.ppcs.R;
import com.view.ppcs.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
    private Context mContext;
    private View.OnClickListener settingsOnClickListener;
    /**
     * Starts empty and is never reassigned, so getCount and getView work before setData is first
     * called.
     */
    private List<LuCameraModel> deviceList = new ArrayList<>();
    private ImageLoader imageLoader;

    public DeviceListAdapter(Context context, View.OnClickListener settingsOnClickListener) {
        this.mContext = context;
        this.settingsOnClickListener = settingsOnClickListener;
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * A null argument is ignored, so the current rows stay and no redraw happens. Otherwise the
     * list's contents are copied, so later edits to the caller's list only appear after another
     * setData.
     */
    public void setData(List<LuCameraModel> deviceList) {
        if (deviceList != null) {
            this.deviceList.clear();
            this.deviceList.addAll(deviceList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return deviceList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow a device when setData reorders the
        // list.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // Views are inflated only when there is no recycled row, and listeners and the selector
        // are set here once because they do not depend on the device being shown.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(mContext, R.layout.item_list_device_small, null);
            holder.nameTv = view.findViewById(R.id.name_tv);
            holder.statusTv = view.findViewById(R.id.status_tv);
            holder.idTv = view.findViewById(R.id.id_tv);
            holder.thumbnailIv = view.findViewById(R.id.thumbnail_iv);
            holder.settingIv = view.findViewById(R.id.setting_iv);
            holder.settingRl = view.findViewById(R.id.setting_rl);
            holder.settingTimeRl = view.findViewById(R.id.setting_time_rl);
            holder.settingTimeImage = view.findViewById(R.id.setting_time_image);

            // All three views share one listener, which can only tell rows apart by the device id
            // tags set on each bind.
            holder.settingIv.setOnClickListener(settingsOnClickListener);
            holder.settingRl.setOnClickListener(settingsOnClickListener);
            holder.settingTimeRl.setOnClickListener(settingsOnClickListener);

            UiUtil.setSelectorDrawable(holder.settingIv,mContext.getResources().getColor(R.color.line_color),mContext.getResources().getColor(R.color.translucent_black));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LuCameraModel model = deviceList.get(position);
        // Tags are reset on every bind because a recycled row may last have shown another device.
        holder.settingIv.setTag(model.devId);
        holder.settingRl.setTag(model.devId);
        holder.settingTimeRl.setTag(model.devId);
        holder.nameTv.setText(model.camAlias);
        // Every branch of the switch below sets this text again, so the visible status is decided
        // by stateForDevID.
        holder.statusTv.setText(LuDeviceStateCenter.getInstance().errorForDevid(model.devId));
        holder.idTv.setText(model.devId);

        // The default icon is set when there is no snapshot, so a recycled row does not keep the
        // previous device's picture.
        Bitmap bitmap = UiUtil.getLastSnap(mContext, model);
        if (bitmap != null) {
            holder.thumbnailIv.setImageBitmap(bitmap);
        } else {
            holder.thumbnailIv.setImageResource(R.mipmap.icon_default);
        }

        int stateValue = LuDeviceStateCenter.getInstance().stateForDevID(model.devId);
        // The time area is hidden first so a row recycled from an online device does not keep it
        // visible; only state 1 can show it again.
        holder.settingTimeRl.setVisibility(View.GONE);
        // Codes 0, 2, 3, 4 and 6 each map to their own message, and any other code, 5 included,
        // shows the connecting text. Only state 1 uses blue, and every other branch resets the
        // color to black, which a recycled row needs.
        switch(stateValue){
            case 0:
                holder.statusTv.setText(R.string.global_offline);
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                break;
            case 1:
                holder.statusTv.setText(mContext.getString(R.string.global_online));
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.title_blue));
                boolean isSupport = LuPPCSDataCenter.getInstance().supportTimeForDevid(model.devId);
                // The time-setting area is shown only for an online device that supports it.
                holder.settingTimeRl.setVisibility(isSupport ? View.VISIBLE : View.GONE);
                if (isSupport) {
                    int status = LuPPCSDataCenter.getInstance().timeStatusForDevid(model.devId);
                    // A time status of 1 picks the selected icon; any other value picks the plain
                    // one.
                    holder.settingTimeImage.setImageResource(status == 1 ? R.mipmap.devlist_setting_time_s : R.mipmap.devlist_setting_time);
                }
                break;
            case 2:
                holder.statusTv.setText(R.string.device_password_error_tip);
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                break;
            case 3:
                holder.statusTv.setText(R.string.global_invalid_id);
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                break;
            case 4:
                holder.statusTv.setText(R.string.device_connect_tip);
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                break;
            case 6:
                holder.statusTv.setText("不支持此地区访问");
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                break;
            default:
                holder.statusTv.setText(R.string.global_connecting);
                holder.statusTv.setTextColor(mContext.getResources().getColor(R.color.text_black));
                break;
        }

        return view;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and reused on each later
     * bind.
     */
    class ViewHolder {
        TextView nameTv, idTv, statusTv;
        ImageView thumbnailIv;
        ImageView playbackIv;
        ImageView deleteIv;
        ImageView settingIv;
        RelativeLayout settingRl;
        RelativeLayout settingTimeRl;
        ImageView settingTimeImage;
    }
}
