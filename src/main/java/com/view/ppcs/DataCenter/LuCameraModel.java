/*
 * Holds one camera's device ID and the alias shown for it.
 */
package com.view.ppcs.DataCenter;

public class LuCameraModel {
    public String devId;
    public String camAlias;
}
