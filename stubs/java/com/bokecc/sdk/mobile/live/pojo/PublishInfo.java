// Stand-in for the CC live SDK's PublishInfo: handed to login listeners; the app reads nothing from it.
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
