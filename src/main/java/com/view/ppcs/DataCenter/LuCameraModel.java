package com.view.ppcs.DataCenter;

/** A camera in the device list: its P2P device id and the name the user gave it. */
public class LuCameraModel {
    public String devId;
    public String camAlias;
}
