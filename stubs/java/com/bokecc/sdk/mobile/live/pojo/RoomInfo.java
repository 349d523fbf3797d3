// Stand-in for the CC live SDK's RoomInfo: handed to login listeners; the app reads nothing from it.
package com.bokecc.sdk.mobile.live.pojo;

public class RoomInfo {
}
