/*
 * Stand-in for the storage wrapper library, which no registry here serves: copies and deletes
 * files and names the app's own storage folder.
 */
package b.b.a;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /**
     * Copies the file at from to the path to; false when it can't.
     */
    public boolean a(String from, String to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes the file at path.
     */
    public boolean a(String path) {
        return new java.io.File(path).delete();
    }

    /**
     * The path of the app's storage folder.
     */
    public String a() {
        return context.getFilesDir().getAbsolutePath();
    }
}
