/*
 * Static helpers and shared values for checking the network, sharing an ImageView's picture and
 * requesting permissions. For sharing, shareImage calls getLocalBitmapUri, which writes the bitmap
 * to a PNG in the public Downloads folder and wraps it in a FileProvider content URI. shareImage
 * sends that URI in a send intent through a chooser. If no URI comes back, it shows a toast
 * instead.
 */
package com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Constant {


    public static final String ImagesUrl = "https://images.example/image_halat/";
    public static final String ImageCatUrl = "https://images.example/select_image4/select_image.json";
    public static final String ImagesAuth = "/sample_message_whatsap.json";

    /**
     * These two fields are static and not final, so any class can change them, and their values
     * last only as long as the process does.
     */
    public static int adCount = 0;
    public static int adShow = 15;

    public static final String Local = "local";
    public static final String Web = "web";

    /**
     * Returns true only if an active network exists and reports itself as connected. A missing
     * connectivity service or no active network gives false.
     */
    public final static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean connected = false;
        NetworkInfo networkInfo = null;
        if (connectivityManager != null)
            networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            if (networkInfo.isConnected()) {
                connected = true;
            }
        }
        return connected;
    }

    public static void shareImage(ImageView imageView, Context context) {
        // A null URI here means the image was not a bitmap or the file could not be written, and
        // the else branch handles that case.
        Uri bmpUri = getLocalBitmapUri(imageView, context);
        if (bmpUri != null) {
            Intent intToMain = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            String shareSub = "\nshare Text";
            // The shared text ends with a store link built from this app's package name.
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareSub + "\n" + "https://play.google.com/store/apps/details?id=" + context.getPackageName());
            shareIntent.setType("image/*");
            context.startActivity(Intent.createChooser(shareIntent, "Share Image"));
        } else {
            Toast.makeText(context, "حدث خطأ اثناء المشاركة", Toast.LENGTH_LONG).show();
        }
    }
    public static Uri getLocalBitmapUri(ImageView imageView, Context context) {
        Uri bmpUri = null;
        // Only BitmapDrawable images can be saved. Any other drawable, or none at all, skips the
        // block and returns null.
        if (imageView.getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bmp = bmpDrawable.getBitmap();
            try {
                // The millisecond timestamp gives each share its own file name, so earlier files
                // are not overwritten.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "loveMessages_" + System.currentTimeMillis() + ".png");
                file.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value of 90 is ignored by Bitmap.compress.
                bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                // The authority string must match the FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                bmpUri = FileProvider.getUriForFile(context, "com.dortenor.game.cruch.revers.sudoku.ludo.parchisi.solitaire.colors.football.pinball.cowboy.archer.stickman.arcad.provider", file);
            } catch (IOException e) {
                // After an I/O failure the method goes on and returns the null it started with.
                e.printStackTrace();
            }
        }
        return bmpUri;
    }
    public static void checkPermission(String permission, int requestCode, Activity activity) {
        int permissionCheck = ContextCompat.checkSelfPermission(activity, permission);
        // The request is made only when permission is denied; the user's answer comes back to the
        // activity's permission callback with the same requestCode.
        if (permissionCheck == PackageManager.PERMISSION_DENIED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }



}
