/*
 * Handles the taps on one album item, with the action fixed by `mode` when the listener is built:
 * 0 selects the photo, 1 deletes the path from disk and drops it from the list, 2 opens sharing,
 * and 3 sets the photo as the wallpaper. Modes 0, 2 and 3 first store the path in the shared
 * `AppConstant.appState`, because the callbacks and the wallpaper step take no path argument and
 * read it back from there. Every branch reaches the adapter and its callback through `host`.
 */
package unnamed;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import app.appsdata.AlbumActions;
import app.appsdata.AlbumAdapter;
import app.appsdata.AppConstant;
import app.appsdata.ErrorReporter;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;

public final class AlbumItemClickListener implements View.OnClickListener {
    /**
     * Chooses the action, from 0 to 3; any other value makes `onClick` throw a
     * `NullPointerException` through `throw null`.
     */
    public final int mode;
    /**
     * Must be an `AlbumAdapter.AlbumViewHolder`, since every branch casts it; any other object
     * fails with a `ClassCastException` on click.
     */
    public final Object host;
    /**
     * Cast to `String` in every branch, so it must hold a file or folder path.
     */
    public final Object path;

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The path goes into shared state before the callback, because `onPhotoSelected`
                // is called without arguments.
                AppConstant.appState.setPhotoPath((String) this.path);
                ((AlbumActions) ((AlbumAdapter.AlbumViewHolder) this.host).adapter.callback).onPhotoSelected();
                return;
            case 1: {
                File folder = new File((String) this.path);
                // A path that no longer exists skips the deletion, but it is still removed from
                // the adapter list below.
                if (folder.exists()) {
                    // delete children before their parent folders
                    Iterator<File> iterator = new FileTreeWalk(folder, FileWalkDirection.BOTTOM_UP).iterator();
                    boolean deleted = true;
                    while (iterator.hasNext()) {
                        File child = iterator.next();
                        // A file counts as removed if `delete` succeeds or the file is already
                        // gone; after the first failure the flag stays false.
                        deleted = (child.delete() || !child.exists()) && deleted;
                    }
                }

                ((AlbumAdapter.AlbumViewHolder) this.host).adapter.photos.remove((String) this.path);
                ((AlbumAdapter.AlbumViewHolder) this.host).adapter.notifyDataSetChanged();
                return;
            }
            case 2:
                AppConstant.appState.setPhotoPath((String) this.path);
                ((AlbumActions) ((AlbumAdapter.AlbumViewHolder) this.host).adapter.callback).onMoreShare();
                return;
            case 3: {
                AppConstant.appState.setPhotoPath((String) this.path);
                AlbumActions actions = (AlbumActions) ((AlbumAdapter.AlbumViewHolder) this.host).adapter.callback;
                // The `WallpaperManager` is taken from the application context rather than from
                // the activity itself.
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(actions.activity.getApplicationContext());
                try {
                    // Decodes the file whose path was stored two lines earlier.
                    wallpaperManager.setBitmap(BitmapFactory.decodeFile(AppConstant.appState.getPhotoPath()));
                    Toast.makeText(actions.activity, "Set image as wallpaper.", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    new ErrorReporter().execute(new String[]{"AlbumActivity - Set as wall", e.getLocalizedMessage()});
                } catch (Exception e) {
                    e.printStackTrace();
                    new ErrorReporter().execute(new String[]{"AlbumActivity - Set as wall", e.getLocalizedMessage()});
                }
                return;
            }
            default:
                throw null;
        }
    }

    public AlbumItemClickListener(int mode, Object host, Object path) {
        this.mode = mode;
        this.host = host;
        this.path = path;
    }
}
