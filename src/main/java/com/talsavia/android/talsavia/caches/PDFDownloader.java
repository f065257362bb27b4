/*
 * Downloads a property's PDF through the system DownloadManager into the app's external files
 * folder, then passes the result to a single listener. startDownload registers the completion
 * receiver, works out the file path and queues the request. When a download finishes, the receiver
 * reads its status and local URI and reports them through reportComplete. All screens share one
 * instance, so they share the same receiver and listener, and onPause stops the broadcasts.
 */
package com.talsavia.android.talsavia.caches;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import com.lorretor.android.util.StringUtils;

import java.io.File;

public class PDFDownloader {
    /**
     * Created on first use by getSharedInstance and kept for the life of the process.
     */
    private static PDFDownloader mSharedInstance;

    public static PDFDownloader getSharedInstance() {
        if (mSharedInstance == null) {
            mSharedInstance = new PDFDownloader();
        }

        return mSharedInstance;
    }



    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                boolean success = false;
                // Falls back to 0 if the extra is missing, and the query below then filters on
                // that id.
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);

                String localUri = null;
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                Cursor cursor = getDownloadManager(context).query(query);
                // If no row matches the id or the status is not successful, success stays false
                // and localUri stays null, so the listener gets (false, id, null).
                if(cursor.moveToFirst()){
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    if(DownloadManager.STATUS_SUCCESSFUL == status){
                        localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        success = true;
                    }
                }
                cursor.close();

                Uri fileUri = null;
                if(StringUtils.stringNotNullOrEmpty(localUri))
                    fileUri = Uri.parse(localUri);

                reportComplete(success,downloadId,fileUri);
            }
        }
    };

    /**
     * The filter matches on action only, so the receiver sees the completion of any download.
     * Callers match the id they are given against the one startDownload returned.
     */
    public void onResume(Context context)
    {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(receiver, filter);
    }

    /**
     * Errors such as unregistering a receiver that was never registered are swallowed, so calling
     * this more than once does not throw.
     */
    public void onPause(Context context) {
        try {
            context.unregisterReceiver(receiver);
        }catch (Exception e)
        {

        }
    }

    private DownloadManager getDownloadManager(Context context)
    {
        return (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public long startDownload(Context context, String link, String propertyCode)
    {
        // The receiver is registered before the request is queued, so the completion broadcast
        // cannot arrive while nothing is listening.
        onResume(context);

        // Stays -1 when getFilePath returns null because there is no external files folder.
        long requestId = -1;
        String filePath = getFilePath(context, propertyCode);
        if (StringUtils.stringNotNullOrEmpty(filePath)) {
            Uri fileLocation = Uri.parse("file://"+filePath);

            File file = new File(fileLocation.getPath());
            File parent = file.getParentFile();
            // The ResortMaps folder is created because the destination is an exact file path, and
            // the result of mkdirs is ignored.
            parent.mkdirs();

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));

            request.setDestinationUri(fileLocation);
            DownloadManager dm = getDownloadManager(context);
            requestId = dm.enqueue(request);
        }

        return requestId;
    }

    public static String getFilePath(Context context, String propertyCode)
    {
        String filePath = null;

        File directory = context.getExternalFilesDir(null);
        if (directory != null) {
            filePath = directory.getPath();
            // The file name is the property code followed by .pdf, so each code has exactly one
            // path.
            filePath += "/ResortMaps/"+propertyCode+".pdf";
        }

        return filePath;
    }



    public interface PDFDownloadListener
    {
        void onComplete(boolean success, long id, Uri fileUri);
    }

    private PDFDownloadListener mListener;
    public void setListener(PDFDownloadListener listener) {
        mListener = listener;
    }

    /**
     * When no listener is set, the result is dropped.
     */
    private void reportComplete(boolean success, long id, Uri uri)
    {
        if (mListener != null)
            mListener.onComplete(success, id, uri);
    }
}
