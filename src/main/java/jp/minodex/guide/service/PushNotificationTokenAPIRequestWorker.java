/*
 * WorkManager worker that registers the device token with the server via WebAPI.sendDeviceToken.
 * The constructor prepares WebAPI by calling applicationWillEnterForeground with the context
 * before any work runs.
 */
package jp.minodex.guide.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import jp.minodex.guide.model.webapi.WebAPI;

public class PushNotificationTokenAPIRequestWorker extends Worker {
    
    private static final String TAG = PushNotificationTokenAPIRequestWorker.class.getSimpleName();
    
    public PushNotificationTokenAPIRequestWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        WebAPI.applicationWillEnterForeground(context);
    }
    
    @NonNull
    @Override
    public Result doWork() {
        WebAPI.getInstance().sendDeviceToken(e -> {
            
            // A non-null exception means the send failed; it is only logged.
            if (e != null) {
                Log.e(TAG, "doWork: ", e);
                return;
            }
            Log.e(TAG, "doWork: Registered to server.");
        });
        // Returned without waiting on the callback, so a send error changes nothing in the work
        // result.
        return Result.success();
    }
}
