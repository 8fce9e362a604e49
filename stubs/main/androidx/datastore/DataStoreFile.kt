// Stand-in for androidx.datastore's DataStoreFile (not served): the file a DataStore of the given name keeps.
@file:JvmName("DataStoreFile")

package androidx.datastore

import android.content.Context
import java.io.File

fun Context.dataStoreFile(fileName: String): File = File(applicationContext.filesDir, "datastore/$fileName")
