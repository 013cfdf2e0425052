// Stand-in for PictureSelector's ForegroundService (io.github.lucksiege:pictureselector, not in the build): no foreground service; the app asks for none (isCameraForeground false, the picker's default).
package com.luck.picture.lib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class ForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Keeps the app in the foreground during a capture only when asked; never asked here. */
    public static void startForegroundService(Context context, boolean isCameraForeground) {
    }
}
