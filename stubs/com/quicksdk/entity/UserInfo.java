/* Stand-in for QuickSDK's UserInfo: the signed-in account, here always a local guest. */
package com.quicksdk.entity;

public class UserInfo {
}
