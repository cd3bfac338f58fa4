/*
 * Runs one of six file operations on a URI string as a suspendable task, chosen by operation. 0
 * deletes, 1 makes a JPEG data-URI thumbnail, 2 turns a file under external storage into a
 * shareable URI, 3 lists a folder, 4 describes an entry, and any other value resolves the real
 * path. create copies the module, URI and index into a new instance for a completion, and invoke
 * builds one and runs invokeSuspend, which does all the work synchronously. URIs with the
 * yhwh-root scheme go through the module's RootShell, file URIs through java.io or java.nio, and
 * content URIs through the content resolver. Any throwable leaves unwrapped.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.system.Os;
import android.util.Base64;
import android.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class UriFileOperations extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int operation;
    public final FileSystemModule module;
    public final String uriString;

    public UriFileOperations(FileSystemModule module, String uri, Continuation completion, int operation) {
        super(2, completion);
        this.operation = operation;
        this.module = module;
        this.uriString = uri;
    }

    /**
     * Stores the same three fields as the other constructor with the first two parameters swapped;
     * create uses both forms interchangeably.
     */
    public UriFileOperations(String uri, FileSystemModule module, Continuation completion, int operation) {
        super(2, completion);
        this.operation = operation;
        this.uriString = uri;
        this.module = module;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored. Any operation outside 0 to 4 becomes 5, which invokeSuspend
        // treats the same as any other unlisted index.
        switch(this.operation) {
            case 0: {
                return new UriFileOperations(this.uriString, this.module, completion, 0);
            }
            case 1: {
                return new UriFileOperations(this.module, this.uriString, completion, 1);
            }
            case 2: {
                return new UriFileOperations(this.module, this.uriString, completion, 2);
            }
            case 3: {
                return new UriFileOperations(this.uriString, this.module, completion, 3);
            }
            case 4: {
                return new UriFileOperations(this.uriString, this.module, completion, 4);
            }
            default: {
                return new UriFileOperations(this.uriString, this.module, completion, 5);
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Every branch does the same thing: a fresh instance is created per call so no state
        // carries over. The casts throw ClassCastException if the arguments are not a CoroutineScope
        // and a Continuation.
        switch(this.operation) {
            case 0: {
                return ((UriFileOperations)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
            }
            case 1: {
                return ((UriFileOperations)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
            }
            case 2: {
                return ((UriFileOperations)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
            }
            case 3: {
                return ((UriFileOperations)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
            }
            case 4: {
                return ((UriFileOperations)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((UriFileOperations)this.create(((CoroutineScope)scope), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            switch(this.operation) {
                case 0: {
                    ResultKt.throwOnFailure(result);
                    Uri uri = Uri.parse(this.uriString);
                    // The root path is passed in the argument array and read by the script as
                    // "$1", so it is never spliced into the script text; the -- stops a path
                    // beginning with '-' from being taken as an option. Every other scheme goes to
                    // FileUris.delete.
                    if(Intrinsics.areEqual(uri.getScheme(), "yhwh-root")) {
                        RootShell rootShell = this.module.rootShell;
                        rootShell.runCommand("exec /system/bin/toybox rm -r -- \"$1\"", new String[]{FileUris.rootPath(uri, "yhwh-root")}, 300L);
                    }
                    else {
                        FileUris.delete(uri);
                    }
                    return Unit.INSTANCE;
                }
                case 1: {
                    ResultKt.throwOnFailure(result);
                    Uri uri = Uri.parse(this.uriString);
                    Context context = this.module.getAppContext().getContext();
                    Bitmap bitmap;
                    // On API 29 and above, content URIs first try the platform thumbnail at 192 by
                    // 192. Any failure becomes null, which sends the code to the frame fallback.
                    if(Intrinsics.areEqual(uri.getScheme(), "content") && Build.VERSION.SDK_INT >= 29) {
                        Object thumbnail;
                        try {
                            thumbnail = context.getContentResolver().loadThumbnail(uri, new Size(192, 192), null);
                        }
                        catch(Throwable e) {
                            thumbnail = new Result.Failure(e);
                        }
                        bitmap = (Bitmap)(thumbnail instanceof Result.Failure ? null : thumbnail);
                    }
                    else {
                        bitmap = null;
                    }
                    // The fallback reads a video frame: file URIs are opened by path, which must
                    // be present, and every other URI through the context. On API 27 and above
                    // getScaledFrameAtTime supplies the frame; below that the first frame is scaled
                    // here.
                    if(bitmap == null) {
                        Object frame;
                        try {
                            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                            loadFrame: {
                                try {
                                    if(Intrinsics.areEqual(uri.getScheme(), "file")) {
                                        String path = uri.getPath();
                                        if(path == null) {
                                            throw new IllegalArgumentException("Required value was null.");
                                        }
                                        retriever.setDataSource(path);
                                    }
                                    else {
                                        retriever.setDataSource(context, uri);
                                    }
                                    if(Build.VERSION.SDK_INT >= 27) {
                                        frame = retriever.getScaledFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, 192, 192);
                                        break loadFrame;
                                    }
                                    Bitmap frameAtTime = retriever.getFrameAtTime();
                                    if(frameAtTime != null) {
                                        // Shrink so that the longer side is at most 192 pixels
                                        double scale = Math.min(1.0, 192.0 / Math.max(frameAtTime.getWidth(), frameAtTime.getHeight()));
                                        // Worked numbers: a 1920 by 1080 frame gives a scale of
                                        // 0.1 and a size of 192 by 108; a 100 by 50 frame keeps
                                        // scale 1.0. Clamping to 1 keeps extreme ratios valid, for
                                        // example 10000 by 20 gives a height of 0.384, truncated
                                        // to 0, then raised to 1.
                                        int width = (int)(frameAtTime.getWidth() * scale);
                                        if(width < 1) {
                                            width = 1;
                                        }
                                        int height = (int)(frameAtTime.getHeight() * scale);
                                        if(height < 1) {
                                            height = 1;
                                        }
                                        Bitmap scaled = Bitmap.createScaledBitmap(frameAtTime, width, height, true);
                                        // createScaledBitmap can hand back the source when the
                                        // size is unchanged, so the original is recycled only when
                                        // a new bitmap was made; otherwise the returned frame
                                        // would be destroyed.
                                        if(scaled != frameAtTime) {
                                            frameAtTime.recycle();
                                        }
                                        frame = scaled;
                                        break loadFrame;
                                    }
                                }
                                finally {
                                    // The retriever is released on every exit, including both
                                    // breaks and the early null return.
                                    retriever.release();
                                }
                                // Reached only below API 27 when getFrameAtTime gives null: the
                                // whole operation returns null.
                                return null;
                            }
                        }
                        catch(Throwable e) {
                            frame = new Result.Failure(e);
                        }
                        // A failed retrieval and a null frame end the same way, with no thumbnail
                        // and a null result.
                        bitmap = (Bitmap)(frame instanceof Result.Failure ? null : frame);
                        if(bitmap == null) {
                            return null;
                        }
                    }
                    try {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        // The JPEG is written at quality 78. A failed compress gives null;
                        // otherwise the Base64 text follows the data:image/jpeg prefix. The
                        // finally recycles the bitmap in both cases, so only the string survives.
                        return !bitmap.compress(Bitmap.CompressFormat.JPEG, 78, byteStream) ? null : "data:image/jpeg;base64," + Base64.encodeToString(byteStream.toByteArray(), Base64.NO_WRAP);
                    }
                    finally {
                        bitmap.recycle();
                    }
                }
                case 2: {
                    ResultKt.throwOnFailure(result);
                    Uri uri = Uri.parse(this.uriString);
                    // Returns null unless an external storage root is known and the URI is a file
                    // URI with a path.
                    String root = this.module.getExternalStorageRoot();
                    if(root == null) {
                        return null;
                    }
                    if(!Intrinsics.areEqual(uri.getScheme(), "file")) {
                        return null;
                    }
                    String path = uri.getPath();
                    if(path == null) {
                        return null;
                    }
                    String rootPath = Uri.parse(root).getPath();
                    if(rootPath == null) {
                        NullChecks.valueRequired("Required value was null.");
                        return null;
                    }
                    // Both root and target are canonicalised before the prefix test, so ".."
                    // segments and symlinks are resolved first. Adding the separator makes
                    // /sdcard/a match /sdcard/a/x but not /sdcard/ab/x, and it also rejects the
                    // root itself.
                    File rootFile = new File(rootPath).getCanonicalFile();
                    String filePath = uri.getPath();
                    if(filePath == null) {
                        NullChecks.valueRequired("Required value was null.");
                        return null;
                    }
                    File file = new File(filePath).getCanonicalFile();
                    String canonicalPath = file.getPath();
                    if(!StringsKt.startsWith(canonicalPath, rootFile.getPath() + File.separator, false)) {
                        return null;
                    }
                    // A path that is not a regular file or cannot be read is reported through
                    // UserErrors.raise before the null return.
                    if(!file.isFile() || !file.canRead()) {
                        UserErrors.raise(file.getName() + " is no longer available.");
                        return null;
                    }
                    Context context = this.module.getAppContext().getContext();
                    // The file becomes a URI under the authority formed from the package name plus
                    // ".shared-files", returned as a string.
                    return SharedFiles.getUriForFile(context, context.getPackageName() + ".shared-files", file).toString();
                }
                case 3: {
                    ResultKt.throwOnFailure(result);
                    Uri uri = Uri.parse(this.uriString);
                    String scheme = uri.getScheme();
                    if(scheme != null) {
                        switch(scheme) {
                            // On API 26 and above the nio directory stream throws on an unreadable
                            // folder. Older versions use listFiles, whose null result is reported
                            // as "Cannot read" and gives null.
                            case "file": {
                                String path = FileUris.pathOf(uri, "file");
                                File directory = new File(path);
                                if(Build.VERSION.SDK_INT >= 26) {
                                    DirectoryStream<Path> directoryStream = Files.newDirectoryStream(directory.toPath());
                                    ArrayList list;
                                    try {
                                        // Capacity comes from the iterable's size when known,
                                        // otherwise 10.
                                        list = new ArrayList(CollectionsKt.collectionSizeOrDefault(directoryStream, 10));
                                        for(Path child: directoryStream) {
                                            File file = child.toFile();
                                            list.add(FileUris.describe(file));
                                        }
                                    }
                                    catch(Throwable e) {
                                        // On failure the stream is closed with the original
                                        // throwable attached and the throwable is rethrown. On
                                        // success it is closed with no cause after the loop.
                                        try {
                                            throw e;
                                        }
                                        finally {
                                            CloseableKt.closeFinally(directoryStream, e);
                                        }
                                    }
                                    CloseableKt.closeFinally(directoryStream, null);
                                    return list;
                                }
                                File[] files = directory.listFiles();
                                if(files != null) {
                                    ArrayList list = new ArrayList(files.length);
                                    for(int i = 0; i < files.length; ++i) {
                                        list.add(FileUris.describe(files[i]));
                                    }
                                    return list;
                                }
                                UserErrors.raise("Cannot read " + path + ".");
                                return null;
                            }
                            case "yhwh-root": {
                                RootShell rootShell = this.module.rootShell;
                                String path = FileUris.pathOf(uri, "yhwh-root");
                                return RootShell.runRootOn(rootShell, StringsKt.trimIndent("\n      cd -P -- \"$1\" || exit\n      /system/bin/toybox ls -a -- . >/dev/null || exit\n      " + RootShell.describeScript + "\n      for child in ./* ./.[!.]* ./..?*; do\n        case \"$child\" in\n          \'./*\'|\'./.[!.]*\'|\'./..?*\') [ -e \"$child\" ] || [ -L \"$child\" ] || continue ;;\n        esac\n        printf \'%s\\0\' \"${child#./}\"\n        describe \"$child\" 2>/dev/null || printf \'0\\0\\0\'\n      done\n    "), new String[]{path}, 60L, new ListingParser(path, 13), 8);
                            }
                            case "content": {
                                ContentResolver contentResolver = this.module.getAppContext().getContext().getContentResolver();
                                // Only tree URIs are listed. When the third path segment is
                                // "document", as in tree/ID/document/DOCID, the listing starts at
                                // that document; otherwise it starts at the tree root.
                                if(!DocumentsContract.isTreeUri(uri)) {
                                    return null;
                                }
                                List<String> pathSegments = uri.getPathSegments();
                                String documentId = Intrinsics.areEqual(CollectionsKt.getOrNull(pathSegments, 2), "document") ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
                                Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, documentId);
                                Cursor cursor = contentResolver.query(childrenUri, new String[]{"document_id", "_display_name", "mime_type", "_size", "last_modified"}, null, null, null);
                                if(cursor == null) {
                                    UserErrors.raise("The storage provider could not open this folder.");
                                    return null;
                                }
                                Object listing;
                                try {
                                    // document_id is required and throws if the column is absent.
                                    // The other columns are optional, and getColumnIndex gives -1
                                    // for a missing one, which the checks below test.
                                    int idColumn = cursor.getColumnIndexOrThrow("document_id");
                                    int nameColumn = cursor.getColumnIndex("_display_name");
                                    int mimeColumn = cursor.getColumnIndex("mime_type");
                                    int sizeColumn = cursor.getColumnIndex("_size");
                                    int modifiedColumn = cursor.getColumnIndex("last_modified");
                                    List entries = CollectionsKt.createListBuilder();
                                    while(cursor.moveToNext()) {
                                        String documentIdValue = cursor.getString(idColumn);
                                        // Rows with no document id are skipped, since no child URI
                                        // can be built from them.
                                        if(documentIdValue == null) {
                                            continue;
                                        }
                                        String mime = mimeColumn >= 0 ? cursor.getString(mimeColumn) : null;
                                        String name = nameColumn >= 0 ? cursor.getString(nameColumn) : null;
                                        boolean isFolder = Intrinsics.areEqual(mime, "vnd.android.document/directory");
                                        Map entry = MapsKt.createMapBuilder();
                                        String documentUri = DocumentsContract.buildDocumentUriUsingTree(uri, documentIdValue).toString();
                                        entry.put("uri", documentUri);
                                        if(name == null) {
                                            // With no display name, the part of the id after its
                                            // last '/' is used, or the whole id when it has no
                                            // '/'.
                                            name = StringsKt.substringAfterLast(documentIdValue, '/', documentIdValue);
                                        }
                                        entry.put("name", name);
                                        entry.put("folder", isFolder);
                                        // Mime and size are recorded only for non-folders; the
                                        // modified time is recorded for any row where it is
                                        // present.
                                        if(!isFolder && mime != null) {
                                            entry.put("mime", mime);
                                        }
                                        if(!isFolder && sizeColumn >= 0 && !cursor.isNull(sizeColumn)) {
                                            entry.put("size", cursor.getLong(sizeColumn));
                                        }
                                        if(modifiedColumn >= 0 && !cursor.isNull(modifiedColumn)) {
                                            entry.put("modified", cursor.getLong(modifiedColumn));
                                        }
                                        entries.add(MapsKt.build(entry));
                                    }
                                    listing = CollectionsKt.build(entries);
                                }
                                catch(Throwable e) {
                                    try {
                                        throw e;
                                    }
                                    finally {
                                        CloseableKt.closeFinally(cursor, e);
                                    }
                                }
                                // On success the cursor is closed here; the catch closes it with
                                // the error attached before rethrowing.
                                cursor.close();
                                return listing;
                            }
                        }
                    }
                    // A missing scheme or any scheme other than file, yhwh-root or content yields
                    // null.
                    return null;
                }
                case 4: {
                    ResultKt.throwOnFailure(result);
                    Uri uri = Uri.parse(this.uriString);
                    // yhwh-root entries are described through the root shell; every other URI is
                    // read as a file path.
                    return Intrinsics.areEqual(uri.getScheme(), "yhwh-root") ? this.module.rootShell.describe(FileUris.pathOf(uri, "yhwh-root")) : FileUris.describePath(FileUris.pathOf(uri, "file"));
                }
                default: {
                    ResultKt.throwOnFailure(result);
                    Uri uri = Uri.parse(this.uriString);
                    if(Intrinsics.areEqual(uri.getScheme(), "yhwh-root")) {
                        RootShell rootShell = this.module.rootShell;
                        // readlink -e resolves every symlink and fails if the target does not
                        // exist. The message then goes to stderr and the script exits with 1 for
                        // the shell runner to handle.
                        return RootShell.runRootOn(rootShell, "/system/bin/toybox readlink -e -- \"$1\" ||\n  { printf \'Cannot resolve %s.\\n\' \"$1\" >&2; exit 1; }", new String[]{FileUris.pathOf(uri, "yhwh-root")}, 0L, new PathParser(9), 12);
                    }
                    String path = FileUris.pathOf(uri, "file");
                    File file = new File(path);
                    if(Build.VERSION.SDK_INT >= 26) {
                        // toRealPath resolves symlinks and throws if the path is missing.
                        String realPath = file.toPath().toRealPath().toString();
                        return realPath;
                    }
                    // Below API 26, Os.stat throws ErrnoException for a missing path;
                    // getCanonicalPath alone would not require the file to exist.
                    Os.stat(path);
                    String canonicalPath = file.getCanonicalPath();
                    return canonicalPath;
                }
            }
        }
        catch(Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
