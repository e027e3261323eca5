/*
 * Keeps the React Native JS bundle under the app data directory current from three sources: a zip
 * in the app assets, a ready_version directory filled by an earlier download, and a URL from
 * remote config. handle() runs on a background thread. It installs the asset bundle if that is
 * newer, then promotes a newer ready bundle, and notifies the listener when the installed version
 * rose. It then fetches remote config and downloads any newer bundle into ready_version, to be
 * applied on the next run. Every version comes from the versionNumber field of a version.json
 * file, and directory moves are copies followed by deletes.
 */
package com.daltavia.bfantastic.app.application.manager.react

import android.content.Context
import com.daltavia.bfantastic.app.application.net.refactoring.managers.FOSCacheManager
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.DataSourceProvider
import com.daltavia.bfantastic.app.application.net.refactoring.managers.data.datasource.remoteconfig.IReactRemoteConfigDataSource
import com.daltavia.bfantastic.app.application.utils.FOSThreadUtils
import com.daltavia.bfantastic.app.application.utils.FOSUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ir.mahdi.mzip.zip.ZipArchive
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.URL
import kotlin.math.max

class ReactUpdateHandler(val context: Context, private val remoteConfigDataSource: IReactRemoteConfigDataSource) {

    /**
     * Path and asset lookups go through this weak reference and give null once it has been
     * cleared.
     */
    private val contextReference = WeakReference(context)

    companion object {
        // Asset-relative paths, opened through the AssetManager rather than the file system.
        const val FILE_NAME_PRELOADED_VERSION = "react/version.json"
        const val FILE_NAME_PRELOADED_VERSION_ZIP = "react/bundle.zip"
        // Staging names: pending_version holds a bundle while it is unzipped, and old_version
        // holds the previous bundle during a swap.
        const val FILE_NAME_PENDING_VERSION_ZIP = "pending_version.zip"
        const val FILE_NAME_VERSION_JSON = "version.json"
        const val DIR_NAME_CURRENT_VERSION = "current_version"
        const val DIR_NAME_READY_VERSION = "ready_version"
        const val DIR_NAME_PENDING_VERSION = "pending_version"
        const val DIR_NAME_OLD_VERSION = "old_version"
    }

    /**
     * Recomputed on each access as <dataDir>/ReactNative; null when the context has been cleared.
     */
    private val reactNativeDirectoryPath: String?
        get() {
            val documentDirectoryPath = contextReference.get()?.applicationInfo?.dataDir ?: return null
            return "$documentDirectoryPath/ReactNative"
        }

    init {
        // Makes sure the root directory exists before any staging file is written into it.
        createReactNativeDirectory()
    }

    fun handle(reactUpdateHandlerListener: ReactUpdateHandlerListener?) {
        FOSThreadUtils.executeOnBackground {
            // Captured before either apply step, so the listener check compares against the
            // version installed at the start.
            val currentVersionInfo = loadCurrentVersion()
            val preloadedVersionNumber = applyPreloadedVersionIfNeeded()
            val readyVersionNumber = applyReadyVersionIfNeeded()
            // Each apply step returns the current version when it does nothing, so max gives the
            // highest installed version; e.g. current 3, preloaded returns 3, ready returns 5, so
            // 5 > 3 and the listener gets 5.
            val newVersionNumber = max(preloadedVersionNumber, readyVersionNumber)
            if (newVersionNumber > currentVersionInfo.version) {
                reactUpdateHandlerListener?.reactVersionUpdated(newVersionNumber)
            }
            // A download only fills ready_version, so it takes effect on the next handle() call.
            downloadRemoteVersionIfNeeded()
        }
    }

    fun getCurrentReactVersion() : Int {
        // Reads version.json from current_version on disk on every call.
        return loadCurrentVersion().version
    }

    /**
     * The path is built whether or not the bundle file exists.
     */
    fun getJSBundleFilePath() : String? {
        val reactNativeDirectory = reactNativeDirectoryPath
        return "$reactNativeDirectory/$DIR_NAME_CURRENT_VERSION/main.jsbundle"
    }
    
    /**
     * Installs the asset bundle only when it is readable and either nothing valid is installed or
     * it is newer; returns the resulting current version.
     */
    private fun applyPreloadedVersionIfNeeded(): Int {
        val currentVersionInfo = loadCurrentVersion()
        val preloadedVersionInfo = loadPreloadedVersion()
        if (preloadedVersionInfo.state != ReactBundleInfo.State.Exists) {
            return currentVersionInfo.version
        }
        // A current_version without a readable version.json counts as NotExists, so the asset
        // bundle is installed; e.g. asset 4 and current 4 is skipped.
        if ((currentVersionInfo.state != ReactBundleInfo.State.NotExists) && (preloadedVersionInfo.version <= currentVersionInfo.version)) {
            return currentVersionInfo.version
        }
        val bundleInputStream= getInputStreamFromAssets(preloadedVersionInfo.bundlePath)
            ?: return currentVersionInfo.version
        val reactNativeDirectory = reactNativeDirectoryPath
        val pendingVersionZipFilePath = "$reactNativeDirectory/$FILE_NAME_PENDING_VERSION_ZIP"
        // Clears leftovers from an earlier interrupted run before writing.
        deleteFile(pendingVersionZipFilePath)
        writeInputStreamInFile(bundleInputStream, File(pendingVersionZipFilePath))
        val pendingVersionDirectoryPath = "$reactNativeDirectory/$DIR_NAME_PENDING_VERSION"
        deleteFile(pendingVersionDirectoryPath)
        // unzipFile deletes the zip afterwards and reads the version from the unpacked
        // version.json.
        val newBundleInfo = unzipFile(pendingVersionZipFilePath, pendingVersionDirectoryPath)
        // Overwrites current_version directly, without the old_version step that replaceBundle
        // uses.
        moveFile(pendingVersionDirectoryPath, "$reactNativeDirectory/$DIR_NAME_CURRENT_VERSION")
        return newBundleInfo.version
    }

    /**
     * Promotes ready_version to current when it is newer or no valid current exists, and otherwise
     * discards the ready bundle.
     */
    private fun applyReadyVersionIfNeeded(): Int {
        val currentBundleInfo = loadCurrentVersion()
        val preloadedBundleInfo = loadReadyVersion()
        if (preloadedBundleInfo.state != ReactBundleInfo.State.Exists) {
            return currentBundleInfo.version
        }
        // E.g. ready 5 and current 3 means the bundles are swapped and 5 is returned; ready 3 and
        // current 3 means ready_version is deleted and 3 is returned.
        if ((currentBundleInfo.state != ReactBundleInfo.State.Exists) || (preloadedBundleInfo.version > currentBundleInfo.version)) {
            replaceBundle(currentBundleInfo, preloadedBundleInfo)
            return preloadedBundleInfo.version
        }
        deleteBundle(preloadedBundleInfo)
        return currentBundleInfo.version
    }

    private fun downloadRemoteVersionIfNeeded() {
        // The fetch goes through the provider's data source, while loadRemoteVersion reads from
        // the constructor's data source.
        val remoteConfigDataSource = DataSourceProvider.provideRemoteConfigDataSource()
        remoteConfigDataSource.fetchAndActivate {
            FOSThreadUtils.executeOnBackground {
                // The versions are read again here, after the local apply steps have already run.
                val currentVersionInfo = loadCurrentVersion()
                val downloadedVersionInfo = loadRemoteVersion()
                if (downloadedVersionInfo.state != ReactBundleInfo.State.Exists) {
                    return@executeOnBackground
                }
                // With no valid current bundle the download happens whatever the remote version
                // is.
                if ((currentVersionInfo.state == ReactBundleInfo.State.NotExists) || (downloadedVersionInfo.version > currentVersionInfo.version)) {
                    try {
                        downloadRemoteBundle(downloadedVersionInfo)
                    } catch (ex: IOException) {
                        val serviceManager = FOSCacheManager.getInstance().serviceManager
                        serviceManager.logException("React update exception", ex.localizedMessage)
                    }
                }
            }
        }
    }

    private fun loadPreloadedVersion() : ReactBundleInfo {
        val versionInputStream = getInputStreamFromAssets(FILE_NAME_PRELOADED_VERSION)
        if (versionInputStream == null) {
            return ReactBundleInfo(ReactBundleInfo.State.NotExists)
        }
        var jsonFileContent: String? = null
        try {
            // The whole asset is read into one buffer sized by available(), and the stream is
            // closed afterwards.
            val buffer = ByteArray(versionInputStream.available())
            versionInputStream.read(buffer)
            versionInputStream.close()
            jsonFileContent = buffer.toString(Charsets.UTF_8)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // If reading failed, the content stays null, which gives a null version and NotExists.
        val versionNumber = readVersionNumberFromJsonString(jsonFileContent)
        if (versionNumber == null) {
            return ReactBundleInfo(ReactBundleInfo.State.NotExists)
        }
        // bundlePath is the asset zip path, which applyPreloadedVersionIfNeeded opens later.
        return ReactBundleInfo(ReactBundleInfo.State.Exists, FILE_NAME_PRELOADED_VERSION_ZIP, versionNumber)
    }

    private fun loadCurrentVersion() : ReactBundleInfo {
        return loadVersionFromDocuments(DIR_NAME_CURRENT_VERSION)
    }

    private fun loadReadyVersion() : ReactBundleInfo {
        return loadVersionFromDocuments(DIR_NAME_READY_VERSION)
    }

    /**
     * Shared by the current and ready lookups, which differ only in directory name.
     */
    private fun loadVersionFromDocuments(directoryName: String) : ReactBundleInfo {
        val reactNativeDirectory = reactNativeDirectoryPath
            ?: return ReactBundleInfo(ReactBundleInfo.State.NotExists)
        val currentVersionPath = "$reactNativeDirectory/$directoryName"
        val currentVersionDirectory = File(currentVersionPath)
        if (!currentVersionDirectory.exists()) {
            // The path is kept even when the directory is missing, so replaceBundle can still move
            // a new bundle there.
            return ReactBundleInfo(ReactBundleInfo.State.NotExists, currentVersionPath)
        }
        return loadBundleInfo(currentVersionPath)
    }

    private fun loadRemoteVersion() : ReactBundleInfo {
        val versionNumber = remoteConfigDataSource.getReactVersionNumber()
        val bundleUrl = remoteConfigDataSource.getReactBundleURL()
        // A missing version, a version of zero, or an empty URL all count as no remote bundle.
        if (versionNumber == null || versionNumber == 0L || bundleUrl.isNullOrEmpty()) {
            return ReactBundleInfo(ReactBundleInfo.State.NotExists)
        }
        // The Long version is narrowed with toInt, and bundlePath holds the URL.
        return ReactBundleInfo(ReactBundleInfo.State.Exists, bundleUrl, versionNumber.toInt())
    }

    // Downloads and unpacks the remote bundle into the ready directory; it is applied on the next handle() call.
    private fun downloadRemoteBundle(remoteVersion: ReactBundleInfo) : ReactBundleInfo {
        val remoteBundlePath = remoteVersion.bundlePath ?:
            return ReactBundleInfo(ReactBundleInfo.State.NotExists)
        val url = URL(remoteBundlePath)
        // The stream is closed by the use block in writeInputStreamInFile.
        val bundleInputStream = url.openStream()
        val reactNativeDirectory = reactNativeDirectoryPath
        val pendingVersionDirectoryPath = "$reactNativeDirectory/$DIR_NAME_PENDING_VERSION"
        val pendingVersionZipFilePath = "$reactNativeDirectory/$FILE_NAME_PENDING_VERSION_ZIP"
        // Clears staging left from an earlier run.
        deleteFile(pendingVersionDirectoryPath)
        deleteFile(pendingVersionZipFilePath)
        writeInputStreamInFile(bundleInputStream, File(pendingVersionZipFilePath))
        unzipFile(pendingVersionZipFilePath, pendingVersionDirectoryPath)
        val readyVersionPath = "$reactNativeDirectory/$DIR_NAME_READY_VERSION"
        // Replaces any earlier ready_version, so only the latest download waits to be applied.
        moveFile(pendingVersionDirectoryPath, readyVersionPath)
        return loadBundleInfo(readyVersionPath)
    }

    private fun loadBundleInfo(bundlePath: String) : ReactBundleInfo {
        val bundleDirectory = File(bundlePath)
        // Only the top level is searched for version.json; listFiles gives null when the path is
        // not a directory.
        val files: Array<File>? = bundleDirectory.listFiles()
        val bundleJsonFile = files?.find { file -> file.name == FILE_NAME_VERSION_JSON } ?:
            return ReactBundleInfo(ReactBundleInfo.State.NotExists, bundlePath)
        val versionNumber = readVersionNumberFromFile(bundleJsonFile) ?:
            return ReactBundleInfo(ReactBundleInfo.State.NotExists, bundlePath)
        return ReactBundleInfo(ReactBundleInfo.State.Exists, bundlePath, versionNumber)
    }

    private fun readVersionNumberFromFile(file: File) : Int? {
        val jsonFileContent =  file.readText()
        return readVersionNumberFromJsonString(jsonFileContent)
    }

    private fun readVersionNumberFromJsonString(jsonString: String?) : Int? {
        if (jsonString.isNullOrEmpty()) {
            return null
        }
        // Parse errors are caught and printed, which gives null.
        val jsonElement: JsonElement? = try {
            FOSUtils.getGson().fromJson(jsonString, JsonObject::class.java)
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }
        if ((jsonElement == null) || !jsonElement.isJsonObject) {
            return null
        }
        // E.g. {"versionNumber": 7} gives 7.
        return jsonElement.asJsonObject["versionNumber"].asInt
    }

    /**
     * Moves current aside to old_version, moves the new bundle into current's path, then deletes
     * old_version.
     */
    private fun replaceBundle(currentBundle: ReactBundleInfo, newBundle: ReactBundleInfo) {
        // If either path is null, nothing is moved.
        val currentBundlePath = currentBundle.bundlePath ?: return
        val newBundlePath = newBundle.bundlePath ?: return
        val reactNativeDirectory = reactNativeDirectoryPath
        val oldBundlePath = "$reactNativeDirectory/$DIR_NAME_OLD_VERSION"
        moveFile(currentBundlePath, oldBundlePath)
        moveFile(newBundlePath, currentBundlePath)
        deleteFile(oldBundlePath)
    }

    private fun deleteBundle(bundle: ReactBundleInfo) {
        deleteFile(bundle.bundlePath)
    }

    private fun createReactNativeDirectory() {
        val path = reactNativeDirectoryPath ?: return
        val dir = File(path)
        if (dir.exists()) {
            return
        }
        dir.mkdirs()
    }

    private fun copyFile(sourcePath: String, destinationPath: String) : Boolean {
        // The destination is cleared first, so copyRecursively, which is set to overwrite, writes
        // into an empty place.
        deleteFile(destinationPath)
        val sourceFile = File(sourcePath)
        if (!sourceFile.exists()) {
            return false
        }
        val destinationFile = File(destinationPath)
        sourceFile.copyRecursively(destinationFile, true)
        return true
    }

    /**
     * Works as delete destination, copy, then delete source rather than a rename, and returns true
     * in every case.
     */
    private fun moveFile(sourcePath: String, destinationPath: String) : Boolean {
        deleteFile(destinationPath)
        copyFile(sourcePath, destinationPath)
        deleteFile(sourcePath)
        return true
    }

    /**
     * deleteRecursively removes a single file or a whole directory tree; a null path gives false.
     */
    private fun deleteFile(path: String?) : Boolean {
        if (path == null)
            return false
        val file = File(path)
        return file.deleteRecursively()
    }

    /**
     * Gives null when the path is null, the context is gone, or opening the asset fails.
     */
    private fun getInputStreamFromAssets(assetsPath: String?): InputStream? {
        if (assetsPath == null) return null
        val context = contextReference.get() ?: return null
        val assetManager = context.assets ?: return null
        var inputStream: InputStream? = null
        try {
            inputStream = assetManager.open(assetsPath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return inputStream
    }

    private  fun writeInputStreamInFile(inputStream: InputStream, destinationFile: File) {
        // Both streams are closed by use blocks; data is copied in 1024-byte chunks until read
        // returns -1.
        inputStream.use {
            FileOutputStream(destinationFile).use { fileOutload ->
                val buffer = ByteArray(1024)
                var len1 = 0
                while (inputStream.read(buffer, 0, buffer.size).also { len1 = it } != -1) {
                    fileOutload.write(buffer, 0, len1)
                }
            }
        }
    }

    /**
     * Extracts into a freshly created destination, deletes the zip, then reads version.json from
     * the result.
     */
    private fun unzipFile(sourcePath: String, destinationPath: String) : ReactBundleInfo {
        deleteFile(destinationPath)
        File("$destinationPath/").mkdir()
        ZipArchive.unzip(sourcePath, destinationPath, "")
        deleteFile(sourcePath)
        return loadBundleInfo(destinationPath)
    }
}
