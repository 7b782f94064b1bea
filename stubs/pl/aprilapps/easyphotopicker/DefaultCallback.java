/*
 * Stand-in for the EasyImage library's callback (the library is not served): what
 * EasyImage.handleActivityResult hands the picked pictures, or the error, to.
 */
package pl.aprilapps.easyphotopicker;

import java.io.File;
import java.util.List;

public abstract class DefaultCallback {
    public abstract void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type);

    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }
}
