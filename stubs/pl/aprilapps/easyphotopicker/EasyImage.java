/*
 * Stand-in for the EasyImage library (camera and gallery chooser), which no registry here serves.
 * It offers a chooser of camera capture and gallery, and hands the picked or taken picture back
 * as a real file in the app's cache.
 */
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class EasyImage {
    private static final int REQUEST_CODE = 0x3C11;

    public enum ImageSource { GALLERY, CAMERA }

    private static String folderName = "EasyImage";
    private static boolean copyToPublicGallery;
    private static boolean allowMultiple;
    private static int pickType;

    private EasyImage() {
    }

    public static Configuration configuration(Context context) {
        return new Configuration();
    }

    public static final class Configuration {
        /** Names the folder that holds the pictures. */
        public Configuration a(String name) {
            folderName = name;
            return this;
        }

        /** Whether a taken picture is also copied into the public pictures folder. */
        public Configuration a(boolean copy) {
            copyToPublicGallery = copy;
            return this;
        }

        /** Whether the gallery may hand back several pictures at once. */
        public Configuration b(boolean allow) {
            allowMultiple = allow;
            return this;
        }
    }

    /**
     * Starts a chooser of the gallery and the camera; type comes back with the pictures.
     */
    public static void a(Activity activity, String chooserTitle, int type) {
        pickType = type;
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        // The capture intent gets no EXTRA_OUTPUT, so the camera returns only a small bitmap in
        // "data", unlike EasyImage, which has it write the full picture to a file.
        Intent chooser = Intent.createChooser(gallery, chooserTitle)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
        activity.startActivityForResult(chooser, REQUEST_CODE);
    }

    /**
     * Acts only on the chooser's own request: a picture from the gallery is copied, one from the
     * camera written, into the folder, and the files go to the callback.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callback) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ImageSource source = data.getData() == null && data.getClipData() == null ? ImageSource.CAMERA : ImageSource.GALLERY;
        try {
            List<File> files = new ArrayList<>();
            if (source == ImageSource.CAMERA) {
                File file = newFile(activity);
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                if (copyToPublicGallery) {
                    File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
                    gallery.mkdirs();
                    copy(new FileInputStream(file), new File(gallery, file.getName()));
                }
                files.add(file);
            } else if (data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    files.add(copy(activity.getContentResolver().openInputStream(clip.getItemAt(i).getUri()), newFile(activity)));
                }
            } else {
                files.add(copy(activity.getContentResolver().openInputStream(data.getData()), newFile(activity)));
            }
            callback.onImagesPicked(files, source, pickType);
        } catch (IOException | RuntimeException e) {
            callback.onImagePickerError(e, source, pickType);
        }
    }

    private static File newFile(Context context) throws IOException {
        File folder = new File(context.getCacheDir(), folderName);
        folder.mkdirs();
        return File.createTempFile("picked", ".jpg", folder);
    }

    private static File copy(InputStream from, File to) throws IOException {
        try (InputStream in = from; OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return to;
    }
}
