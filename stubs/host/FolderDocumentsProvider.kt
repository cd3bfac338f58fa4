/*
 * Stand-in for a documents provider of the device (the storage access framework's side of an app
 * that owns storage): it serves this machine's folders as trees, each document's id being its path,
 * under the authority host.documents. ModuleHost registers it.
 */
package host

import android.database.Cursor
import android.database.MatrixCursor
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract.Document
import android.provider.DocumentsProvider
import java.io.File
import java.net.URLConnection

class FolderDocumentsProvider : DocumentsProvider() {
  override fun onCreate() = true

  override fun queryRoots(projection: Array<String>?): Cursor = MatrixCursor(projection ?: arrayOf())

  override fun queryDocument(documentId: String, projection: Array<String>?): Cursor =
    rows(projection, listOf(File(documentId)))

  override fun queryChildDocuments(parentDocumentId: String, projection: Array<String>?, sortOrder: String?): Cursor =
    rows(projection, File(parentDocumentId).listFiles().orEmpty().toList())

  override fun isChildDocument(parentDocumentId: String, documentId: String) =
    documentId.startsWith(parentDocumentId.trimEnd('/') + "/")

  override fun openDocument(documentId: String, mode: String, signal: CancellationSignal?): ParcelFileDescriptor =
    ParcelFileDescriptor.open(File(documentId), ParcelFileDescriptor.parseMode(mode))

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
