/*
 * Stand-in for a documents provider of the device (the storage access framework's side of an app
 * that owns storage): it serves this machine's folders as trees, each document's id being its path,
 * under the authority host.documents. ModuleHost registers it. It answers the resolver's queries
 * itself, as Robolectric hands them on in the form that DocumentsProvider refuses.
 */
package host

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import java.io.File
import java.net.URLConnection

class FolderDocumentsProvider : ContentProvider() {
  override fun onCreate() = true

  override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
    val file = File(DocumentsContract.getDocumentId(uri))
    return rows(projection, if (uri.lastPathSegment == "children") file.listFiles().orEmpty().toList() else listOf(file))
  }

  override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
    ParcelFileDescriptor.open(File(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))

  override fun getType(uri: Uri): String? = null

  override fun insert(uri: Uri, values: ContentValues?): Uri? = null

  override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

  override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

  private fun rows(projection: Array<String>?, files: List<File>): Cursor {
    val cursor = MatrixCursor(projection ?: arrayOf(Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME, Document.COLUMN_MIME_TYPE))
    for (file in files) {
      cursor.newRow()
        .add(Document.COLUMN_DOCUMENT_ID, file.path)
        .add(Document.COLUMN_DISPLAY_NAME, file.name)
        .add(
          Document.COLUMN_MIME_TYPE,
          if (file.isDirectory) Document.MIME_TYPE_DIR else URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream",
        )
        .add(Document.COLUMN_SIZE, file.length())
        .add(Document.COLUMN_LAST_MODIFIED, file.lastModified())
    }
    return cursor
  }
}
