package com.daltavia.crossplatform.domain.downloader

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.mireria.core.utils.ThreadUtils
import com.daltavia.crossplatform.data.model.ReactBundleInfo
import com.daltavia.crossplatform.domain.update.ICrossPlatformUpdateHandler
import com.daltavia.crossplatform.domain.update.IUpdateHandler
import com.daltavia.crossplatform.domain.update.UpdateState
import fos.api.v2.service.client.android.IAPIUpdate
import ir.mahdi.mzip.zip.ZipArchive
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

/**
 * Handles new React Native versions.
 * After init, it reads a preloaded "version.json" from the assets.
 * If it has a higher version number than the one right now, it uses this one.
 *
 * Afterwards it subscribes to a API versionLiveData, which updates if some data is available.
 * If this data is newer than the current version, it starts downloading the extra build.
 *
 * The following steps are following:
 * - Download bundle.zip from url into pending_version.zip
 * - Unzip bundle into pending_version
 * - Delete download bundle
 * - Move pending_version into ready_version
 *
 *
 * After the download and on every start of the handler, the next step is to:
 * - Compare current version with ready version
 * - If ready version > current version
 *  - Move current_version to old_version
 *  - Move ready_version to current_version
 *  - Delete old_version
 */
class ReactUpdateHandler constructor(context: Context) : IReactUpdateHandler, IUpdateHandler {

    // region Class properties

    private val contextReference = WeakReference(context)

    // region State listeners

    internal val _versionStatus = MutableLiveData<UpdateState>(UpdateState.Initializing)
    override val versionStatus: LiveData<UpdateState> = _versionStatus

    // endregion

    // region Paths
    private val reactNativeDirectoryPath: String?
        get() = contextReference?.get()?.applicationInfo?.dataDir?.let { "$it/ReactNative" }

    override val JSBundleFilePath: String
        get() = "${reactNativeDirectoryPath}/current_version/main.jsbundle"
    // endregion


    // endregion


    // region Singleton and constants

    companion object {

        @Volatile
        private var sharedInstance: ReactUpdateHandler? = null

        // Call before use
        fun initDownloader(context: Context) {
            sharedInstance = ReactUpdateHandler(context)
        }

        fun getInstance(): ReactUpdateHandler {
            return sharedInstance ?: throw RuntimeException("Call init before use")
        }

        const val FILE_NAME_PRELOADED_VERSION_ZIP = "react/bundle.zip"
        const val FILE_NAME_PRELOADED_VERSION = "react/version.json"
        const val FILE_NAME_PENDING_VERSION_ZIP = "pending_version.zip"
        const val FILE_NAME_VERSION_JSON = "version.json"

        const val DIR_NAME_CURRENT_VERSION = "current_version"
        const val DIR_NAME_PENDING_VERSION = "pending_version"
        const val DIR_NAME_READY_VERSION = "ready_version"
        const val DIR_NAME_OLD_VERSION = "old_version"

        private const val JSON_VALUE_VERSION_NUMBER = "versionNumber"
    }

    // endregion


    // region Init / Setup

    init {
        createReactNativeDirectory()
        _versionStatus.value = UpdateState.Updating

        // Check and setup local version.json
        ThreadUtils.performOnBackground {
            applyPreloadedVersionIfNeeded()
            applyReadyVersionIfNeeded()

            ThreadUtils.performOnMain {
                _versionStatus.value = UpdateState.Ready
            }
        }
    }

    fun setup(api: IAPIUpdate, crossPlatformUpdateHandler: ICrossPlatformUpdateHandler) {
        // Hook to the API version updates
        api.versionLiveData.observeForever { newVersion ->
            if (newVersion != null) {
                // Skip if already updating
                if (_versionStatus.value == UpdateState.Updating) {
                    return@observeForever
                }

                // Check if react needs to update
                val currentReactNativeVersion = loadCurrentVersion()


                // If version of api is higher than react then download the react build of the api
                if (currentReactNativeVersion.version < newVersion.reactBuild) {
                    // Check if the new version provides a react download url
                    if (!newVersion.reactDownloadUrl.isNullOrEmpty()) {
                        _versionStatus.value = UpdateState.Updating

                        ThreadUtils.performOnBackground {
                            // Download remote bundle
                            val readyVersion = try {
                                downloadRemoteBundle(newVersion.reactDownloadUrl)
                                applyReadyVersionIfNeeded()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                currentReactNativeVersion.version
                            }

                            ThreadUtils.performOnMain {
                                _versionStatus.value = UpdateState.Ready

                                // Check again, if new version is higher than current version
                                if (readyVersion > currentReactNativeVersion.version) {
                                    // Trigger crossplatform update for new react version
                                    crossPlatformUpdateHandler.crossPlatformVersionUpdated(readyVersion)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // endregion



    // region Function
    fun getCurrentReactVersion() : Int {
        return loadCurrentVersion().version
    }


    /**
     * Copy zip file from assets to zip
     * unzip
     * replace current version
     */
    @VisibleForTesting
    internal fun applyPreloadedVersionIfNeeded(): Int {
        val currentBundleInfo = loadCurrentVersion()
        val preloadedBundleInfo = loadPreloadedVersion()

        // Replace preloaded version when no current build exists or if version number is higher
        if (preloadedBundleInfo.state == ReactBundleInfo.State.Exists &&
            !((currentBundleInfo.state != ReactBundleInfo.State.NotExists) && (preloadedBundleInfo.version <= currentBundleInfo.version))) {

            getInputStreamFromAssets(preloadedBundleInfo.bundlePath)?.use { preloadedBundleZIP ->
                // Create pending_version.zip
                val pendingVersionZIPPath = "${reactNativeDirectoryPath}/$FILE_NAME_PENDING_VERSION_ZIP"
                deleteFile(pendingVersionZIPPath)

                writeInputStreamInFile(preloadedBundleZIP, File(pendingVersionZIPPath))

                // Create pending_version
                val pendingVersionPath = "${reactNativeDirectoryPath}/${DIR_NAME_PENDING_VERSION}"
                deleteFile(pendingVersionPath)

                // Unzip it
                val pendingBundle = unzipFile(pendingVersionZIPPath, pendingVersionPath)
                moveFile(pendingVersionPath, "$reactNativeDirectoryPath/$DIR_NAME_CURRENT_VERSION")
                return pendingBundle.version
            } ?: return currentBundleInfo.version
        } else {
            return currentBundleInfo.version
        }
    }


    /**
     * Do compare between current version and ready version
     */
    @VisibleForTesting
    internal fun applyReadyVersionIfNeeded(): Int {
        val currentBundleInfo = loadCurrentVersion()

        val readyVersionInfo = loadReadyVersion()
        if (readyVersionInfo.state == ReactBundleInfo.State.Exists) {
            if (readyVersionInfo.version > currentBundleInfo.version) {
                replaceBundle(
                    currentBundleInfo,
                    readyVersionInfo
                )

                return readyVersionInfo.version
            } else {
                deleteBundle(readyVersionInfo)
            }
        }

        return currentBundleInfo.version
    }

    /**
     * Reads version.json from assets
     */
    private fun loadPreloadedVersion(): ReactBundleInfo {
        getInputStreamFromAssets(FILE_NAME_PRELOADED_VERSION)?.let { versionFileInputStream ->
            var versionJson: String? = null

            try {
                val size = versionFileInputStream.available()
                val buffer = ByteArray(size)
                versionFileInputStream.read(buffer)
                versionFileInputStream.close()
                versionJson = String(buffer, Charsets.UTF_8)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Read the version number from version.json in assets
            val version = readVersionNumberFromJsonString(versionJson)
            return if (version != null) {
                // File with version number exists in assets
                ReactBundleInfo(
                    state = ReactBundleInfo.State.Exists,
                    bundlePath = FILE_NAME_PRELOADED_VERSION_ZIP,
                    version = version
                )
            } else {
                ReactBundleInfo(
                    state = ReactBundleInfo.State.NotExists
                )
            }
        } ?: return ReactBundleInfo(state = ReactBundleInfo.State.NotExists)
    }


    /**
     * Read version.json from "current_version" folder
     */
    @VisibleForTesting
    internal fun loadCurrentVersion(): ReactBundleInfo {
        return loadVersionFromDocuments(DIR_NAME_CURRENT_VERSION)
    }


    /**
     * Read version.json from "ready_version" folder
     */
    private fun loadReadyVersion(): ReactBundleInfo {
        return loadVersionFromDocuments(DIR_NAME_READY_VERSION)
    }


    /**
     * Read "version.json" in the given directories folder
     */
    private fun loadVersionFromDocuments(directoryName: String): ReactBundleInfo {
        val documentPath = reactNativeDirectoryPath
        if (documentPath != null) {
            val path = "$documentPath/$directoryName"
            if (!File(path).exists()) {
                return ReactBundleInfo(ReactBundleInfo.State.NotExists, path)
            }

            return loadBundleInfo(path)
        }

        return ReactBundleInfo(ReactBundleInfo.State.NotExists)
    }



    // Downloads bundle.zip from bundleURL and writes it into ready_version directory
    internal fun downloadRemoteBundle(bundleURL: String?): ReactBundleInfo {
        var bundleURL = bundleURL ?: return ReactBundleInfo(ReactBundleInfo.State.NotExists)
        var url: URL

        try {
            url = URL(bundleURL)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
            return ReactBundleInfo(ReactBundleInfo.State.NotExists)
        }

        val inputStream: InputStream
        try {
            inputStream = url.openStream()
        } catch (e: IOException) {
            e.printStackTrace()
            return ReactBundleInfo(ReactBundleInfo.State.NotExists)
        }

        // Create path to pending_version.zip and pending_version directory
        val pendingVersionPath = "$reactNativeDirectoryPath/$DIR_NAME_PENDING_VERSION"
        val pendingVersionZIPPath = "$reactNativeDirectoryPath/$FILE_NAME_PENDING_VERSION_ZIP"

        // Remove old folders
        deleteFile(pendingVersionPath)
        deleteFile(pendingVersionZIPPath)

        // Write downloaded bundle to pending_version.zip
        inputStream.use { writeInputStreamInFile(it, File(pendingVersionZIPPath)) }

        // Unzip the file and remove pending_version.zip
        unzipFile(pendingVersionZIPPath, pendingVersionPath)

        // Move files into ready_version
        val readyVersionPath = "$reactNativeDirectoryPath/$DIR_NAME_READY_VERSION"
        moveFile(pendingVersionPath, readyVersionPath)

        // Return ready version info
        return loadBundleInfo(readyVersionPath)
    }



    /**
     * Read all files in bundlePath and check for version.json
     */
    private fun loadBundleInfo(bundlePath: String): ReactBundleInfo {
        File(bundlePath).listFiles()?.forEach {
            if (it.name == FILE_NAME_VERSION_JSON) {
                val version = readVersionNumberFromFile(it)
                return if(version != null) {
                    ReactBundleInfo(
                        state = ReactBundleInfo.State.Exists,
                        bundlePath = bundlePath,
                        version = version
                    )
                } else {
                    ReactBundleInfo(
                        state = ReactBundleInfo.State.NotExists,
                        bundlePath = bundlePath
                    )
                }
            }
        }

        // No version.json found
        return ReactBundleInfo(
            state = ReactBundleInfo.State.NotExists,
            bundlePath = bundlePath
        )
    }



    /**
     * Read version number from file
     * Return 0 if not found
     */
    private fun readVersionNumberFromFile(file: File): Int? {
        return readVersionNumberFromJsonString(file.readText())
    }


    /**
     * Return version number from the given json string.
     * If its empty or invalid, it wont throw, but return 0.
     */
    private fun readVersionNumberFromJsonString(jsonString: String?): Int? {
        if (jsonString.isNullOrEmpty()) {
            return 0
        }

        var json: JSONObject
        try {
            json = JSONObject(jsonString)
        } catch (e: JSONException) {
            return 0
        }

        if (!json.has(JSON_VALUE_VERSION_NUMBER)) {
            return 0
        }

        return json.getInt(JSON_VALUE_VERSION_NUMBER)
    }



    /**
     * Move current folder to old_version
     * Move ready_version to current_version
     */
    private fun replaceBundle(
        currentBundle: ReactBundleInfo,
        newBundle: ReactBundleInfo
    ) {
        val currentBundlePath = currentBundle.bundlePath ?: return
        val newBundlePath = newBundle.bundlePath ?: return
        val oldVersionPath = "$reactNativeDirectoryPath/$DIR_NAME_OLD_VERSION"

        moveFile(currentBundlePath, oldVersionPath)
        moveFile(newBundlePath, currentBundlePath)
        deleteFile(oldVersionPath)
    }


    private fun deleteBundle(bundle: ReactBundleInfo) {
        // Delete bundle at bundlePath
        deleteFile(bundle.bundlePath)
    }


    private fun createReactNativeDirectory() {
        val reactNativeDirectoryPath = reactNativeDirectoryPath ?: return
        val file = File(reactNativeDirectoryPath)
        if (file.exists()) {
            return
        }

        file.mkdirs()
    }


    // File Operations
    private fun copyFile(sourcePath: String, destinationPath: String): Boolean {
        // Destination file gets overwritten
        deleteFile(destinationPath)

        // Check if source file exists
        val source = File(sourcePath)
        if (!source.exists()) {
            return false
        }

        // Copy file to destination
        source.copyRecursively(File(destinationPath), true)
        return true
    }


    private fun moveFile(sourcePath: String, destinationPath: String): Boolean {
        deleteFile(destinationPath)
        copyFile(sourcePath, destinationPath)
        deleteFile(sourcePath)
        return true
    }


    private fun deleteFile(path: String?): Boolean {
        if (path == null) {
            return false
        }

        val file = File(path)
        return file.deleteRecursively()
    }


    private fun getInputStreamFromAssets(assetsPath: String?): InputStream? {
        if (assetsPath != null) {
            contextReference?.get()?.let { context ->
                context.assets?.let { assets ->
                    try {
                        return assets.open(assetsPath)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }

        return null
    }


    private fun writeInputStreamInFile(inputStream: InputStream, destinationFile: File) {
        val outputStream: OutputStream = FileOutputStream(destinationFile)
        try {
            val buffer = ByteArray(1024)
            var length: Int
            while (inputStream.read(buffer, 0, 1024).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
        } finally {
            outputStream.close()
        }
    }


    private fun unzipFile(sourcePath: String, destinationPath: String): ReactBundleInfo {
        // Delete target folder
        deleteFile(destinationPath)

        // Create target folder
        File("$destinationPath/").mkdir()

        // Unzip
        ZipArchive.unzip(sourcePath, destinationPath, "")

        // Remove source zip file
        deleteFile(sourcePath)

        return loadBundleInfo(destinationPath)
    }

    // endregion
}
