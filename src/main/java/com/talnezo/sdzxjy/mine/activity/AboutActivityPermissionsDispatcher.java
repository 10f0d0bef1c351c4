/*
 * Guards AboutActivity.startCall behind the CALL_PHONE runtime permission. startCallWithCheck runs
 * it at once if the permission is held, or requests it under code 0; onRequestPermissionsResult
 * runs it when that request returns granted.
 */
package com.talnezo.sdzxjy.mine.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AboutActivityPermissionsDispatcher {
  private static final int REQUEST_STARTCALL = 0;

  private static final String[] PERMISSION_STARTCALL = new String[] {"android.permission.CALL_PHONE"};

  private AboutActivityPermissionsDispatcher() {
  }

  static void startCallWithCheck(AboutActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCALL)) {
      target.startCall();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTCALL, REQUEST_STARTCALL);
    }
  }

  static void onRequestPermissionsResult(AboutActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTCALL:
        // If any entry in grantResults is denied, the call is skipped with no message.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startCall();
        }
        break;
      default:
        break;
    }
  }
}
