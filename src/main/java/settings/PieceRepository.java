/*
 * Lists and loads the tile pictures kept in a "pieces" subfolder of the app's private files
 * folder.
 */
package settings;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.resources.AppContext;

/**
 * The tile pictures kept as files in the app's "pieces" folder, named by their file names.
 */
public class PieceRepository {
    private static File folder() {
        return new File(AppContext.context.getFilesDir(), "pieces");
    }

    public static List<String> listPieces() {
        String[] names = folder().list();
        List<String> pieces = new ArrayList<>();
        // File.list gives null when the folder is missing or unreadable, which yields an empty
        // list; sorting keeps the order stable between calls.
        if (names != null) {
            Arrays.sort(names);
            pieces.addAll(Arrays.asList(names));
        }
        return pieces;
    }

    public static Drawable loadPieceDrawable(String name) {
        // Drawable.createFromPath gives null when the file can't be read or decoded.
        return Drawable.createFromPath(new File(folder(), name).getPath());
    }
}
